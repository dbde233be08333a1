/*
 * Stores one user's login details and matrimony-profile fields as strings in an app-private
 * SharedPreferences file, and mirrors some of them in static fields. Each setter writes its value
 * under a fixed key constant and commits at once, and the matching getter reads that same key
 * back, giving an empty string when nothing is stored. Two bulk methods, setprofiledata and
 * setprofiledata2orupdate, write many keys in one call; the second leaves identity fields such as
 * name, age and gender as they were. Several values live under two separate keys, a plain one and
 * a profile_my one, so a reader must use the getter paired with the setter that wrote the value.
 * The password never reaches the file, and clear resets only static fields.
 */
package aldetec.com.aldetec;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Any number of instances may exist, but they share every static field below and, through the same
 * file name, the same stored data, so a write made through one instance is visible through all the
 * others.
 */
public class globalfile {
    /**
     * Opened once in the constructor; every getter and setter goes through it, so the class offers
     * nothing usable before an instance is built with a Context.
     */
    SharedPreferences sharedpreferences;
    /**
     * Only setprofiledata assigns this field; the other setters declare a local editor3 that hides
     * it, so this field holds whichever editor setprofiledata last created.
     */
    SharedPreferences.Editor editor3;



    /**
     * File name for every read and write; giving it a new value makes the app open a different,
     * empty file, so every getter would return "" until the setters run again.
     */
    public static final String mypreference = "mypref";

    public globalfile(Context context){
        // MODE_PRIVATE keeps the file to this app; Android hands back the same SharedPreferences
        // object for the same name within one process, which is why separate globalfile instances
        // see each other's commits at once.
        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
    }
    /**
     * Static copy of the picture path; setprofilepicpath sets it and getprofilepicpath overwrites
     * it with the stored value on each read.
     */
    public static String profilepath1;
    /**
     * Static copy filled only by setemail; nothing in this class reads it back from the file.
     */
    public static String global_email;
    /**
     * Static copy of the login status, refreshed from the file by getLoginstatus and written by
     * setloginstatus.
     */
    public static  String global_loginstatus;
    /**
     * The strings held by these key constants are the names stored in the file, so changing one
     * leaves data written earlier under the old name, where no getter reads it any more.
     */
    public static final String device_token = "device_token";
    public static final String mobile = "mobile";

    public static final String PROFILEPIC_PATH1 = "picpath";
    public static final String Email = "emailKey";
    public static final String Pwd = "pwdKey";
    public static final String loginstatus = "loginstatus";
    /**
     * Keys may contain spaces and capitals, as "Physical Status" here; such keys are used by the
     * bulk setters and stay separate from the profile_my keys written by the single-value setters.
     */
    public static final String physicalstatus = "Physical Status";
    public static final String officeaddress = "officeaddress";
    public static final String maritalstatus = "Marital Status";
    public static final String residentaddress = "residentaddress";
    public static final String pob = "pob";
    public static final String complexion = "Complexion";
    public static final String weight = "Weight";
    public static final String sistercount = "Number Of Sisters";
    public static final String dosham = "dosham";
    public static final String height = "Height";
    public static final String tob = "tob";
    public static final String residingstate = "Residing State";
    /**
     * Key constant kept as it stands; no method shown here reads or writes it.
     */
    public static final String chkkml = "e";
    public static final String familyvalues = "Family Values";
    public static final String bodytype = "Body Type";
    public static final String ancestralorigin = "Ancestral Origin";
    public static final String brotherscount = "Number Of Brothers";
    public static final String dob = "dob";
    public static final String gender = "gender";
    public static final String surname = "surname";
    public static final String employedin = "Employeed In";
    public static final String familystatus = "Family Status";
    public static final String house = "House Type";
    public static final String familytype = "Family Type";
    public static final String caste = "caste";
    public static final String logintypec = "logintypec";
    public static final String designation="designation";
    public static final String city="city";

    /**
     * Keys written by setprofiledata; setprofiledata2orupdate reuses some of them, and
     * single-value setters such as setEducation share a few.
     */
    public static final String profile_matrimony_id = "matrimony_Id";
    public static final String profile_name = "profile_name";
    public static final String profile_age = "profile_age";
    public static final String profile_religion = "profile_religion";
    public static final String profile_residence_address = "profile_residence_address";
    public static final String profile_email="profile_email";
    public static final String profile_about_us_detail = "profile_about_us_detail";
    public static final String profile_occupation = "profile_occupation";
    public static final String profile_annual_income = "profile_annual_income";
    public static final String profile_education = "profile_education";
    public static final String profile_star = "profile_star";
    /**
     * The stored name "marital_status" differs from maritalstatus ("Marital Status"), so the two
     * marital-status getters read two independent values.
     */
    public static final String profile_marital_status = "marital_status";
    public static final String profile_date_of_birth = "profile_date_of_birth";
    /**
     * Key for setAge and getAge, kept apart from profile_age, which only setprofiledata writes.
     */
    public static final String profile_mycurrentage = "myage";

