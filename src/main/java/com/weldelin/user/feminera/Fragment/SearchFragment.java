/*
 * Shows a profile search form and hands the chosen filters to ProfilesearchesFragment.
 * onCreateView reads the user id and gender from the default SharedPreferences, binds the views
 * and builds one callback object per picker dialog; each callback writes the chosen text into an
 * EditText and keeps any matching id in a field. Country, religion and caste lists are fetched
 * with Retrofit from Constants.BASE_URL, while the state and area pickers are filled from the
 * stored country response, so a country must be picked before a state, and a state before a
 * location. Each of the three search actions puts a keyword first, then a profile id, or else the
 * filled filters into a Bundle, and replaces fl_container with the results fragment on the back
 * stack.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.weldelin.user.feminera.Dialog.AgeDialog;
import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.CasteDialog;
import com.weldelin.user.feminera.Dialog.CountryDialog;
import com.weldelin.user.feminera.Dialog.PhysicalDialogSearch;
import com.weldelin.user.feminera.Dialog.ReligionDialog;
import com.weldelin.user.feminera.Dialog.StateDialog;
import com.weldelin.user.feminera.Dialog.SubCountryDialog;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.Pojo.MainCast;
import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.RealmController;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the single click listener for every interactive view, and builds the dialog callbacks in
 * onCreateView so they exist before any click can open a dialog.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {
    private EditText age,physical,employed,education,location;
    private AgeDialog.ageDialog agedialog;
    private BasicinfoDialog.basicinfodialog basicdialog;
    /**
     * fromAgeval and toAgeval are written only by the age callback when the range is increasing.
     * religionid is written by the religion callback and sent by getCast when castes are fetched.
     */
    private String fromAgeval,toAgeval,religionid;
    /**
     * Receives country, state and area picks from CountryDialog and tells them apart by the
     * keyvalue string.
     */
    private CountryDialog.selection itemselection;
    private EditText refinebycountry,refinebystate,caste,religion;
    private Button search;
    private Realm realm;
    /**
     * These ids start as empty strings, and getState tests country_id against "" and its length to
     * decide whether a country has been picked. A state or area selection leaves these ids set
     * until another selection replaces them or a new country or state clears what lies below it.
     */
    private String country_id="",state_id="",area_id="";
    /**
     * The last successful country response; the country branch of itemselection searches its list
     * to find selectedCountry.
     */
    private CountryMain countryRes;
    private StateDialog.selection statedialog;
    /**
     * Stays null until a country id matches an entry of countryRes; getState reads its state list
     * and passes the whole object to SubCountryDialog.
     */
    private Country selectedCountry;
    /**
     * Set by subcountrydialog and cleared by a new country pick; getLocation reads its area list.
     */
    private State selectedState;
    private SubCountryDialog.selection subcountrydialog;
    private ImageView search_byname,search_byid;
    private EditText keyword,profileId;
    private String idVal,genderVal;
    /**
     * Set to "country" just before getCountry, then passed to CountryDialog under "key".
     */
    private String key="";
    private CasteDialog.selection castedialog;
    private String casteid="";
    /**
     * Holds the last non-empty caste response fetched by getCast.
     */
    private MainCast casteres;
    private ReligionDialog.selection religiondialog;
    private SharedPreferences prefs;
    /**
     * Callback given to PhysicalDialogSearch; it copies the chosen text straight into the physical
     * field.
     */
    private PhysicalDialogSearch.physicalChanged physicalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.activity_search,container,false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // prefs.getString returns the given default, null here, when the key is missing, so idVal
        // and genderVal may be null.
        idVal=prefs.getString("userid",null);
        genderVal=prefs.getString("gender",null);

        realm= RealmController.with(getActivity()).getRealm();
        // Initialize_components must run before Setup_listeners, which dereferences the view
        // fields it assigns.
        Initialize_components(rootview);
        Setup_listeners();

        physicalObj=new PhysicalDialogSearch.physicalChanged() {
            @Override
            public void onPhysical(String physicalValue) {
             physical.setText(physicalValue);
            }
        };

        agedialog=new AgeDialog.ageDialog() {
            @Override
            public void ageinfo(String fromAge_, String toAge_) {
                if(fromAge_!=""&&toAge_!=""){
                    // Integer.parseInt throws NumberFormatException for text that is not a plain
                    // integer, so both values from the dialog must be digits.
                    int fromVal=Integer.parseInt(fromAge_);
                    int toVal=Integer.parseInt(toAge_);
                    // The range must be strictly increasing; for example 25 and 30 gives "25-30",
                    // while 30 and 30 only shows the toast. Only a pair that passes is stored
                    // for the search Bundle.
                    if(fromVal<toVal) {
                        fromAgeval=fromAge_;
                        toAgeval=toAge_;
                        age.setText(fromAge_ + "-" + toAge_);
                    }
                    else {
                        Toast.makeText(getActivity(),"From age should be less than to age ",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        // Picking a religion also clears the caste text, so a caste from an earlier religion is
        // not shown next to the new one.
        religiondialog=new ReligionDialog.selection() {
            @Override
            public void selection(String religionname, String id) {
                religion.setText(religionname);
                religionid=id;
                caste.setText("");
            }
        };
        castedialog=new CasteDialog.selection() {
            @Override
            public void selection(String castName, String id) {
                caste.setText(castName);
                casteid=id;

            }
        };

        // keyVal is matched against the labels that setEducation and employed pass as "key". Any
        // other label leaves every field unchanged.
        basicdialog=new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String value, String keyVal) {
                if(keyVal.equalsIgnoreCase("education")){
                    education.setText(value);
                }
               else if(keyVal.equalsIgnoreCase("employed")){
                    employed.setText(value);
                }
               else if(keyVal.equalsIgnoreCase("education")){
                    education.setText(value);
                }
            }
        };

        // keyvalue picks which field and id the chosen name and id go to. A value other than
        // "country", "state" or "area" changes nothing.
        itemselection=new CountryDialog.selection() {

            @Override
            public void selection(String countryName, String id, String keyvalue) {
               if(keyvalue.equalsIgnoreCase("country")){
                   refinebycountry.setText(countryName);
                   // Picking a country clears the state and the location, with their ids and
                   // selectedState.
                   refinebystate.setText("");
                   refinebystate.setHint("Select state");
                   location.setText("");
                   location.setHint("Select location");
                   country_id=id;
                   state_id="";
                   area_id="";
                   selectedState=null;

                   // Linear scan by case-insensitive id. If no entry matches, selectedCountry
                   // keeps whatever it held before; if several match, the last one wins.
                   for(int i=0;i<countryRes.getCountry().size();i++){
                       if(country_id.equalsIgnoreCase(countryRes.getCountry().get(i).getId()))
                           selectedCountry=countryRes.getCountry().get(i);
                   }

               }

               else if(keyvalue.equalsIgnoreCase("state")){
                   refinebystate.setText(countryName);
                   location.setHint("Select location");
                   state_id=id;
               }
                else if(keyvalue.equalsIgnoreCase("area"))
               {
                   location.setText(countryName);
                   area_id=id;
               }


            }
        };

        // Called by SubCountryDialog, which getState opens. A new state clears the location text
        // and area_id, because an area belongs to one state.
        subcountrydialog=new SubCountryDialog.selection() {
            @Override
            public void selection(String stateNaame, String id, String list_value) {
                refinebystate.setText(stateNaame);
                location.setText("");
                state_id=id;
                area_id="";

                // selectedState is found by case-insensitive id match;
                // getLocation reads its area list. If several entries match, the last one wins.
                for(int i=0;i<selectedCountry.getStates().size();i++)
                {
                    if(state_id.equalsIgnoreCase(selectedCountry.getStates().get(i).getId()))
                        selectedState=selectedCountry.getStates().get(i);
                }
            }
        };

        // Called by StateDialog, which getLocation opens with selectedState. It sets the location
        // text and area_id.
        statedialog=new StateDialog.selection() {
            @Override
            public void selection(String cityNaame, String id, String list_value) {
               location.setText(cityNaame);
                area_id=id;
            }
        };

        return rootview;
    }

    /**
     * Routes twelve views to onClick. The keyword and profile-id EditTexts get no listener; they
     * are only read when a search runs.
     */
    private void Setup_listeners() {
        search.setOnClickListener(this);
        location.setOnClickListener(this);
        physical.setOnClickListener(this);
        employed.setOnClickListener(this);
        education.setOnClickListener(this);
        age.setOnClickListener(this);
        refinebycountry.setOnClickListener(this);
        refinebystate.setOnClickListener(this);
        search_byname.setOnClickListener(this);
        search_byid.setOnClickListener(this);
        caste.setOnClickListener(this);
        religion.setOnClickListener(this);
    }

    private void Initialize_components(View view) {
        keyword=(EditText)view.findViewById(R.id.keyword_search);
        profileId=(EditText)view.findViewById(R.id.searchby_profileid);
        // The field bound to R.id.fromage shows the whole range, for example "25-30", and is not
        // only a start age.
        age=(EditText)view.findViewById(R.id.fromage);
        education=(EditText)view.findViewById(R.id.levelof_education);
        employed=(EditText)view.findViewById(R.id.employedin);
        location=(EditText)view.findViewById(R.id.refinebylocation);
        physical=(EditText)view.findViewById(R.id.refineby_physicalstatus);
        search=(Button)view.findViewById(R.id.search);
        refinebycountry=(EditText)view.findViewById(R.id.refinebycountry);
        refinebystate=(EditText)view.findViewById(R.id.refinebystate);
        search_byid=(ImageView)view.findViewById(R.id.profileid_search_icon);
        search_byname=(ImageView)view.findViewById(R.id.keyword_search_icon);
        caste=(EditText)view.findViewById(R.id.caste);
        religion=(EditText)view.findViewById(R.id.religion);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.profileid_search_icon:
                profileid_search();
                break;
            case R.id.keyword_search_icon:
                keyword_search();
                break;
            case R.id.search:
                searchmethod();
             break;
            case R.id.fromage:
                Age();
                break;
            case R.id.employedin:
                employed();
                break;
            case R.id.levelof_education:
                setEducation();
                break;
            case R.id.refineby_physicalstatus:
                // The physical-status picker needs no network data, so it is built and shown right
                // here with physicalObj as its callback.
                FragmentTransaction transaction1=getFragmentManager().beginTransaction();
                PhysicalDialogSearch dialogFrag1 = PhysicalDialogSearch.newInstance();
                dialogFrag1.setOnphysical(physicalObj);
                dialogFrag1.show(transaction1, "dialog");
                break;
            case R.id.refinebycountry:
                // key is set before the asynchronous fetch so that the response handler can pass
                // "country" to the dialog.
                key="country";
                getCountry();
                break;
            case R.id.refinebystate:
                // getState and getLocation need no network call; they read selectedCountry and
                // selectedState left by earlier picks.
                getState();
                break;
            case R.id.refinebylocation:
                getLocation();
                break;
            case R.id.religion:
                getReligion();
                break;
            case R.id.caste:
                getCast();
                break;
        }
    }

    /**
     * Picks one search mode in priority order: a non-empty keyword wins, then a profile id, and
     * otherwise the filters. Unlike the other two builders, this one leaves religion and caste out
     * of both the empty check and the Bundle, and also maps "Kazhakam" and "Others" to codes 6 and
     * 7.
     */
    private void profileid_search() {
        ProfilesearchesFragment profilesearches=new ProfilesearchesFragment();
        Bundle bundle1=new Bundle();

        // When both the keyword and the profile id are filled, only the keyword is sent.
        if(keyword.getText().toString().length()>0){
            bundle1.putString("keyword",keyword.getText().toString());
            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }
        else if(profileId.getText().toString().length()>0){
            bundle1.putString("profileid",profileId.getText().toString());
            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }

        else  if(age.getText().toString().length()<=0&&employed.getText().toString().length()<=0
                &&education.getText().toString().length()<=0&&physical.getText().toString().length()<=0
                &&refinebycountry.getText().toString().length()<=0&&refinebystate.getText().toString().length()<=0
                &&location.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"Please fill values",Toast.LENGTH_LONG).show();
        }

        else {
            // fromAgeval and toAgeval stay null if no age range was accepted.
            bundle1.putString("fromage",fromAgeval);
            bundle1.putString("toage",toAgeval);
            bundle1.putString("education",education.getText().toString());
            bundle1.putString("country",refinebycountry.getText().toString());
            bundle1.putString("state",refinebystate.getText().toString());
            bundle1.putString("location",location.getText().toString());

            // Employment type is passed on as a numeric code
            if(employed.getText().toString().equalsIgnoreCase("Government")){
                // Worked case: "Private" in any letter case gives "2". Text that matches none of
                // the labels, including empty text, leaves the "employed" key out of the Bundle.
                bundle1.putString("employed","0");
            }
            else if(employed.getText().toString().equalsIgnoreCase("Defence")){
                bundle1.putString("employed","1");
            }
            else if(employed.getText().toString().equalsIgnoreCase("Private")){
                bundle1.putString("employed","2");
            }
            else if(employed.getText().toString().equalsIgnoreCase("Business")){
                bundle1.putString("employed","3");
            }
            else if(employed.getText().toString().equalsIgnoreCase("Self Employed")){
                bundle1.putString("employed","4");
            }

            else if(employed.getText().toString().equalsIgnoreCase("Not Working")){
                bundle1.putString("employed","5");
            }
            else if(employed.getText().toString().equalsIgnoreCase("Kazhakam")){
                bundle1.putString("employed","6");
            }
            else if(employed.getText().toString().equalsIgnoreCase("Others")){
                bundle1.putString("employed","7");
            }

            // "Normal" gives "0" and "Physically Challenged" gives "1"; any other text leaves
            // "physical" out of the Bundle.
            if(physical.getText().toString().equalsIgnoreCase("Normal")){
                bundle1.putString("physical","0");
            }
            else if(physical.getText().toString().equalsIgnoreCase("Physically Challenged")){
                bundle1.putString("physical","1");
            }

            // addToBackStack lets the back button return to this form, and the form's dialog state
            // lives in this fragment's fields.
            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }

    }

    /**
     * Runs for the keyword search icon, but it uses the same order as searchmethod: keyword, then
     * profile id, then the filters, including religion and caste. Employment codes here cover only
     * "Government" to "Not Working", 0 to 5.
     */
    private void keyword_search() {

        ProfilesearchesFragment profilesearches=new ProfilesearchesFragment();
        Bundle bundle1=new Bundle();
        if(keyword.getText().toString().length()>0){
            bundle1.putString("keyword",keyword.getText().toString());
            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }
        else if(profileId.getText().toString().length()>0){
            bundle1.putString("profileid",profileId.getText().toString());
            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }

       else  if(age.getText().toString().length()<=0&&employed.getText().toString().length()<=0
                &&education.getText().toString().length()<=0&&physical.getText().toString().length()<=0
                &&refinebycountry.getText().toString().length()<=0&&refinebystate.getText().toString().length()<=0
                &&location.getText().toString().length()<=0 &&religion.getText().toString().length()<=0
                &&caste.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"Please fill values",Toast.LENGTH_LONG).show();
        }

        else {
            bundle1.putString("fromage", fromAgeval);
            bundle1.putString("toage", toAgeval);
            bundle1.putString("education", education.getText().toString());
            bundle1.putString("country", refinebycountry.getText().toString());
            bundle1.putString("state", refinebystate.getText().toString());
            bundle1.putString("location", location.getText().toString());
            bundle1.putString("caste", caste.getText().toString());
            bundle1.putString("religion", religion.getText().toString());

            if (employed.getText().toString().equalsIgnoreCase("Government")) {
                bundle1.putString("employed", "0");
            } else if (employed.getText().toString().equalsIgnoreCase("Defence")) {
                bundle1.putString("employed", "1");
            } else if (employed.getText().toString().equalsIgnoreCase("Private")) {
                bundle1.putString("employed", "2");
            } else if (employed.getText().toString().equalsIgnoreCase("Business")) {
                bundle1.putString("employed", "3");
            } else if (employed.getText().toString().equalsIgnoreCase("Self Employed")) {
                bundle1.putString("employed", "4");
            } else if (employed.getText().toString().equalsIgnoreCase("Not Working")) {
                bundle1.putString("employed", "5");
            }

            if (physical.getText().toString().equalsIgnoreCase("Normal")) {
                bundle1.putString("physical", "0");
            } else if (physical.getText().toString().equalsIgnoreCase("Physically Challenged")) {
                bundle1.putString("physical", "1");
            }

            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }
    }

    /**
     * Opens the state picker only after a country is picked and only if its first state has an id.
     * Example: a country with an empty state list shows "No states found" and no dialog.
     */
    private void getState() {
        if(country_id!=""&&country_id.length()>0){
            if(selectedCountry.getStates().size()>0) {
                if (selectedCountry.getStates().get(0).getId() != null) {
                    System.out.println(selectedCountry.getStates().size() + ".......kkk...size");
                    Bundle args = new Bundle();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    SubCountryDialog dialogFrag = SubCountryDialog.newInstance();
                    dialogFrag.setSelectionval(subcountrydialog);
                    // The whole Country object goes to the dialog as a Serializable under "list";
                    // the chosen state comes back through subcountrydialog.
                    args.putSerializable("list", selectedCountry);
                    dialogFrag.setArguments(args);
                    dialogFrag.show(transaction, "dialog");
                } else {
                    Toast.makeText(getActivity(), "No states found", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getActivity(), "No states found", Toast.LENGTH_SHORT).show();
            }

        }
        else {
            Toast.makeText(getActivity(), "Please select country", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guard order as getState, one level down: state_id must be non-empty, then selectedState
     * must have at least one area whose first id is non-null.
     */
    private void getLocation() {
        if(state_id!=null &&state_id!=""&&state_id.length()>0){
            if(selectedState.getArea().size()>0) {
                if (selectedState.getArea().get(0).getId() != null) {
                    Bundle args = new Bundle();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    StateDialog dialogFrag = StateDialog.newInstance();
                    dialogFrag.setSelectionval(statedialog);
                    // The whole State goes to StateDialog under "list"; the chosen area comes back
                    // through statedialog.
                    args.putSerializable("list", selectedState);
                    dialogFrag.setArguments(args);
                    dialogFrag.show(transaction, "dialog");
                } else {
                    Toast.makeText(getActivity(), "No city found", Toast.LENGTH_SHORT).show();

                }
            }
            else {
                Toast.makeText(getActivity(), "No city found", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getActivity(), "Please select state", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handler for the Search button. It builds the same Bundle as keyword_search: keyword, or
     * profile id, or every filter field plus the numeric employment and physical codes.
     */
    private void searchmethod() {
        ProfilesearchesFragment profilesearches=new ProfilesearchesFragment();
        Bundle bundle1=new Bundle();

        if(keyword.getText().toString().length()>0){
            bundle1.putString("keyword",keyword.getText().toString());
            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }
        else if(profileId.getText().toString().length()>0){
            bundle1.putString("profileid",profileId.getText().toString());
            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }

      else  if(age.getText().toString().length()<=0&&employed.getText().toString().length()<=0
                &&education.getText().toString().length()<=0&&physical.getText().toString().length()<=0
                &&refinebycountry.getText().toString().length()<=0&&refinebystate.getText().toString().length()<=0
                &&location.getText().toString().length()<=0&&religion.getText().toString().length()<=0
                &&caste.getText().toString().length()<=0){
            Toast.makeText(getActivity(),"Please fill values",Toast.LENGTH_LONG).show();
        }

        else {
            // Text fields are passed as they stand, so an unfilled filter is sent as an empty
            // string, while an unaccepted age range is sent as null.
            bundle1.putString("fromage", fromAgeval);
            bundle1.putString("toage", toAgeval);
            bundle1.putString("education", education.getText().toString());
            bundle1.putString("country", refinebycountry.getText().toString());
            bundle1.putString("state", refinebystate.getText().toString());
            bundle1.putString("location", location.getText().toString());
            bundle1.putString("caste", caste.getText().toString());
            bundle1.putString("religion", religion.getText().toString());

            if (employed.getText().toString().equalsIgnoreCase("Government")) {
                bundle1.putString("employed", "0");
            } else if (employed.getText().toString().equalsIgnoreCase("Defence")) {
                bundle1.putString("employed", "1");
            } else if (employed.getText().toString().equalsIgnoreCase("Private")) {
                bundle1.putString("employed", "2");
            } else if (employed.getText().toString().equalsIgnoreCase("Business")) {
                bundle1.putString("employed", "3");
            } else if (employed.getText().toString().equalsIgnoreCase("Self Employed")) {
                bundle1.putString("employed", "4");
            } else if (employed.getText().toString().equalsIgnoreCase("Not Working")) {
                bundle1.putString("employed", "5");
            }

            if (physical.getText().toString().equalsIgnoreCase("Normal")) {
                bundle1.putString("physical", "0");
            } else if (physical.getText().toString().equalsIgnoreCase("Physically Challenged")) {
                bundle1.putString("physical", "1");
            }

            profilesearches.setArguments(bundle1);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_container,profilesearches).addToBackStack("")
                    .commit();
        }
    }



    /**
     * Offers a fixed list of nine education levels. The selected label comes back through
     * basicdialog under key "education" and is sent as the plain text, without a code.
     */
    private void setEducation() {
        Bundle args = new Bundle();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        BasicinfoDialog dialogFrag = BasicinfoDialog.newInstance();
        dialogFrag.setbasicInfo(basicdialog);
        List<String> dataset=new ArrayList<String>();
        dataset.add("No Schooling");
        dataset.add("Schooling");
        dataset.add("SSLC");
        dataset.add("Pre Degree");
        dataset.add("Graduate");

        dataset.add("Diploma");
        dataset.add("Post Graduate");
        dataset.add("Professional");

        dataset.add("Higher Degree");

        args.putString("key",("education"));
        // The cast holds because dataset is created as an ArrayList, which putStringArrayList
        // requires.
        args.putStringArrayList("listValue",(ArrayList<String>)dataset);
        dialogFrag.setArguments(args);
        dialogFrag.show(transaction, "dialog");
    }



    /**
     * The six labels here match, in order, the codes 0 to 5 that the search builders assign to
     * "employed".
     */
    private void employed() {
        Bundle args = new Bundle();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        BasicinfoDialog dialogFrag = BasicinfoDialog.newInstance();
        dialogFrag.setbasicInfo(basicdialog);
        List<String> dataset=new ArrayList<String>();
        dataset.add("Government");
        dataset.add("Defence");
        dataset.add("Private");
        dataset.add("Business");
        dataset.add("Self Employed");
        dataset.add("Not Working");

        args.putString("key",("employed"));
        args.putStringArrayList("listValue",(ArrayList<String>)dataset);
        dialogFrag.setArguments(args);
        dialogFrag.show(transaction, "dialog");
    }

    /**
     * Passes only the key "age"; the chosen bounds come back through agedialog, which checks that
     * from is below to.
     */
    private void Age() {
        Bundle args = new Bundle();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        AgeDialog dialogFrag = AgeDialog.newInstance();
        dialogFrag.setageInfo(agedialog);
        args.putString("key",("age"));
        dialogFrag.setArguments(args);
        dialogFrag.show(transaction, "dialog");
    }


    /**
     * Shows a bottom-aligned AlertDialog with two choices. Each choice writes the exact text that
     * the search builders turn into physical code 0 or 1, then closes the dialog.
     */
    public void customType_submit()
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.spinner_physical_search, null);
        final AlertDialog typeDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.CustomDialog)).create();

        // getWindow is available here because create() has already built the dialog.
        typeDialog.getWindow().setGravity(Gravity.BOTTOM);
        typeDialog.setView(view);
        view.findViewById(R.id.cbNormal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               physical.setText("Normal");
                typeDialog.dismiss();
            }
        });
        view.findViewById(R.id.cbChallenged).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                physical.setText("Physically Challenged");
                typeDialog.dismiss();
            }
        });

        typeDialog.show();
    }




    /**
     * Fetches the country list asynchronously while a progress dialog is shown. Retrofit on
     * Android runs these callbacks on the main thread, so they may touch views. A failure or an
     * unsuccessful response only closes the progress dialog, with no message.
     */
    private void getCountry() {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new OkHttpClient and Retrofit instance are built on each call, with Gson converting
        // the JSON body into CountryMain.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<CountryMain> call = (retrofitInterface.country());
        call.enqueue(new Callback<CountryMain>() {
            @Override
            public void onResponse(Call<CountryMain> call, Response<CountryMain> response) {
                // The progress dialog is closed first, so it goes away even when the fragment has
                // been detached and the handler returns early.
                dialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    // countryRes must be stored before the dialog opens, because the country
                    // branch of itemselection scans it when the user picks.
                    countryRes=response.body();
                    Bundle args = new Bundle();
                    // getActivity() returns null once the fragment is detached, so a response that
                    // arrives after leaving the screen returns before this line.
                    FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                    CountryDialog dialogFrag = CountryDialog.newInstance();
                    dialogFrag.setSelectionval(itemselection);
                    args.putSerializable("list",response.body());
                    args.putString("key",key);
                    dialogFrag.setArguments(args);
                    dialogFrag.show(transaction, "dialog");
                } else {

                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CountryMain> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches religions the same way. The picker opens only when the returned list is non-empty;
     * an empty list closes the spinner and shows nothing.
     */
    private void getReligion() {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<Religion> call = (retrofitInterface.viewReligeon());
        call.enqueue(new Callback<Religion>() {
            @Override
            public void onResponse(Call<Religion> call, Response<Religion> response) {
                dialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                 if(!response.body().getReligion().isEmpty())
                 {
                     Bundle args = new Bundle();
                     FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                     ReligionDialog dialogFrag = ReligionDialog.newInstance();
                     dialogFrag.setSelectionval(religiondialog);
                     // The full Religion response is passed as "list"; the pick comes back through
                     // religiondialog, which sets religionid for getCast.
                     args.putSerializable("list",response.body());
                     dialogFrag.setArguments(args);
                     dialogFrag.show(transaction, "dialog");
                 }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Religion> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches castes for the current religionid and opens CasteDialog only when the list is
     * non-empty. Failures only close the progress dialog.
     */
    private void getCast() {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        // religionid is null until a religion has been picked, and it is passed to viewCast as it
        // stands.
        Call<MainCast> call=(retrofitInterface.viewCast(religionid));
        call.enqueue(new Callback<MainCast>() {
            @Override
            public void onResponse(Call<MainCast> call, Response<MainCast> response) {
                dialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if(!response.body().getCaste().isEmpty()) {
                        // The response is kept in casteres, and the pick comes back through
                        // castedialog, which sets the caste text and casteid.
                        casteres=response.body();
                        Bundle args = new Bundle();
                        FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                        CasteDialog dialogFrag = CasteDialog.newInstance();
                        dialogFrag.setSelectionval(castedialog);
                        args.putSerializable("list",response.body());
                        dialogFrag.setArguments(args);
                        dialogFrag.show(transaction, "dialog");
                    }
                } else {
                    dialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<MainCast> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }

}
