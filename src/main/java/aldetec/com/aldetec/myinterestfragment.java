/*
 * Shows one list of interest requests for the current profile, either sent or received, and opens
 * a full profile screen when a row is tapped. All of the data sits in parallel arrays on the
 * hosting myinterest activity. onCreateView reads that activity's search_checker flag once, builds
 * a myinterestcustomlistadapter from the matching set of arrays, and attaches a click listener
 * that reads the same set. On a tap, the row position indexes every array of that set, and each
 * value is packed as a string extra into an Intent for othersprofile. The host must therefore be a
 * myinterest activity whose arrays are filled and aligned before this view is created.
 */
package aldetec.com.aldetec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class myinterestfragment extends Fragment {
    /**
     * The list that shows the rows. Its positions also serve as indexes into the activity's
     * arrays.
     */
    ListView quicksearchlist;
    myinterestcustomlistadapter adapter;
    EditText quicksearch;
    TextView search_btn;
    String[] web = {
            "Rekha",
            "Hema",
            "Jaya",
            "Sushma",
            "Vandna",
            "Radhika",
            "Soniyaa"
    };
    String datain;
    String[] datain1;
    String[] name;
    String[] dataa;
    String[] imgarray;
    String[] gender;
    String[] date_of_birth;
    String[] religion;
    String[] heightarray;
    String[] internldataarray;
    String[] educationarray;
    String[] personalarray;
    String jage;
    String jheight;
    String jeducation;
    String jpersonal;
    String jimages;
    String usrmatrimony_id;
    String[] ageheightarray;
    String[] profile_for;
    String[] matrimony_id;
    int[] jage1;
    String[] jheight1;
    String[] jeducation1;
    String[] jpersonal1;
    String[] jimages1;
    String[] agearray;
    String[] ageheight;
    ProgressDialog progress;
    String smatrimony_id = "";
    String sprofile_for = "";
    String sname = "";
    String sgender = "";
    String sdate_of_birth = "";
    String sreligion = "";
    String sage = "";
    String sstar = "";
    String sheight = "";
    String seducation = "";
    String spersonal = "";
    String simages = "";
    /**
     * A copy of the host's search_checker taken when the view is created. Both the adapter choice
     * and the click listener depend on it, so a later change to the activity flag has no effect
     * here until the view is recreated.
     */
    boolean showReceived;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself. Passing true would attach it twice.
        View rootview = inflater.inflate(R.layout.myinterest_listlayout, container, false);
        // This value is looked up again on every view creation, from a globalfile built on the
        // host activity.
        usrmatrimony_id = new globalfile(getActivity()).getprofile_matrimony_id();
        quicksearchlist = (ListView) rootview.findViewById(R.id.quicksearchlist);

        // false shows the sent requests, true the received ones
        showReceived = ((myinterest) getActivity()).search_checker;

        // Both branches pass the activity's arrays in the same order: names, images, ids, the new_
        // array, caste, education, a label, state and city. Only the sent or received set differs,
        // along with the label "send" or "received". The getActivity() casts require the host to
        // be myinterest, or they throw ClassCastException.
        if (showReceived == false) {
            adapter = new myinterestcustomlistadapter(getActivity(), ((myinterest) getActivity()).name_sentlistreq,
                    ((myinterest) getActivity()).sentreq_srchprofileimages, ((myinterest) getActivity()).matrimony_id_sentlistreq,
                    ((myinterest) getActivity()).new_sentlistreq, ((myinterest) getActivity()).caste_sentlistreq, ((myinterest) getActivity()).education_sentlistreq, "send", ((myinterest) getActivity()).state_sentlistreq, ((myinterest) getActivity()).city_sentlistreq);
        }
        else{
        adapter = new myinterestcustomlistadapter(getActivity(), ((myinterest) getActivity()).name_receivedlistreq,
                ((myinterest) getActivity()).recreq_srchprofileimages, ((myinterest) getActivity()).matrimony_id_receivedlistreq,
                ((myinterest) getActivity()).new_receivedlistreq, ((myinterest) getActivity()).caste_receivedlistreq, ((myinterest) getActivity()).education_receivedlistreq,"received", ((myinterest) getActivity()).state_receivedlistreq, ((myinterest) getActivity()).city_receivedlistreq);
    }
        // Row i of this adapter comes from index i of the chosen arrays, which is why the
        // listeners below can use the clicked position directly as an array index.
        quicksearchlist.setAdapter(adapter);
        // The same flag is tested again so that the listener reads from the set of arrays the
        // adapter was built from. Mixing the sets would open the profile at that index in the
        // other list, not the person in the tapped row.
        if (showReceived == false) {
            quicksearchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Every value is read from the activity at tap time using index i. Each array
                    // named here must have at least as many elements as the list has rows, or the
                    // lookup throws ArrayIndexOutOfBoundsException. For example, with five names
                    // and a four-element surname array, tapping the fifth row fails at the surname
                    // line.
                    Intent intent = new Intent(getActivity(), othersprofile.class);
                    intent.putExtra("matrimony_id", ((myinterest) getActivity()).matrimony_id_sentlistreq[i]);
                    intent.putExtra("surname", ((myinterest) getActivity()).surname_sentlistreq[i]);
                    intent.putExtra("birth_place", ((myinterest) getActivity()).birthplace_sentlistreq[i]);
                    intent.putExtra("birth_time", ((myinterest) getActivity()).birthtime_sentlistreq[i]);
                    intent.putExtra("family_value", ((myinterest) getActivity()).family_value_sentlistreq[i]);
                    intent.putExtra("ancestral_origin", ((myinterest) getActivity()).ancestral_origin_sentlistreq[i]);
                    intent.putExtra("family_type", ((myinterest) getActivity()).family_type_sentlistreq[i]);
                    intent.putExtra("family_status", ((myinterest) getActivity()).family_status_sentlistreq[i]);
                    intent.putExtra("father_name", ((myinterest) getActivity()).father_name_sentlistreq[i]);
                    intent.putExtra("mother_name", ((myinterest) getActivity()).mother_name_sentlistreq[i]);
                    intent.putExtra("family_income", ((myinterest) getActivity()).family_income_sentlistreq[i]);
                    intent.putExtra("father_occupation", ((myinterest) getActivity()).father_occupation_sentlistreq[i]);
                    intent.putExtra("brother_name", ((myinterest) getActivity()).brother_name_sentlistreq[i]);
                    intent.putExtra("sister_name", ((myinterest) getActivity()).sister_name_sentlistreq[i]);
                    intent.putExtra("gotra4", ((myinterest) getActivity()).gotra4_sentlistreq[i]);
                    intent.putExtra("gotra3", ((myinterest) getActivity()).gotra3_sentlistreq[i]);
                    intent.putExtra("gotra2", ((myinterest) getActivity()).gotra2_sentlistreq[i]);
                    intent.putExtra("gotra1", ((myinterest) getActivity()).gotra1_sentlistreq[i]);
                    intent.putExtra("grandfather", ((myinterest) getActivity()).grandfather_sentlistreq[i]);
                    intent.putExtra("grandmother", ((myinterest) getActivity()).grandmother_sentlistreq[i]);
                    intent.putExtra("mamaji", ((myinterest) getActivity()).mamaji_sentlistreq[i]);
                    intent.putExtra("paternal_grandfather", ((myinterest) getActivity()).paternal_grandfather_sentlistreq[i]);
                    intent.putExtra("paternal_grandmother", ((myinterest) getActivity()).paternal_grandmother_sentlistreq[i]);
                    intent.putExtra("paternal_uncle", ((myinterest) getActivity()).paternal_uncle_sentlistreq[i]);
                    intent.putExtra("paternal_patti", ((myinterest) getActivity()).paternal_patti_sentlistreq[i]);
                    // This "name" extra carries the height element. Intent extras keep one value
                    // per key, so the later "name" put below replaces it, and the receiver gets
                    // the name element.
                    intent.putExtra("name", ((myinterest) getActivity()).heightarray_sentlistreq[i]);
                    intent.putExtra("marital_status", ((myinterest) getActivity()).marital_status_sentlistreq[i]);
                    intent.putExtra("physical_status", ((myinterest) getActivity()).physical_status_sentlistreq[i]);
                    intent.putExtra("complexion", ((myinterest) getActivity()).complexion_sentlistreq[i]);
                    // The same state element goes under "state1" here and again under
                    // "residence_address" and "place" further down.
                    intent.putExtra("state1", ((myinterest) getActivity()).state_sentlistreq[i]);
                    intent.putExtra("caste", ((myinterest) getActivity()).caste_sentlistreq[i]);
                    intent.putExtra("height", ((myinterest) getActivity()).heightarray_sentlistreq[i]);
                    intent.putExtra("name", ((myinterest) getActivity()).name_sentlistreq[i]);
                    // The "age" key takes the ageheight element; no separate age array is read.
                    intent.putExtra("age", ((myinterest) getActivity()).ageheight_sentlistreq[i]);
                    intent.putExtra("religion", ((myinterest) getActivity()).religion_sentlistreq[i]);
                    intent.putExtra("residence_address", ((myinterest) getActivity()).state_sentlistreq[i]);
                    intent.putExtra("about_us_detail", ((myinterest) getActivity()).about_us_detail_sentlistreq[i]);
                    intent.putExtra("star", ((myinterest) getActivity()).star_sentlistreq[i]);
                    intent.putExtra("date_of_birth", ((myinterest) getActivity()).date_of_birth_sentlistreq[i]);
                    intent.putExtra("occupation", ((myinterest) getActivity()).occupationl_sentlistreq[i]);
                    intent.putExtra("annual_income", ((myinterest) getActivity()).annual_income_sentlistreq[i]);
                    intent.putExtra("education", ((myinterest) getActivity()).education_sentlistreq[i]);
                    // The image extra comes from sentreq_srchprofileimages, the same array given
                    // to the adapter for the sent list, so it lines up with the tapped row.
                    intent.putExtra("srchprofileimages", ((myinterest) getActivity()).sentreq_srchprofileimages[i]);
                    intent.putExtra("designation", ((myinterest) getActivity()).designation_sentlistreq[i]);
                    intent.putExtra("place", ((myinterest) getActivity()).state_sentlistreq[i]);


                    // Starts othersprofile on top of the host activity. No result is requested, so
                    // nothing in this fragment changes after the tap.
                    startActivity(intent);
                }
            });
        }
        else {
            // This listener follows the sent listener but reads the received arrays and
            // recreq_srchprofileimages. It uses the same keys, except that it puts no
            // "marital_status"-style extras that the sent listener lacks, and it puts designation
            // and place earlier and age twice.
            quicksearchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Intent intent = new Intent(getActivity(), othersprofile.class);
                    intent.putExtra("matrimony_id", ((myinterest) getActivity()).matrimony_id_receivedlistreq[i]);
                    intent.putExtra("surname", ((myinterest) getActivity()).surname_receivedlistreq[i]);
                    intent.putExtra("birth_place", ((myinterest) getActivity()).birthplace_receivedlistreq[i]);
                    intent.putExtra("birth_time", ((myinterest) getActivity()).birthtime_receivedlistreq[i]);
                    intent.putExtra("family_value", ((myinterest) getActivity()).family_value_receivedlistreq[i]);
                    intent.putExtra("ancestral_origin", ((myinterest) getActivity()).ancestral_origin_receivedlistreq[i]);
                    intent.putExtra("family_type", ((myinterest) getActivity()).family_type_receivedlistreq[i]);
                    intent.putExtra("family_status", ((myinterest) getActivity()).family_status_receivedlistreq[i]);
                    intent.putExtra("father_name", ((myinterest) getActivity()).father_name_receivedlistreq[i]);
                    intent.putExtra("mother_name", ((myinterest) getActivity()).mother_name_receivedlistreq[i]);
                    intent.putExtra("family_income", ((myinterest) getActivity()).family_income_receivedlistreq[i]);
                    intent.putExtra("father_occupation", ((myinterest) getActivity()).father_occupation_receivedlistreq[i]);
                    intent.putExtra("brother_name", ((myinterest) getActivity()).brother_name_receivedlistreq[i]);
                    intent.putExtra("sister_name", ((myinterest) getActivity()).sister_name_receivedlistreq[i]);
                    intent.putExtra("gotra4", ((myinterest) getActivity()).gotra4_receivedlistreq[i]);
                    intent.putExtra("gotra3", ((myinterest) getActivity()).gotra3_receivedlistreq[i]);
                    intent.putExtra("gotra2", ((myinterest) getActivity()).gotra2_receivedlistreq[i]);
                    intent.putExtra("gotra1", ((myinterest) getActivity()).gotra1_receivedlistreq[i]);
                    intent.putExtra("grandfather", ((myinterest) getActivity()).grandfather_receivedlistreq[i]);
                    intent.putExtra("grandmother", ((myinterest) getActivity()).grandmother_receivedlistreq[i]);
                    intent.putExtra("mamaji", ((myinterest) getActivity()).mamaji_receivedlistreq[i]);
                    intent.putExtra("paternal_grandfather", ((myinterest) getActivity()).paternal_grandfather_receivedlistreq[i]);
                    intent.putExtra("paternal_grandmother", ((myinterest) getActivity()).paternal_grandmother_receivedlistreq[i]);
                    intent.putExtra("paternal_uncle", ((myinterest) getActivity()).paternal_uncle_receivedlistreq[i]);
                    intent.putExtra("paternal_patti", ((myinterest) getActivity()).paternal_patti_receivedlistreq[i]);
                    // As in the sent branch, this height value under "name" is replaced by the
                    // later "name" put, which carries name_receivedlistreq[i].
                    intent.putExtra("name", ((myinterest) getActivity()).heightarray_receivedlistreq[i]);
                    intent.putExtra("age", ((myinterest) getActivity()).ageheight_receivedlistreq[i]);
                    intent.putExtra("marital_status", ((myinterest) getActivity()).marital_status_receivedlistreq[i]);
                    intent.putExtra("physical_status", ((myinterest) getActivity()).physical_status_receivedlistreq[i]);
                    intent.putExtra("complexion", ((myinterest) getActivity()).complexion_receivedlistreq[i]);
                    intent.putExtra("state1", ((myinterest) getActivity()).state_receivedlistreq[i]);
                    intent.putExtra("caste", ((myinterest) getActivity()).caste_receivedlistreq[i]);
                    intent.putExtra("height", ((myinterest) getActivity()).heightarray_receivedlistreq[i]);
                    intent.putExtra("name", ((myinterest) getActivity()).name_receivedlistreq[i]);
                    intent.putExtra("designation", ((myinterest) getActivity()).designation_receivedlistreq[i]);
                    intent.putExtra("place", ((myinterest) getActivity()).state_receivedlistreq[i]);
                    intent.putExtra("occupation", ((myinterest) getActivity()).occupationl_receivedlistreq[i]);
                    // "age" is put a second time with the same ageheight element, so the stored
                    // extra does not change.
                    intent.putExtra("age", ((myinterest) getActivity()).ageheight_receivedlistreq[i]);
                    intent.putExtra("religion", ((myinterest) getActivity()).religion_receivedlistreq[i]);
                    intent.putExtra("residence_address", ((myinterest) getActivity()).state_receivedlistreq[i]);
                    intent.putExtra("about_us_detail", ((myinterest) getActivity()).about_us_detail_receivedlistreq[i]);
                    intent.putExtra("star", ((myinterest) getActivity()).star_receivedlistreq[i]);
                    intent.putExtra("date_of_birth", ((myinterest) getActivity()).date_of_birth_receivedlistreq[i]);
                    intent.putExtra("annual_income", ((myinterest) getActivity()).annual_income_receivedlistreq[i]);
                    intent.putExtra("education", ((myinterest) getActivity()).education_receivedlistreq[i]);
                    // Uses the received image array, the one the adapter was given in the received
                    // branch.
                    intent.putExtra("srchprofileimages", ((myinterest) getActivity()).recreq_srchprofileimages[i]);


                    startActivity(intent);
                }
            });
        }


        // The listener set above stays attached to this view for as long as the view exists.
        // Recreating the view reads search_checker again and rebuilds both the adapter and the
        // listener.
        return rootview;
    }
}