    /**
     * Keys for the user's own profile, each written by one single-value setter and read by its
     * paired getter; most pairs are named setmy.../getmy..., while profile_mycount and
     * profile_myresidingstate pair with setcount/getcount and myresidingstate/getmyresidingstate.
     */
    public static final String profile_height = "profile_height";
    public static final String profile_weight = "profile_weight";
    public static final String profile_mybodytype = "profile_mybodytype";
    public static final String profile_mycomplexion = "profile_mycomplexion";
    public static final String profile_myphysicalstatus = "profile_myphysicalstatus";
    public static final String profile_myoccupation = "profile_myoccupation";
    public static final String profile_myemployedetail = "profile_myemployedetail";
    public static final String profile_mydesignation = "profile_mydesignation";
    public static final String profile_myincome = "profile_myincome";
    public static final String profile_myofficeaddress = "profile_myofficeaddress";
    public static final String profile_myaboutusinfo = "profile_myaboutusinfo";
    public static final String profile_mycity = "profile_mycity";
    public static final String profile_myresident_status = "profile_myresident_status";
    public static final String profile_mydoshinfo = "profile_mydoshinfo";
    public static final String profile_myfamily_type = "profile_myfamily_type";
    public static final String profile_myfamily_value = "profile_myfamily_value";
    public static final String profile_myancestral_origin = "profile_myancestral_origin";
    public static final String profile_mystar = "profile_mystar";
    public static final String profile_mybrothercount = "profile_mybrothercount";
    public static final String profile_mysistercount = "profile_mysistercount";
    public static final String profile_myhouse_type = "profile_myhouse_type";
    public static final String profile_myresidingstate = "profile_myresidingstate";
    public static final String profile_mycount = "profile_mycount";

    /**
     * Each getter declares a local variable with the same name as one of these fields, so reading
     * a value never fills them; clear is the only method shown that assigns them.
     */
    public static String spvar_profile_matrimony_id;
    public static String spvar_profile_name;
    public static String spvar_profile_age;
    public static String spvar_profile_religion;
    public static String spvar_profile_residence_address;
    public static String spvar_profile_about_us_detail;
    public static String spvar_profile_occupation;
    public static String spvar_profile_annual_income;
    public static String spvar_profile_education;
    public static String spvar_profile_star;
    public static String spvar_profile_date_of_birth;
    public static String spvar_maritalstatus;
    public static String spvar_residingstate;
    public static String spvar_height;
    public static String spvar_weight;
    public static String spvar_bodytype;
    public static String spvar_complexion;
    public static String spvar_physicalstatus;
    public static String spvar_employedin;
    public static String spvar_officeaddress;
    public static String spvar_residentaddress;
    public static String spvar_dosham;
    public static String spvar_familystatus;
    public static String spvar_familytype;
    public static String spvar_familyvalues;
    public static String spvar_ancestralorigin;
    public static String spvar_brotherscount;
    public static String spvar_sistercount;
    public static String spvar_house;
    public static String spvar_designation;


