/*
 * Fetches the signed-in user's matches from the server and shows them in a list. onCreate binds
 * the views and starts getmatchesdata. Its onPreExecute shows a spinner, doInBackground posts the
 * stored matrimony id and gender to match.php and returns the raw response text, and onPostExecute
 * parses that text as a JSON array. Each array element's nested section objects are flattened into
 * dozens of parallel String arrays, where index j is the j-th match. Those arrays are then handed
 * to matchescustomadpter, which feeds the ListView.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class matchesactivity extends Activity{
	public static int[] prgmImages={R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr};
	public static String[] prgmNameList={"Hema","Rekha","Jaya","Ronika","tara","aartu","pinki","jaanvi","aarti"};
	ImageView back_btn;
	/**
	 * Each of these per-match arrays is reallocated in onPostExecute to the response length, so
	 * one index lines up across all of them; most of them are then passed to the adapter together.
	 */
	String[] basicdetail;
	String[] paternal_detail;
	String[] maternal_detail;
	String[] family_detail;
	String[] profile_for;
	String[] family_status;
	String[] father_name;
	String[] mother_name;
	String[] family_income;
	String[] father_occupation;
	String[] brother_name;

	String[] sister_name;
	String[] paternal_grandfather;
	String[] paternal_grandmother;
	String[] paternal_uncle;
	String[] paternal_patti;
	String[] grandfather;
	String[] grandmother;
	String[] mamaji;
	String[] gotra1;
	String[] gotra2;
	String[] gotra3;
	String[] gotra4;
	String[] professional;
	String[] personal;
	String[] religious_information;
	String[]dataa;
	String[] agearray;
	String[] heightarray;
	String[] ageheight;
	String[] internldataarray;
	String[] educationarray;
	String[] personalarray;
	String[] imgarray;
	String[]images;
	String[]matrimony_id;
	String[]city;
	String[]state;
	String[]name;
	String[]star;
	String[]about_us_detail;
	String[]religion;
	String[]gender;
	String[]caste;
	String[]date_of_birth;
	String[]occupation;
	String[]education;
	String[]annual_income;
	String[]resident;
	String[]birthplace;
	String[]birthtime;
	String[]sur_name;
	String[]designation;
	String[]age;
	String[]marital_status;
	String[]physical_status;
	String[]complexion;
	String[]family_value;
	String[]ancestral_origin;
	String[]family_type;
	TextView matchedcount;
	Integer[] imageId = {
			R.drawable.mainlogo640,
			R.drawable.stub,
	};
	public ListView	listView1;
	/**
	 * Shared between onPreExecute, which creates and shows it, and onPostExecute, which dismisses
	 * it.
	 */
	ProgressDialog progress;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matches_list);
		matchedcount=(TextView)(findViewById(R.id.matchedcount));
		listView1 = (ListView) findViewById(R.id.list);
		// The task starts only after matchedcount and listView1 are bound, because onPostExecute
		// writes to both; execute() also runs onPreExecute at once on this thread.
		new getmatchesdata().execute();

		back_btn = (ImageView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	/**
	 * Runs one request per execute(): the network I/O happens on a worker thread, and parsing plus
	 * adapter setup happen back on the UI thread in onPostExecute.
	 */
	class getmatchesdata extends AsyncTask<String, Void, String> {


		@Override
		protected void onPreExecute() {

			progress=new ProgressDialog(matchesactivity.this);
			progress.setMessage("Please wait");
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Only touching outside the dialog is blocked; the dialog is removed only by the
			// dismiss call in onPostExecute.
			progress.setCanceledOnTouchOutside(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			try {

				// The id and gender sent to the server come from globalfile, so they must have
				// been saved there before this screen opens.
				globalfile gb=new globalfile(matchesactivity.this);
				String matrimonid=gb.getprofile_matrimony_id();

				String usergender=gb.getGender();

				URL url = new URL(myapplication.URL2+("match.php"));
				// Builds an application/x-www-form-urlencoded body, e.g.
				// matrimony_id=ABC12&gender=Male, with each key and value encoded separately so
				// that '&' or '=' inside a value cannot split the pair.
				String data  = URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(matrimonid, "UTF-8");
				data += "&" + URLEncoder.encode("gender", "UTF-8") + "=" + URLEncoder.encode(usergender, "UTF-8");

				Log.d("data",data);
				URLConnection conn = url.openConnection();

				// Enabling output on an HTTP connection makes it send a POST, with the body
				// written below.
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

				wr.write( data );
				wr.flush();
				wr.close();

				// Opening the input stream completes the request; any HTTP or network failure from
				// here on goes to the catch block.
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				// Read Server Response
				while((line = reader.readLine()) != null)
				{
					// Every line gets a trailing newline, so any non-empty body gives a non-empty
					// result; only an empty body reaches the "no matches" branch in onPostExecute.
					sb.append(line + "\n");
				}
				reader.close();
				String Content = sb.toString();
				Log.i("jsonn", Content);
				return Content;
			} catch (Exception ex) {

				// doInBackground runs off the UI thread, so the toast has to be posted to the main
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(matchesactivity.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
					}
				});
				Log.d("error",ex.getMessage());
				// The failure comes back as text rather than null, so onPostExecute does not hit
				// isEmpty() on null; parsing this text as a JSON array then fails and shows the
				// second toast.
				return new String("Exception: " + ex.getMessage());
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed first, so the spinner goes away on every path, including an empty result
			// or a parse failure.
			progress.dismiss();
			if (result.isEmpty()) {

				Toast.makeText(matchesactivity.this, "Sorry, no matches found.Try Again Later", Toast.LENGTH_SHORT).show();

			}
			else {

				try {

					// The top level must be a JSON array with one object per match; any other
					// shape throws and lands in the catch at the end.
					JSONArray jArray = new JSONArray(result);
					int i=0;
					// For example, a three-element response shows "Matches(3)". This is set before
					// the per-match parsing, so it stays visible even if a later element fails to
					// parse.
					matchedcount.setText("Matches(" +jArray.length()+ ")");
					// All arrays are sized to the match count before the loop, so the writes at
					// index j stay in range.
					internldataarray=new String[jArray.length()];
					agearray=new String[jArray.length()];
					caste=new String[jArray.length()];
					heightarray=new String[jArray.length()];
					educationarray=new String[jArray.length()];
					personalarray=new String[jArray.length()];
					imgarray=new String[jArray.length()];
					matrimony_id=new String[jArray.length()];
					profile_for=new String[jArray.length()];
					name=new String[jArray.length()];
					gender=new String[jArray.length()];
					date_of_birth=new String[jArray.length()];
					religion=new String[jArray.length()];
					ageheight=new String[jArray.length()];
					dataa=new String[jArray.length()];
					professional=new String[jArray.length()];
					personal=new String[jArray.length()];
					star=new String[jArray.length()];
					about_us_detail=new String[jArray.length()];
					occupation=new String[jArray.length()];
					education=new String[jArray.length()];
					annual_income=new String[jArray.length()];
					city=new String[jArray.length()];
					state=new String[jArray.length()];
					resident=new String[jArray.length()];
					images=new String[jArray.length()];
					basicdetail=new String[jArray.length()];
					paternal_detail=new String[jArray.length()];
					maternal_detail=new String[jArray.length()];
					family_detail=new String[jArray.length()];
					religious_information=new String[jArray.length()];
					birthplace=new String[jArray.length()];
					birthtime=new String[jArray.length()];
					sur_name=new String[jArray.length()];
					designation=new String[jArray.length()];
					age=new String[jArray.length()];
					marital_status=new String[jArray.length()];
					physical_status=new String[jArray.length()];
					complexion=new String[jArray.length()];
					star=new String[jArray.length()];
					family_value=new String[jArray.length()];
					ancestral_origin=new String[jArray.length()];
					family_type=new String[jArray.length()];
					family_status=new String[jArray.length()];
					father_name=new String[jArray.length()];
					mother_name=new String[jArray.length()];
					family_income=new String[jArray.length()];
					father_occupation=new String[jArray.length()];

					brother_name=new String[jArray.length()];
					sister_name=new String[jArray.length()];
					paternal_grandfather=new String[jArray.length()];
					paternal_grandmother=new String[jArray.length()];
					paternal_uncle=new String[jArray.length()];
					paternal_patti=new String[jArray.length()];
					gotra4=new String[jArray.length()];
					gotra3=new String[jArray.length()];
					gotra2=new String[jArray.length()];
					gotra1=new String[jArray.length()];;
					grandfather=new String[jArray.length()];
					grandmother=new String[jArray.length()];
					mamaji=new String[jArray.length()];;
					for (int j = 0; j<jArray.length(); j++) {


						// Wrapping the object in brackets makes a one-element array, so the inner
						// loop below runs exactly once per match and i ends at 1.
						String dataaa="["+(jArray.getJSONObject(j))+"]";
						JSONArray jAray1 = new JSONArray(dataaa);
						for(i=0;i<jAray1.length();i++)
						{
							JSONObject jo_inside=jAray1.getJSONObject(i);

							// "data", "age", "about_us_detail" and "images" are read with
							// getString, so if any of them is missing the whole response ends in
							// the catch block; the other sections fall back to "na".
							dataa[j] = jo_inside.getString("data");
							agearray[j] = jo_inside.getString("age");

							// isNull is true both for a missing key and for JSON null, and either
							// gives the "na" sentinel. optString returns the section as JSON text,
							// which the checks further down parse again with new JSONObject.
							basicdetail[j]=jo_inside.isNull("basic_detail")?"na":jo_inside.optString("basic_detail");

							paternal_detail[j]=jo_inside.isNull("paternal_detail")?"na":jo_inside.optString("paternal_detail");
							maternal_detail[j]=jo_inside.isNull("maternal_detail")?"na":jo_inside.optString("maternal_detail");

							family_detail[j]=jo_inside.isNull("family_detail")?"na":jo_inside.optString("family_detail");

							professional[j]=jo_inside.isNull("professional")?"na":jo_inside.optString("professional");

							personal[j]=jo_inside.isNull("personal")?"na":jo_inside.optString("personal");

							religious_information[j]=jo_inside.isNull("religious_information")? "na":jo_inside.optString("religious_information");

							about_us_detail[j]=jo_inside.getString("about_us_detail");
							images[j]=jo_inside.getString("images");


							// "data" holds the core profile as JSON text; each of its fields is
							// likewise reduced to "na" when missing or null.
							JSONObject js=new JSONObject(dataa[j]);
							matrimony_id[j]=js.isNull("matrimony_id")?"na":js.optString("matrimony_id");
							name[j]=js.isNull("name")?"na":js.optString("name");
							birthplace[j]=js.isNull("birth_place")?"na":js.optString("birth_place");
							birthtime[j]=js.isNull("birth_time")?"na":js.optString("birth_time");
							sur_name[j]=js.isNull("sur_name")?"na":js.optString("sur_name");
							gender[j]=js.isNull("gender")? "na":js.optString("gender");
							date_of_birth[j]=js.isNull("date_of_birth")?"na":js.optString("date_of_birth");
							religion[j]=js.isNull("religion")?"na":js.optString("religion");
							Log.d("religion", religion[j]);


							// When professional is "na", all four professional fields become "na"
							// without parsing, so the adapter never gets a null entry from this
							// section.
							if(professional[j].equalsIgnoreCase("na"))
							{
								occupation[j]="na";
								education[j]="na";
								annual_income[j]="na";
								designation[j]="na";
								Log.d("annual_income",annual_income[j]);

							}
							else
							{
								JSONObject professionalobj=new JSONObject(professional[j]);
								occupation[j]=professionalobj.isNull("occupation")?"na": professionalobj.optString("occupation");
								education[j]=professionalobj.isNull("education")?"na":professionalobj.optString("education");
								annual_income[j]=professionalobj.isNull("annual_income")?"na":professionalobj.optString("annual_income");
								designation[j]=professionalobj.isNull("designation")?"na":professionalobj.optString("designation");
								Log.d("annual_income",annual_income[j]);

							}
							// This check is case-sensitive, while the other section checks use
							// equalsIgnoreCase.
							if(!personal[j].equals("na"))
							{
								JSONObject Personalobj=new JSONObject(personal[j]);
								// "city,state,country"; the country is only shown when a state is present
								state[j]=(Personalobj.isNull("city")? "na":Personalobj.optString("city"))+","+(Personalobj.isNull("state")? "na":Personalobj.optString("state") +"," +(Personalobj.isNull("country")?"na":Personalobj.optString("country")));
								Log.d("state " + j,state[j]);
								resident[j]=Personalobj.isNull("resident_status")?"na":Personalobj.optString("resident_status");
							}
							else
							{
								city[j]="na";
								state[j]="na";
								resident[j]="na";
								Log.d("city",city[j]);
							}

							// star and caste come only from the religious section; when it is
							// absent both read "na".
							if(religious_information[j].equalsIgnoreCase("na"))
							{

								star[j]="na";
								caste[j]="na";
							}
							else {
								JSONObject jsonObjectreligion=new JSONObject(religious_information[j]);
								star[j]=jsonObjectreligion.isNull("star")?"na":jsonObjectreligion.optString("star");
								caste[j]=jsonObjectreligion.isNull("caste")?"na":jsonObjectreligion.optString("caste");
							}


							// heightarray is filled only here, and the ageheight label built at
							// the end of the loop depends on it.
							if(basicdetail[j].equalsIgnoreCase("na"))
							{
								age[j]="na";
								marital_status[j]="na";
								physical_status[j]="na";
								heightarray[j]="na";
								complexion[j]="na";
							}
							else {
								JSONObject jsonObjectbasic=new JSONObject(basicdetail[j]);
								age[j]=jsonObjectbasic.isNull("age")?"na":jsonObjectbasic.optString("age");
								marital_status[j]=jsonObjectbasic.isNull("marital_status")?"na":jsonObjectbasic.optString("marital_status");
								physical_status[j]=jsonObjectbasic.isNull("physical_status")?"na":jsonObjectbasic.optString("physical_status");
								heightarray[j]=jsonObjectbasic.isNull("height")?"na":jsonObjectbasic.optString("height");
								complexion[j]=jsonObjectbasic.isNull("complexion")?"na":jsonObjectbasic.optString("complexion");
							}

							// When the family section is absent, every family field, including the
							// sibling names, is set to "na" so that every array slot is filled.
							if(family_detail[j].equalsIgnoreCase("na"))
							{
								family_value[j]="na";
								ancestral_origin[j]="na";
								family_type[j]="na";
								family_status[j]="na";
								father_name[j]="na";
								mother_name[j]="na";
								family_income[j]="na";
								father_occupation[j]="na";
								brother_name[j]="na";
								sister_name[j]="na";
							}
							else {
								JSONObject jsonobjectfamilydetails=new JSONObject(family_detail[j]);


								family_value[j]=jsonobjectfamilydetails.isNull("family_value")?"na":jsonobjectfamilydetails.optString("family_value");
								ancestral_origin[j]=jsonobjectfamilydetails.isNull("ancestral_origin")?"na":jsonobjectfamilydetails.optString("ancestral_origin");
								family_type[j]=jsonobjectfamilydetails.isNull("family_type")?"na":jsonobjectfamilydetails.optString("family_type");
								family_status[j]=jsonobjectfamilydetails.isNull("family_status")? "na":jsonobjectfamilydetails.optString("family_status");
								father_name[j]=jsonobjectfamilydetails.isNull("father_name")?"na":jsonobjectfamilydetails.optString("father_name");
								mother_name[j]=jsonobjectfamilydetails.isNull("mother_name")?"na":jsonobjectfamilydetails.optString("mother_name");
								family_income[j]=jsonobjectfamilydetails.isNull("family_income")?"na":jsonobjectfamilydetails.optString("family_income");
								father_occupation[j]=jsonobjectfamilydetails.isNull("father_occupation")?"na":jsonobjectfamilydetails.optString("father_occupation");

								brother_name[j]=jsonobjectfamilydetails.isNull("brother_name")?"na":jsonobjectfamilydetails.optString("brother_name");
								sister_name[j]=jsonobjectfamilydetails.isNull("sister_name")? "na":jsonobjectfamilydetails.optString("sister_name");

							}

							// The keys "grandfather" and "grandmother" also appear in the maternal
							// section, but these values go into the paternal_ arrays.
							if(paternal_detail[j].equalsIgnoreCase("na"))
							{
								paternal_grandfather[j]="na";
								paternal_grandmother[j]="na";
								paternal_uncle[j]="na";
								paternal_patti[j]="na";
							}
							else {
								JSONObject jsonObjectpaternal_detail=new JSONObject(paternal_detail[j]);

								paternal_grandfather[j]=jsonObjectpaternal_detail.isNull("grandfather")?"na":jsonObjectpaternal_detail.optString("grandfather");
								paternal_grandmother[j]=jsonObjectpaternal_detail.isNull("grandmother")?"na":jsonObjectpaternal_detail.optString("grandmother");
								paternal_uncle[j]=jsonObjectpaternal_detail.isNull("uncle")?"na":jsonObjectpaternal_detail.optString("uncle");
								paternal_patti[j]=jsonObjectpaternal_detail.isNull("patti")?"na":jsonObjectpaternal_detail.optString("patti");

							}

							// The maternal section fills the plain grandfather and grandmother
							// arrays together with mamaji and gotra1 to gotra4.
							if(maternal_detail[j].equalsIgnoreCase("na"))
							{
								gotra4[j]="na";
								gotra3[j]="na";
								gotra2[j]="na";
								gotra1[j]="na";
								grandfather[j]="na";
								grandmother[j]="na";
								mamaji[j]="na";
							}
							else {
								JSONObject jsonObjectmaternal_detail=new JSONObject(maternal_detail[j]);

								grandfather[j]=jsonObjectmaternal_detail.isNull("grandfather")?"na":jsonObjectmaternal_detail.optString("grandfather");
								grandmother[j]=jsonObjectmaternal_detail.isNull("grandmother")?"na":jsonObjectmaternal_detail.optString("grandmother");
								mamaji[j]=jsonObjectmaternal_detail.isNull("mamaji")? "na":jsonObjectmaternal_detail.optString("mamaji");
								gotra1[j]=jsonObjectmaternal_detail.isNull("gotra1")?"na":jsonObjectmaternal_detail.optString("gotra1");
								gotra2[j]=jsonObjectmaternal_detail.isNull("gotra2")?"na":jsonObjectmaternal_detail.optString("gotra2");
								gotra3[j]=jsonObjectmaternal_detail.isNull("gotra3")?"na":jsonObjectmaternal_detail.optString("gotra3");
								gotra4[j]=jsonObjectmaternal_detail.isNull("gotra4")?"na":jsonObjectmaternal_detail.optString("gotra4");
							}
							// Age comes from the top-level "age" field and height from
							// basic_detail. For example, "25" and "5.4" give "25Year's,5.4ft", and
							// a missing basic_detail gives "25Year's,naft".
							ageheight[j]=agearray[j]+"Year's,"+heightarray[j]+"ft";



						}
					}


					// The adapter receives the arrays by position, so the argument order must
					// match its constructor exactly; any array added above also has to be inserted
					// at the matching slot here.
					matchescustomadpter adapter = new matchescustomadpter(matchesactivity.this, name,images,matrimony_id,ageheight,caste,
							education,state,about_us_detail,star,
							date_of_birth,occupation,annual_income,education,
							city,family_value,ancestral_origin,family_type,
							family_status,father_name,mother_name,family_income,
							father_occupation,brother_name,sister_name,paternal_grandfather,
							paternal_grandmother,paternal_uncle,paternal_patti,gotra4,
							gotra3,gotra2,gotra1,grandfather,
							grandmother,mamaji,
							birthplace,
							birthtime,
							sur_name,
							gender,
							date_of_birth,
							marital_status,physical_status,complexion,resident,caste,designation,heightarray,age);
					listView1.setAdapter(adapter);
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(matchesactivity.this, "Sorry, no matches found.Try Again Later", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}
	}
}