    /**
     * Writes all 31 arguments, each under its own key. Parameters such as profile_star share names
     * with key constants and hide them, so those keys must be written as globalfile.profile_star;
     * keys with no parameter of the same name, such as maritalstatus, are used bare.
     */
    public void setprofiledata(String profile_matrimony_id,String profile_name,String profile_age,String profile_religion,String profile_about_us_detail,String profile_star,
                               String profile_date_of_birth,String profile_occupation,String profile_annual_income,String profile_education,String marital_status
                               ,String resident_status,String height,String weight,String bodytype,String complexion,String physical_status,String occupation
                               ,String office_address,String residence_address,String dosham_status,String family_status,String family_type,String family_values
                               ,String ancestral_origin,String brother_count,String sister_count,String house_type,String designation,String city,String gender){
        // The editor is kept in the instance field rather than a local; each put below goes into
        // it and is flushed by the commit that follows.
        editor3=sharedpreferences.edit();
        // globalfile.profile_matrimony_id is the key constant; the bare name would mean the
        // parameter, so dropping the prefix would store the value under a key equal to itself.
        editor3.putString(globalfile.profile_matrimony_id, profile_matrimony_id);
        // commit writes the file synchronously before returning, so this method writes to disk
        // once per field, 31 times in all; if the process dies partway, the fields committed so
        // far stay stored.
        editor3.commit();
        editor3.putString(globalfile.profile_star, profile_star);
        editor3.commit();
        editor3.putString(globalfile.designation, designation);
        editor3.commit();
        editor3.putString(globalfile.city, city);
        editor3.commit();
        // No parameter is named maritalstatus, so the bare name reaches the key "Marital Status";
        // the value comes from marital_status and is read back by getmaritalstatus.
        editor3.putString(maritalstatus, marital_status);
        editor3.commit();
        editor3.putString(globalfile.complexion, complexion);
        editor3.commit();
        editor3.putString(globalfile.bodytype, bodytype);
        editor3.commit();
        editor3.putString(brotherscount, brother_count);
        editor3.commit();
        editor3.putString(globalfile.profile_name, profile_name);
        editor3.commit();
        editor3.putString(globalfile.profile_date_of_birth, profile_date_of_birth);
        editor3.commit();
        // resident_status is stored under residingstate ("Residing State") and comes back from
        // getresidingstate.
        editor3.putString(residingstate, resident_status);
        editor3.commit();
        editor3.putString(physicalstatus, physical_status);
        editor3.commit();
        editor3.putString(dosham, dosham_status);
        editor3.commit();
        editor3.putString(sistercount, sister_count);
        editor3.commit();
        editor3.putString(globalfile.profile_age, profile_age);
        editor3.commit();
        editor3.putString(globalfile.profile_occupation, profile_occupation);
        editor3.commit();
        editor3.putString(globalfile.height, height);
        editor3.commit();
        // The occupation argument goes under employedin, while profile_occupation has its own key;
        // getemployedin and getprofile_occupation therefore return two different arguments.
        editor3.putString(employedin, occupation);
        editor3.commit();
        editor3.putString(familystatus, family_status);
        editor3.commit();
        editor3.putString(house, house_type);
        editor3.commit();
        editor3.putString(globalfile.profile_religion, profile_religion);
        editor3.commit();
        editor3.putString(globalfile.profile_annual_income, profile_annual_income);
        editor3.commit();
        editor3.putString(globalfile.weight, weight);
        editor3.commit();
        editor3.putString(familytype, family_type);
        editor3.commit();
        // No parameter is named profile_residence_address, so the bare name is the key; the value
        // is residence_address, returned by getprofile_residence_address.
        editor3.putString(profile_residence_address, residence_address);
        editor3.commit();
        // setEducation writes this same key, so whichever of the two ran last decides what
        // getprofile_education and getEducation return.
        editor3.putString(globalfile.profile_education, profile_education);
        editor3.commit();
        editor3.putString(officeaddress,office_address);
        editor3.commit();
        editor3.putString(familyvalues,family_values);
        editor3.commit();
        editor3.putString(globalfile.profile_about_us_detail,profile_about_us_detail);
        editor3.commit();
        editor3.putString(ancestralorigin,ancestral_origin);
        editor3.commit();
        // Among the methods here, only setprofiledata writes gender, so getGender returns "" until
        // this method has run at least once.
        editor3.putString(globalfile.gender,gender);
        editor3.commit();

        // The log line is fixed text and carries none of the stored values.
        Log.d("setter working", "seter working");
    }



    //getters//

    public String getprofile_matrimony_id(){
        // Each getter reads its key with "" as the default, so a key never written, or one given
        // null (which putString treats as a removal), comes back as an empty string and never as
        // null.
        String spvar_profile_matrimony_id=sharedpreferences.getString(profile_matrimony_id, "");
        return spvar_profile_matrimony_id;
    }
    public String getprofile_star(){
        String spvar_profile_star=sharedpreferences.getString(profile_star, "");
        return spvar_profile_star;
    }
    public String getmaritalstatus(){
        // Reads "Marital Status", written only by the two bulk setters; setMaritalstatus writes a
        // different key that getMaritalstatus reads.
        String spvar_maritalstatus=sharedpreferences.getString(maritalstatus, "");
        return spvar_maritalstatus;
    }
    public String getcomplexion(){
        String spvar_complexion=sharedpreferences.getString(complexion, "");
        return spvar_complexion;
    }
    public String getdesignation(){
        // Filled by both bulk setters; setmydesignation writes profile_mydesignation instead,
        // which this getter does not read.
        String spvar_designation=sharedpreferences.getString(designation, "");
        return spvar_designation;
    }
    public String getcity(){
        // Filled by setprofiledata from city and by setprofiledata2orupdate from city1.
        String spvar_city=sharedpreferences.getString(city, "");
        return spvar_city;
    }
    public String getsurname() {
        // Only setsurname writes this key, so the value is "" until that setter runs.
        String spvar_surname = sharedpreferences.getString(surname, "");
        return spvar_surname;
    }
    public String getDob() {
        // Reads the key written by setdob, which is separate from profile_date_of_birth.
        String spvar_dob= sharedpreferences.getString(dob, "");
        return spvar_dob;

    }

    public String getbodytype(){
        String spvar_bodytype=sharedpreferences.getString(bodytype, "");
        return spvar_bodytype;
    }
    public String getbrotherscount(){
        // The count is kept and returned as text, for example "2"; this class does no number
        // conversion, so a blank or non-numeric entry passes through unchanged.
        String spvar_brotherscount=sharedpreferences.getString(brotherscount, "");
        return spvar_brotherscount;
    }
    public String getprofile_name(){
        String spvar_profile_name=sharedpreferences.getString(profile_name, "");
        return spvar_profile_name;
    }
    public String getprofile_date_of_birth(){
        // Only setprofiledata writes this key; setprofiledata2orupdate does not touch it.
        String spvar_profile_date_of_birth=sharedpreferences.getString(profile_date_of_birth, "");
        return spvar_profile_date_of_birth;
    }
    public String getresidingstate(){
        // Holds the resident_status argument of either bulk setter, not profile_myresidingstate.
        String spvar_residingstate=sharedpreferences.getString(residingstate, "");
        return spvar_residingstate;
    }
    public String getphysicalstatus(){
        String spvar_physicalstatus=sharedpreferences.getString(physicalstatus, "");
        return spvar_physicalstatus;
    }
    public String getdosham(){
        String spvar_dosham=sharedpreferences.getString(dosham, "");
        return spvar_dosham;
    }
    public String getsistercount(){
        String spvar_sistercount=sharedpreferences.getString(sistercount, "");
        return spvar_sistercount;
    }
    public String getprofile_age(){
        // Reads profile_age, written by setprofiledata; getAge reads a different key set by
        // setAge.
        String spvar_profile_age=sharedpreferences.getString(profile_age, "");
        return spvar_profile_age;
    }
    public String getprofile_occupation(){
        // Filled by setprofiledata's profile_occupation and by setprofiledata2orupdate's
        // profile_occupation1.
        String spvar_profile_occupation=sharedpreferences.getString(profile_occupation,"");
        return spvar_profile_occupation;
    }
    public String getheight(){
        String spvar_height=sharedpreferences.getString(height, "");
        return spvar_height;
    }
    public String getemployedin(){
        // Returns the occupation argument of the bulk setters, which they store under employedin.
        String spvar_employedin=sharedpreferences.getString(employedin, "");
        return spvar_employedin;
    }
    public String getfamilystatus(){
        // Written only by setprofiledata; setprofiledata2orupdate takes no family status, so an
        // update keeps the earlier value.
        String spvar_familystatus=sharedpreferences.getString(familystatus, "");
        return spvar_familystatus;
    }
    public String gethouse(){
        String spvar_house=sharedpreferences.getString(house, "");
        return spvar_house;
    }
    public String getprofile_religion(){
        String spvar_profile_religion=sharedpreferences.getString(profile_religion,"");
        return spvar_profile_religion;
    }
    public String getprofile_annual_income(){
        String spvar_profile_annual_income=sharedpreferences.getString(profile_annual_income,"");
        return spvar_profile_annual_income;
    }
    public String getweight(){
        String spvar_weight=sharedpreferences.getString(weight,"");
        return spvar_weight;
    }
    public String getfamilytype(){
        String spvar_familytype=sharedpreferences.getString(familytype, "");
        return spvar_familytype;
    }
    public String getprofile_residence_address(){
        // Holds the residence_address argument of either bulk setter.
        String spvar_profile_residence_address=sharedpreferences.getString(profile_residence_address,"");
        return spvar_profile_residence_address;
    }
    public String getprofile_education(){
        // Same key as getEducation, so both getters always return the same string.
        String spvar_education=sharedpreferences.getString(profile_education, "");
        return spvar_education;
    }
    public String getprofile_email(){
        // Reads the key set by setemail, not the Email key that getusername reads.
        String spvar_email=sharedpreferences.getString(profile_email,"" );
        return spvar_email;
    }
    public String getofficeaddress(){
        String spvar_officeaddress=sharedpreferences.getString(officeaddress,"");
        return spvar_officeaddress;
    }
    public String getfamilyvalues(){
        String spvar_familyvalues=sharedpreferences.getString(familyvalues,"");
        return spvar_familyvalues;
    }
    public String getprofile_about_us_detail(){
        String spvar_about_us_detail=sharedpreferences.getString(profile_about_us_detail,"");
        return spvar_about_us_detail;
    }
    public String getancestralorigin(){
        String spvar_ancestralorigin=sharedpreferences.getString(ancestralorigin,"");
        return spvar_ancestralorigin;
    }
    public String getGender(){
        String spvar_gender=sharedpreferences.getString(gender,"");
        return spvar_gender;
    }
    public String getprofilepicpath(){
        // A read also overwrites the static profilepath1 with the stored value, so after this call
        // the mirror matches the file.
        profilepath1=sharedpreferences.getString(PROFILEPIC_PATH1, "");
        return profilepath1;

    }
   public String getusername(){
       // The username comes from the Email key ("emailKey") and is copied into global_username;
       // that static field is declared further down, which Java allows for fields.
       global_username=sharedpreferences.getString(Email, "");
       return global_username;
    }
    public String getuserpwd(){
        // Returns the in-memory copy only; in a new process the static field starts as null, so
        // this gives "" until setuserpwd runs.
        return global_pwd == null ? "" : global_pwd;
    }
    public String getLoginstatus(){
        // Like the other refreshing getters, this copies the stored status into global_loginstatus
        // before returning it.
        global_loginstatus=sharedpreferences.getString(loginstatus,"");
        return global_loginstatus;
    }

    //setters//

    public void setprofilepicpath(String some_value){
        // The static mirror is set first and then persisted under PROFILEPIC_PATH1, so code
        // reading profilepath1 directly sees the new path as well.
        profilepath1=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(PROFILEPIC_PATH1,profilepath1);
        editor3.commit();
        Log.d("setter working", "seter working");
    }
    public void setloginstatus(String global_loginstatus){
        // The parameter hides the static field of the same name, so globalfile.global_loginstatus
        // is needed to reach the field; a bare assignment would only change the parameter.
        globalfile.global_loginstatus=global_loginstatus;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(loginstatus, globalfile.global_loginstatus);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public void setusername(String some_value){
        // Sets the static mirror and stores the same value under the Email key, where getusername
        // reads it.
        global_username=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(Email,global_username);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    /**
     * These statics are shared by every instance and last only as long as the process; the file is
     * the lasting copy for all of them except global_pwd.
     */
    public static String global_surname;
    public static String global_dob;
    public static String global_tob;
    public static String global_pob;
    /**
     * Set by setuserpwd, read by getuserpwd and reset to "" by clear; it is never written to the
     * file.
     */
    public static String global_pwd;
    public static String global_username;
    public static String logintype;
    public static String global_caste;
    public static String global_education;
    public static String global_age;
    public static String global_marital_status;
    public static String global_height;
    public static String global_weight;
    public static String global_mybodytype;
    public static String global_mycomplexion;
    public static String global_myphysicalstatus;
    public static String global_myoccupation;
    public static String global_myemployedetail;
    public static String global_mydesignation;
    public static String global_myincome;
    public static String global_myofficeaddress;
    public static String global_myaboutusinfo;
    public static String global_mycity;
    public static String global_myresident_status;
    public static String global_mydoshinfo;
    public static String global_myfamily_type;
    public static String global_myfamily_value;
    public static String global_myancestral_origin;
    public static String global_mystar;
    public static String global_mybrothercount;
    public static String global_mysistercount;
    public static String global_myhouse_type;
    public static String global_myresidingstate;
    public static String global_count;



    /**
     * Each single-value setter follows this order: update the static mirror, then put the value
     * under its key and commit at once.
     */
    public void setsurname(String some_value) {
        global_surname=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(surname, global_surname);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    /**
     * Stores under the dob key that getDob reads.
     */
    public void setdob(String some_value) {
        global_dob=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(dob, global_dob);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    /**
     * The static logintype is stored under the key logintypec; getlogintype later refreshes the
     * same static from the file.
     */
    public void setlogintype(String some_value) {
        logintype=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(logintypec, logintype);
        editor3.commit();
        Log.d("setter working","seter working");
    }

    // The password is kept in memory only; the preferences file holds none.
    public void setuserpwd(String some_value){
        global_pwd=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        // This runs on every call, even when nothing is stored under Pwd; removing a missing key
        // changes nothing, and commit still writes the file.
        editor3.remove(Pwd);
        editor3.commit();
    }

    public String getlogintype(){
        // Overwrites the static logintype with the stored value, or with "" when nothing was
        // stored.
        logintype=sharedpreferences.getString(logintypec,"");
        return logintype;
    }

    public String gettob(){

            // Returns whatever settob last stored under tob.
            String spvar_tob =sharedpreferences.getString(tob, "");
            return spvar_tob;
    }








    public void settob(String some_value){
        // Mirrors the value in global_tob and persists it under tob.
        global_tob=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(tob,global_tob);
        editor3.commit();
        Log.d("setter working","seter working");
    }

    public String getMaritalstatus(){

        // Differs from getmaritalstatus only in the capital M and reads "marital_status", the key
        // written by setMaritalstatus.
        String spvar_mari_stat=sharedpreferences.getString(profile_marital_status, "");
        return spvar_mari_stat;
    }

    public void setpob(String some_value){
        // Mirrors the value in global_pob and persists it under pob, which getpob reads.
        global_pob=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(pob,global_pob);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getpob(){
        String spvar_pob=sharedpreferences.getString(pob,"");
        return spvar_pob;
    }


    /**
     * Resets static fields in memory only; the file is left as it is, so every getter keeps
     * returning the stored values. It leaves the other global_ fields and spvar_designation
     * unchanged.
     */
    public void clear(){
        spvar_profile_matrimony_id = "";
        spvar_profile_name = "";
        spvar_profile_age = "";
        spvar_profile_religion = "";
        spvar_profile_residence_address = "";
        spvar_profile_about_us_detail = "";
        spvar_profile_occupation = "";
        spvar_profile_annual_income = "";
        spvar_profile_education = "";
        spvar_profile_star = "";
        spvar_profile_date_of_birth = "";
        spvar_maritalstatus = "";
        spvar_residingstate = "";
        spvar_height = "";
        spvar_weight = "";
        spvar_bodytype = "";
        spvar_complexion = "";
        spvar_physicalstatus = "";
        spvar_employedin = "";
        spvar_officeaddress = "";
        spvar_residentaddress = "";
        spvar_dosham = "";
        spvar_familystatus = "";
        spvar_familytype = "";
        spvar_familyvalues = "";
        spvar_ancestralorigin = "";
        spvar_brotherscount = "";
        spvar_sistercount = "";
        spvar_house = "";
        // After this, getuserpwd returns "", the same as in a new process before any password is
        // set.
        global_pwd="";
        global_username="";

    }




    public String getAge() {
        // Reads profile_mycurrentage, the key setAge writes.
        String spvar_age=sharedpreferences.getString(profile_mycurrentage, "");
        return spvar_age;
    }

    /**
     * Writes 24 arguments under the same keys setprofiledata uses; the matrimony id, name, age,
     * religion, profile_date_of_birth, gender and family status keep their earlier values. city1
     * and profile_occupation1 are named so that the bare city and profile_occupation still mean
     * the key constants.
     */
    public void setprofiledata2orupdate(String ancestral_origin
            ,String bodytype,String brother_count,String complexion,String dosham_status ,String occupation
            ,String family_type,String family_values,String height,String house_type,String marital_status
            ,String office_address,String physical_status,String profile_about_us_detail,String profile_annual_income,String profile_education
            ,String profile_occupation1,String profile_star,String residence_address,String resident_status,String sister_count
            ,String weight,String designation,String city1){


        // One local editor collects the puts; each commit flushes everything added since the
        // previous commit.
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(ancestralorigin, ancestral_origin);
        editor3.commit();

        editor3.putString(globalfile.bodytype, bodytype);
        editor3.commit();

        editor3.putString(brotherscount, brother_count);
        editor3.commit();

        editor3.putString(globalfile.complexion, complexion);
        editor3.commit();

        // city is not hidden by a parameter here, so the bare name is the key and city1 is the
        // value.
        editor3.putString(city, city1);
        editor3.commit();

        editor3.putString(dosham, dosham_status);
        editor3.commit();

        // As in setprofiledata, the occupation argument goes under employedin.
        editor3.putString(employedin, occupation);
        editor3.commit();

        editor3.putString(familytype, family_type);
        editor3.commit();

        editor3.putString(familyvalues, family_values);
        editor3.commit();

        editor3.putString(globalfile.height, height);
        editor3.commit();

        editor3.putString(house, house_type);
        editor3.commit();

        editor3.putString(maritalstatus, marital_status);
        editor3.commit();

        editor3.putString(officeaddress, office_address);
        editor3.commit();

        editor3.putString(physicalstatus, physical_status);
        editor3.commit();

        editor3.putString(globalfile.profile_about_us_detail, profile_about_us_detail);
        editor3.commit();

        editor3.putString(globalfile.profile_annual_income, profile_annual_income);
        editor3.commit();

        editor3.putString(globalfile.profile_education, profile_education);
        editor3.commit();

        // The bare profile_occupation is the key because the matching parameter is called
        // profile_occupation1.
        editor3.putString(profile_occupation, profile_occupation1);
        editor3.commit();

        editor3.putString(globalfile.profile_star, profile_star);
        editor3.commit();

        editor3.putString(profile_residence_address, residence_address);
        editor3.commit();

        editor3.putString(residingstate, resident_status);
        editor3.commit();

        editor3.putString(sistercount, sister_count);
        editor3.commit();

        // This put has no commit of its own; the commit two lines down writes it to the file
        // together with designation.
        editor3.putString(globalfile.weight, weight);

        editor3.putString(globalfile.designation,designation);
        editor3.commit();
    }




    /**
     * No static mirror and no log here; the token exists only in the file and is read through
     * gettoken.
     */
    public void settoken (String token){
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(device_token,token);
        editor3.commit();
    }
    /**
     * Stored only in the file under mobile, with no static mirror.
     */
    public void setmobile (String phone){
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(mobile,phone);
        editor3.commit();
    }
    public String getmobile() {
        String spvar_mobile = sharedpreferences.getString(mobile, "");
        return spvar_mobile;

    }
    public String gettoken() {
        // Returns "" before settoken has ever run.
        String spvar_token= sharedpreferences.getString(device_token, "");
        return spvar_token;

    }


    /////////FOR MY PROFILE
    public void setmyheight(String some_value){
        // Writes profile_height, which getmyheight reads; getheight reads the separate "Height"
        // key filled by the bulk setters.
        global_height=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_height,global_height);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyheight(){
        // Returns "" until setmyheight has stored a value.
        String spvar_heightz=sharedpreferences.getString(profile_height, "");
        return spvar_heightz;
    }

    public void setmyweight(String some_value){
        // Stored under profile_weight, separate from the "Weight" key read by getweight.
        global_weight=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_weight,global_weight);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyweight(){
        String spvar_weight=sharedpreferences.getString(profile_weight, "");
        return spvar_weight;
    }


    public void setmybodytype(String some_value){
        // Stored under profile_mybodytype, separate from the "Body Type" key read by getbodytype.
        global_mybodytype=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mybodytype,global_mybodytype);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmybodytype(){
        String spvar_bodyyp=sharedpreferences.getString(profile_mybodytype, "");
        return spvar_bodyyp;
    }
    public void setmycomplexion(String some_value){
        // Stored under profile_mycomplexion, separate from the "Complexion" key read by
        // getcomplexion.
        global_mycomplexion=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mycomplexion,global_mycomplexion);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmycomplexion(){
        String spvar_comp=sharedpreferences.getString(profile_mycomplexion, "");
        return spvar_comp;
    }
    public String getCaste(){
        // Reads the caste key, which only setCaste writes.
        String spvar_caste=sharedpreferences.getString(caste, "");
        return spvar_caste;
    }

    public void setCaste(String some_value){
        global_caste=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(caste,global_caste);
        editor3.commit();
        Log.d("setter working","seter working");
    }

    public String getEducation(){
        // Shares the profile_education key with getprofile_education and the bulk setters, so the
        // value comes from whichever writer ran last.
        String spvar_education=sharedpreferences.getString(profile_education,"");
        return spvar_education;
    }

    public void setEducation(String some_value){
        global_education=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_education,global_education);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public void setAge(String some_value){
        // Stores under profile_mycurrentage, the key getAge reads; the bulk setters never touch
        // it.
        global_age=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mycurrentage,global_age);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public void setMaritalstatus(String some_value){
        // Writes "marital_status", which only getMaritalstatus reads.
        global_marital_status=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_marital_status,global_marital_status);
        editor3.commit();
        Log.d("setter working","seter working");

    }
    public void setemail(String some_value){
        // Stored under profile_email and mirrored in global_email, declared near the top of the
        // class.
        global_email=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_email,global_email);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public void setmyphysicalstatus(String some_value){
        // Stored under profile_myphysicalstatus, separate from "Physical Status".
        global_myphysicalstatus=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myphysicalstatus,global_myphysicalstatus);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyphysicalstatus(){
        String spvar_myphysicalstatus=sharedpreferences.getString(profile_myphysicalstatus,"");
        return spvar_myphysicalstatus;
    }


    public void setmyoccupation(String some_value){
        // Stored under profile_myoccupation; the bulk setters' occupation keys are separate from
        // it.
        global_myoccupation=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myoccupation,global_myoccupation);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyoccupation(){
        String spvar_myoccupation=sharedpreferences.getString(profile_myoccupation,"");
        return spvar_myoccupation;
    }

    public void setmyemployedetail(String some_value){
        // Only this setter writes profile_myemployedetail, so getmyemployedetail returns "" before
        // it runs.
        global_myemployedetail=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myemployedetail,global_myemployedetail);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyemployedetail(){
        String spvar_myemployedetail=sharedpreferences.getString(profile_myemployedetail,"");
        return spvar_myemployedetail;
    }

    public void setmydesignation(String some_value){
        // Stored under profile_mydesignation, separate from the designation key used by the bulk
        // setters.
        global_mydesignation=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mydesignation,global_mydesignation);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmydesignation(){
        String spvar_mydesignation=sharedpreferences.getString(profile_mydesignation,"");
        return spvar_mydesignation;
    }

    public void setmyincome(String some_value){
        // The income is stored as given, as text; no numeric check is made.
        global_myincome=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myincome,global_myincome);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyincome(){
        String spvar_myincome=sharedpreferences.getString(profile_myincome,"");
        return spvar_myincome;
    }
    public void setmyOfficeAddress(String some_value){
        // Stored under profile_myofficeaddress, separate from the officeaddress key.
        global_myofficeaddress=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myofficeaddress,global_myofficeaddress);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyOfficeAddress(){
        String spvar_myofficeaddress=sharedpreferences.getString(profile_myofficeaddress,"");
        return spvar_myofficeaddress;
    }

    public void setmyaboutusinfo(String some_value){
        // Stored under profile_myaboutusinfo, separate from profile_about_us_detail.
        global_myaboutusinfo=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myaboutusinfo,global_myaboutusinfo);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyaboutusinfo(){
        String spvar_myaboutusinfo=sharedpreferences.getString(profile_myaboutusinfo,"");
        return spvar_myaboutusinfo;
    }

    public void setmycity(String some_value){
        // Stored under profile_mycity, separate from the city key.
        global_mycity=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mycity,global_mycity);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmycity(){
        String spvar_mycity=sharedpreferences.getString(profile_mycity,"");
        return spvar_mycity;
    }

    public void setmyresident_status(String some_value){
        global_myresident_status=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myresident_status,global_myresident_status);
        editor3.commit();
        // Unlike most setters, this logs the stored value itself, under the method name as tag.
        Log.d("setmyresident_status",some_value);
    }
    public String getmyresident_status(){
        String spvar_myresident_status=sharedpreferences.getString(profile_myresident_status,"");
        return spvar_myresident_status;
    }

    public void setmydoshinfo(String some_value){
        global_mydoshinfo=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mydoshinfo,global_mydoshinfo);
        editor3.commit();
        // Logs the stored value under the shared tag instead of the fixed message.
        Log.d("setter working",some_value);
    }
    public String getmydoshinfo(){
        String spvar_mydoshinfo=sharedpreferences.getString(profile_mydoshinfo,"");
        return spvar_mydoshinfo;
    }


    public void setmyfamily_type(String some_value){
        // Stored under profile_myfamily_type, separate from the familytype key.
        global_myfamily_type=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myfamily_type,global_myfamily_type);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyfamily_type(){
        String spvar_myfamily_type=sharedpreferences.getString(profile_myfamily_type,"");
        return spvar_myfamily_type;
    }

    public void setmyfamily_value(String some_value){
        // Stored under profile_myfamily_value, separate from the familyvalues key.
        global_myfamily_value=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myfamily_value,global_myfamily_value);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyfamily_value(){
        String spvar_myfamily_value=sharedpreferences.getString(profile_myfamily_value,"");
        return spvar_myfamily_value;
    }

    public void setmyancestral_origin(String some_value){
        // Stored under profile_myancestral_origin, separate from the ancestralorigin key.
        global_myancestral_origin=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myancestral_origin,global_myancestral_origin);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmyancestral_origin(){
        String spvar_myancestral_origin=sharedpreferences.getString(profile_myancestral_origin,"");
        return spvar_myancestral_origin;
    }

    public void setmystar(String some_value){
        // Stored under profile_mystar, separate from profile_star.
        global_mystar=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mystar,global_mystar);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmystar(){
        String spvar_mystar=sharedpreferences.getString(profile_mystar,"");
        return spvar_mystar;
    }

    public void setmybrothercount(String some_value){
        // Kept as text under profile_mybrothercount, separate from brotherscount.
        global_mybrothercount=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mybrothercount,global_mybrothercount);
        editor3.commit();
        Log.d("setter working","seter working");
    }
    public String getmybrothercount(){
        String spvar_mybrothercount=sharedpreferences.getString(profile_mybrothercount,"");
        return spvar_mybrothercount;
    }

    public void setmysistercount(String some_value){
        // Same pattern as the other setmy setters, but without a log line.
        global_mysistercount=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mysistercount,global_mysistercount);
        editor3.commit();
    }
    public String getmysistercount(){
        String spvar_mysistercount=sharedpreferences.getString(profile_mysistercount,"");
        return spvar_mysistercount;
    }

    public void setmyhouse_type(String some_value){
        // Persists under profile_myhouse_type, which getmyhouse_type reads; no log line.
        global_myhouse_type=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myhouse_type,global_myhouse_type);
        editor3.commit();
    }

    public void setcount(String some_value){
        // The count is stored as text under profile_mycount; getcount returns it unchanged, with
        // "" before the first call.
        global_count=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_mycount,global_count);
        editor3.commit();
    }
    public String getmyhouse_type() {
        String spvar_myhouse_type = sharedpreferences.getString(profile_myhouse_type, "");
        return spvar_myhouse_type;
    }
    public void myresidingstate(String some_value){
        // A setter despite its name: it mirrors the value in global_myresidingstate and persists
        // it under profile_myresidingstate for getmyresidingstate.
        global_myresidingstate=some_value;
        SharedPreferences.Editor editor3=sharedpreferences.edit();
        editor3.putString(profile_myresidingstate,global_myresidingstate);
        editor3.commit();
    }
    public String getmyresidingstate(){
        String spvar_myresidingstate=sharedpreferences.getString(profile_myresidingstate,"");
        return spvar_myresidingstate;
    }
    public String getcount(){
        // Returns the text last given to setcount, with no conversion to a number.
        String spvar_mycount=sharedpreferences.getString(profile_mycount,"");
        return spvar_mycount;
    }



}
