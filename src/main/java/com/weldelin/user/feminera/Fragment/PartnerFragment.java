/*
 * Lets the user edit partner preferences: it loads the saved ones for the user id stored in
 * default shared preferences, fills the form, and opens a picker dialog for each tapped field,
 * whose callback writes the chosen text back. Server lists chain through shared fields: religionid
 * gates the caste request, casteres lets the caste callback set the Caste the subcaste picker
 * shows, and countryRes, selectedCountry and selectedState feed the state and district pickers. So
 * religion comes before caste before subcaste, and country before state before district. Save
 * validates the form, turns the marital and physical labels into codes and posts the text.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.CasteDialog;
import com.weldelin.user.feminera.Dialog.CountryDialog;
import com.weldelin.user.feminera.Dialog.PartnerStateDialog;
import com.weldelin.user.feminera.Dialog.ReligionDialog;
import com.weldelin.user.feminera.Dialog.SubCountryDialog;
import com.weldelin.user.feminera.Dialog.SubcasteDialog;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Caste;
import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.Pojo.Educations;
import com.weldelin.user.feminera.Pojo.MainCast;
import com.weldelin.user.feminera.Pojo.Partner;
import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.RealmObj.CastMain;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the click listener for every tappable field and the save button, and onClick dispatches
 * on the view id.
 */
public class PartnerFragment extends Fragment implements View.OnClickListener {
    /**
     * Form fields: the pickers set their text, and the save request sends their current text.
     * about_partner gets no click listener, so it opens no picker.
     */
    EditText marital_status,age,height,physical_status,subcast,star,residing_state,residing_district,about_partner;
    Button save;
    private Realm realm;
    /**
     * Callbacks built in onCreateView and handed to each dialog before it is shown; the dialog
     * calls them with the chosen value.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    private SubCountryDialog.selection subcountrydialog;
    private PartnerStateDialog.selection statedialog;
    private CountryDialog.selection itemselection;
    private SubcasteDialog.selection subcastedialog;
    private CasteDialog.selection castedialog;
    private ReligionDialog.selection religiondialog;
    /**
     * Last country list returned by getCountry; the country callback searches it by id to set
     * selectedCountry.
     */
    private CountryMain countryRes;
    /**
     * Country chosen in the country picker; its states list feeds the state picker, and
     * residingstate() reads it once country_id is non-empty.
     */
    private Country selectedCountry;
    /**
     * State chosen in the state picker, found by id among selectedCountry's states; its areas feed
     * the district picker.
     */
    private State selectedState;
    /**
     * Ids of the current choices. An empty string means nothing has been picked in this session,
     * which the caste, subcaste, state and district handlers check before opening their pickers.
     */
    private String state_id="";
    private String area_id="";
    private String country_id="";
    private String religionid="";
    private String casteid="";
    /**
     * Caste entry whose subcaste list the subcaste picker shows; only the caste picker callback
     * sets it, when the chosen id matches an entry in casteres.
     */
    private Caste subcaste;
    private EditText religion;
    private SharedPreferences prefs;
    /**
     * User id read from the "userid" key of default shared preferences, or null if the key is
     * absent; both the load and the save request send it.
     */
    private String userId;
    private EditText toage,toheight,Maincaste,residing_country;
    /**
     * Last caste list returned by getCast for the current religionid.
     */
    private MainCast casteres;
    /**
     * Level passed to the country picker in its "key" argument; onClick sets it to "country"
     * before getCountry runs.
     */
    private String key;
    private String residingstateid;

    public PartnerFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the form, binds fields and listeners, starts loading the saved preferences, then
     * builds the dialog callbacks. The callbacks are only used once a field is tapped, after this
     * method has returned, so building them after the load request is enqueued still has them
     * ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profie_edit__partner_preference, container, false);

        // userId has to be read before partner_edit, because that request sends it.
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        // Initialize_components must run first, since both Setonclick_listeners and partner_edit
        // use the bound fields.
        Initialize_components(view);
        Setonclick_listeners();
        partner_edit();
        // Choosing a religion clears the caste and subcaste text, because both of those lists
        // depend on the religion.
        religiondialog=new ReligionDialog.selection() {
            @Override
            public void selection(String value,String id) {
                religion.setText(value);
                Maincaste.setText("");
                subcast.setText("");
                religionid=id;
            }
        };
        // Choosing a caste clears the subcaste text and scans casteres for the entry whose id
        // equals the chosen id; that entry becomes subcaste for the subcaste picker.
        castedialog=new CasteDialog.selection() {
            @Override
            public void selection(String value,String id) {
                Maincaste.setText(value);
                subcast.setText("");
                casteid=id;
                // The match ignores case and the loop does not stop early, so if two entries
                // shared an id the last one would win; if none matches, subcaste keeps its earlier
                // value.
                for(int i=0;i<casteres.getCaste().size();i++)

                {
                    if(casteid.equalsIgnoreCase( casteres.getCaste().get(i).getId())){
                        subcaste=casteres.getCaste().get(i);
                        System.out.println(subcaste.getId()+"........fff.......id");
                        System.out.println(subcaste.getName()+"........fff.......name");

                    }
                }

            }
        };
        // A subcaste choice only sets text. No id is kept, and the save request sends the text.
        subcastedialog=new SubcasteDialog.selection() {
            @Override
            public void selection(String value,String id) {
                subcast.setText(value);
            }
        };
        // The type argument says which level was picked. A country sets country_id, clears the
        // state and district text and finds selectedCountry in countryRes by id; a state or area
        // only records its text and id, without touching selectedCountry or selectedState.
        itemselection=new CountryDialog.selection() {
            @Override
            public void selection(String value, String id, String type) {
                if(type.equalsIgnoreCase("country")){
                    residing_country.setText(value);
                    residing_state.setText("");
                    residing_district.setText("");
                    country_id=id;
                    // Matching ignores case; with duplicate ids the last matching entry becomes
                    // selectedCountry.
                    for(int i=0;i<countryRes.getCountry().size();i++)

                    {
                        if(country_id.equalsIgnoreCase( countryRes.getCountry().get(i).getId())){
                            selectedCountry=countryRes.getCountry().get(i);
                        }
                    }

                }
                else if(type.equalsIgnoreCase("state"))
                {
                    residing_state.setText(value);
                    residing_district.setText("");
                    state_id=id;
                }
                else if(type.equalsIgnoreCase("area"))
                {
                    residing_district.setText(value);
                    area_id=id;
                }

            }
        };
        // State picker callback: it records state_id and looks that id up in selectedCountry's
        // states so residingdistrict() can list its areas. The type argument is not used here.
        subcountrydialog=new SubCountryDialog.selection() {
            @Override
            public void selection(String value, String id, String type) {
                residing_state.setText(value);
                state_id=id;
                // The same last-match-wins, case-insensitive lookup sets selectedState; it relies
                // on selectedCountry having been set by the country callback.
                for(int i=0;i<selectedCountry.getStates().size();i++)

                {
                    if(state_id.equalsIgnoreCase( selectedCountry.getStates().get(i).getId())){
                        selectedState=selectedCountry.getStates().get(i);
                    }
                }
            }
        };
        // The district picker returns only a name, so area_id is cleared rather than left holding
        // the id of an earlier area.
        statedialog=new PartnerStateDialog.selection() {
            @Override
            public void selection(String value) {
                residing_district.setText(value);
                area_id="";
            }
        };
        // One callback serves every plain list picker. The key given in the dialog's arguments,
        // such as "fromage" or "star", chooses which field receives the value; keys are compared
        // ignoring case, and the first matching branch wins.
        basicdialog=new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String value, String key) {
              if(key.equalsIgnoreCase("marital")){
                  marital_status.setText(value);
              }else if(key.equalsIgnoreCase("fromage")){
                  age.setText(value);

              }
              else if(key.equalsIgnoreCase("toage")){
                  toage.setText(value);
              }else if(key.equalsIgnoreCase("fromheight")){
                  height.setText(value);
              }else if(key.equalsIgnoreCase("toheight")){
                  toheight.setText(value);
              }else if(key.equalsIgnoreCase("physical")){
                  physical_status.setText(value);
              }else if(key.equalsIgnoreCase("caste")){
                  Maincaste.setText(value);
              } else if(key.equalsIgnoreCase("subcaste")){
                  subcast.setText(value);
              }else if(key.equalsIgnoreCase("star")){
                  star.setText(value);

              }else if(key.equalsIgnoreCase("subcaste")){
                  subcast.setText(value);
              }else if(key.equalsIgnoreCase("subcaste")){
                  subcast.setText(value);
              }else if(key.equalsIgnoreCase("subcaste")){
                  subcast.setText(value);
              }
            }
        };
        return  view;

    }

    /**
     * Each field registered here is dispatched by its view id in onClick.
     */
    private void Setonclick_listeners() {
        marital_status.setOnClickListener(this);
        age.setOnClickListener(this);
        toage.setOnClickListener(this);
        height.setOnClickListener(this);
        toheight.setOnClickListener(this);
        physical_status.setOnClickListener(this);
        subcast.setOnClickListener(this);
        Maincaste.setOnClickListener(this);
        star.setOnClickListener(this);
        residing_country.setOnClickListener(this);
        residing_state.setOnClickListener(this);
        residing_district.setOnClickListener(this);
        save.setOnClickListener(this);
        religion.setOnClickListener(this);
    }

    /**
     * Binds the views from the inflated layout; every later step that touches a field depends on
     * this running first.
     */
    private void Initialize_components(View view) {
        marital_status=(EditText)view.findViewById(R.id.marital_status);
        age=(EditText)view.findViewById(R.id.age);
        toage=(EditText)view.findViewById(R.id.toage);
        height=(EditText)view.findViewById(R.id.Height);
        toheight=(EditText)view.findViewById(R.id.toHeight);
        physical_status=(EditText)view.findViewById(R.id.Physical_status);
        subcast=(EditText)view.findViewById(R.id.Subcast);
        Maincaste=(EditText)view.findViewById(R.id.Maincaste);
        star=(EditText)view.findViewById(R.id.Star);
        residing_country=(EditText)view.findViewById(R.id.Residing_country);
        residing_state=(EditText)view.findViewById(R.id.Residing_state);
        residing_district=(EditText)view.findViewById(R.id.Residing_district);
        about_partner=(EditText)view.findViewById(R.id.about_partner);
        save=(Button)view.findViewById(R.id.save);
        religion=(EditText)view.findViewById(R.id.religion);

    }

    /**
     * Routes a tap to its picker or to save. Caste needs a religion picked in this session,
     * because only the religion callback sets religionid; a religion shown from the saved
     * preferences does not count. The country branch sets key before fetching, so the country
     * picker is given "country" as its level.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.marital_status:maritalstatus();break;
            case R.id.age:fromageval();break;
            case R.id.toage:toageval();break;
            case R.id.Height:fromheightval();break;
            case R.id.toHeight:toheightval();break;
            case R.id.Physical_status:physicalstatus();break;
            case R.id.Subcast:subcaste();break;
            case R.id.Maincaste:
                if(religionid.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please select religion",Toast.LENGTH_SHORT).show();
                }else {
                    getCast();
                }

                break;
            case R.id.religion:getReligion();break;
            case R.id.Star:starval();break;
            case R.id.Residing_country:key="country";
    getCountry();
                break;
            case R.id.Residing_state:residingstate();break;
            case R.id.Residing_district:residingdistrict();break;
            case R.id.save:sendPreferenceDetails();break;
        }
    }

    /**
     * Fetches the castes for religionid. A successful reply with at least one caste is stored in
     * casteres and shown in the caste picker; an empty list, an error status or a failure only
     * closes the progress dialog, with no message.
     */
    private void getCast() {

        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Each request builds its own Retrofit instance against Constants.BASE_URL with the Gson
        // converter, so no client state is shared between calls.
        Retrofit retrofit=new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface retroService=retrofit.create(RetrofitInterface.class);
        Call<MainCast> call = retroService.viewCast(religionid);
        call.enqueue(new Callback<MainCast>() {
            @Override
            public void onResponse(Call<MainCast> call, Response<MainCast> response) {
                dialog.dismiss();
                // The user may have left the screen before the reply.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(!response.body().getCaste().isEmpty()) {
                        // Stored before the picker opens, so the caste callback can find the
                        // chosen entry when the user selects it.
                        casteres=response.body();
                        Bundle bundle = new Bundle();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        CasteDialog basic = CasteDialog.newInstance();
                        basic.setSelectionval(castedialog);
                        bundle.putSerializable("list", response.body());
                        basic.setArguments(bundle);
                        basic.show(transaction, "dialog");
                    }
                }
                else{
                    dialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<MainCast> call, Throwable t) {
                dialog.dismiss();

            }
        });

    }

    /**
     * Fetches all religions and opens the religion picker when the list is non-empty. Unlike
     * getCast, it keeps no copy of the reply, because the religion callback receives the chosen id
     * directly.
     */
    private void getReligion() {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        Retrofit retrofit=new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface retroService=retrofit.create(RetrofitInterface.class);
        Call<Religion> call = retroService.viewReligeon();
        call.enqueue(new Callback<Religion>() {
            @Override
            public void onResponse(Call<Religion> call, Response<Religion> response) {
                dialog.dismiss();
                // The user may have left the screen before the reply.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(!response.body().getReligion().isEmpty()){

                        Bundle bundle = new Bundle();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        ReligionDialog basic = ReligionDialog.newInstance();
                        basic.setSelectionval(religiondialog);
                        bundle.putSerializable("list", response.body());
                        basic.setArguments(bundle);
                        basic.show(transaction, "dialog");
                    }
                }
                else{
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
     * Posts the form only when valid() passes. The marital and physical labels are mapped to the
     * codes that partner_edit decodes, so both mappings must change together. For example,
     * "Divorced" is sent as "2", and a label that matches none is sent as an empty string.
     */
    private void sendPreferenceDetails() {
        if(valid()){
            String status="",pstatus="";
            if (marital_status.getText().toString().equalsIgnoreCase("Doesn't matter")){
                status="0";
            }else if (marital_status.getText().toString().equalsIgnoreCase("Widow / Widower")){
                status="1";

            }else if (marital_status.getText().toString().equalsIgnoreCase("Divorced")){
                status="2";


            }else if (marital_status.getText().toString().equalsIgnoreCase("Separated")){
                status="3";

            }else if (marital_status.getText().toString().equalsIgnoreCase("Never Married")){
                status="4";

            }
            if(physical_status.getText().toString().equalsIgnoreCase("Normal")){
                pstatus="0";
            }else if(physical_status.getText().toString().equalsIgnoreCase("Physically Challenged")){
                pstatus="1";
            }

            final ProgressDialog dialog=new ProgressDialog(getActivity());
            dialog.setMessage("Loading.");
            dialog.show();

            // Ranges are sent as one string: ages 25 and 30 become "25 To 30", and heights become
            // "5ft - 152cm To 6ft - 182cm". partner_edit splits on "To" to restore the two fields.
            String age1=age.getText().toString()+" To "+ toage.getText().toString();
            String height1=height.getText().toString()+" To "+toheight.getText().toString();
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit retrofit=new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
            RetrofitInterfacetest retroService=retrofit.create(RetrofitInterfacetest.class);

            // The remaining fields are sent as their displayed text; the ids collected by the
            // pickers are not part of this request.
            Call<Educations> call = retroService.partner_add(userId,status,age1,height1,pstatus,subcast.getText().toString(),Maincaste.getText().toString(),religion.getText().toString(),star.getText().toString(),residing_state.getText().toString(),residing_district.getText().toString(),residing_country.getText().toString(),about_partner.getText().toString());
            call.enqueue(new Callback<Educations>() {
                @Override
                public void onResponse(Call<Educations> call, Response<Educations> response) {
                    dialog.dismiss();
                    // The user may have left the screen before the reply.
                    if (getActivity() == null) return;
                    if(response.isSuccessful()){
                        // A true status shows the server message and pops this screen off the back
                        // stack; false shows the message and keeps the form open for another try.
                        if(response.body().getStatus()) {
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                            getFragmentManager().popBackStackImmediate();
                        }else{
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Educations> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Checks the required fields in a fixed order and marks only the first empty one with an
     * error, so the user fixes them one at a time. Religion, caste, subcaste, star, state,
     * district and the about text may stay empty.
     */
    private boolean valid() {
        boolean res=false;
        if(marital_status.getText().toString().length()==0){
            marital_status.setError("Please select marital status");
        }else if(age.getText().toString().length()==0){
            age.setError("Please select starting age");
        }else if(toage.getText().toString().length()==0){
            toage.setError("Please select ending age");
        } else if(height.getText().toString().length()==0){
            height.setError("Please select starting height");
        }else if(toheight.getText().toString().length()==0){
            toheight.setError("Please select ending height");
        }else if(physical_status.getText().toString().length()==0){
            physical_status.setError("Please select physical status");
        }else if(residing_country.getText().toString().length()==0){
            residing_country.setError("Please select country");
        }
        else {
            res=true;
        }
        return res;
    }

    /**
     * The list index of each label equals its code: "Doesn't matter" is 0 through "Never Married"
     * at 4. sendPreferenceDetails and partner_edit convert with the same mapping.
     */
    private void maritalstatus() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        list.add("Doesn't matter");
        list.add("Widow / Widower");
        list.add("Divorced");
        list.add("Separated");
        list.add("Never Married");
        // The key tells basicdialog which field the picked value goes to.
        bundle.putString("key","marital");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }
    /**
     * Offers the ages 18 to 80 inclusive, 63 entries, as strings; toageval offers the same range.
     */
    private void fromageval() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        for(int i=18;i<=80;i++){
            list.add(Integer.toString(i));
        }
        bundle.putString("key","fromage");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }

    private void toageval() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        for(int i=18;i<=80;i++){

            list.add(Integer.toString(i));
        }
        bundle.putString("key","toage");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }

    /**
     * Offers 38 height labels, in one-inch steps from 4ft to 7ft plus "Above 7ft". toheightval
     * repeats the same list, so any edit must be made in both. No label may contain "To" or "to",
     * because partner_edit splits the stored range on those.
     */
    private void fromheightval() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        list.add("4ft - 121cm");
        list.add("4ft 1in - 124cm");
        list.add("4ft 2in - 127cm");
        list.add("4ft 3in - 129cm");
        list.add("4ft 4in - 132cm");
        list.add("4ft 5in - 134cm");
        list.add("4ft 6in - 137cm");
        list.add("4ft 7in - 139cm");
        list.add("4ft 8in - 142cm");
        list.add("4ft 9in - 144cm");
        list.add("4ft 10in - 147cm");
        list.add("4ft 11in - 149cm");
        list.add("5ft - 152cm");
        list.add("5ft 1in - 154cm");
        list.add("5ft 2in- 157cm");
        list.add("5ft 3in- 160cm");
        list.add("5ft 4in- 162cm");
        list.add("5ft 5in- 165cm");
        list.add("5ft 6in- 167cm");
        list.add("5ft 7in- 170cm");
        list.add("5ft 8in- 172cm");
        list.add("5ft 9in- 175cm");
        list.add("5ft 10in- 177cm");
        list.add("5ft 11in- 180cm");
        list.add("6ft - 182cm");
        list.add("6ft 1in - 185cm");
        list.add("6ft 2in- 187cm");
        list.add("6ft 3in- 190cm");
        list.add("6ft 4in- 193cm");
        list.add("6ft 5in- 195cm");
        list.add("6ft 6in- 198cm");
        list.add("6ft 7in- 200cm");
        list.add("6ft 8in- 203cm");
        list.add("6ft 9in- 205cm");
        list.add("6ft 10in- 208cm");
        list.add("6ft 11in- 210cm");
        list.add("7ft - 213cm");
        list.add("Above 7ft");

        bundle.putString("key","fromheight");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }

    /**
     * Same labels as fromheightval, delivered under the "toheight" key.
     */
    private void toheightval() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        list.add("4ft - 121cm");
        list.add("4ft 1in - 124cm");
        list.add("4ft 2in - 127cm");
        list.add("4ft 3in - 129cm");
        list.add("4ft 4in - 132cm");
        list.add("4ft 5in - 134cm");
        list.add("4ft 6in - 137cm");
        list.add("4ft 7in - 139cm");
        list.add("4ft 8in - 142cm");
        list.add("4ft 9in - 144cm");
        list.add("4ft 10in - 147cm");
        list.add("4ft 11in - 149cm");
        list.add("5ft - 152cm");
        list.add("5ft 1in - 154cm");
        list.add("5ft 2in- 157cm");
        list.add("5ft 3in- 160cm");
        list.add("5ft 4in- 162cm");
        list.add("5ft 5in- 165cm");
        list.add("5ft 6in- 167cm");
        list.add("5ft 7in- 170cm");
        list.add("5ft 8in- 172cm");
        list.add("5ft 9in- 175cm");
        list.add("5ft 10in- 177cm");
        list.add("5ft 11in- 180cm");
        list.add("6ft - 182cm");
        list.add("6ft 1in - 185cm");
        list.add("6ft 2in- 187cm");
        list.add("6ft 3in- 190cm");
        list.add("6ft 4in- 193cm");
        list.add("6ft 5in- 195cm");
        list.add("6ft 6in- 198cm");
        list.add("6ft 7in- 200cm");
        list.add("6ft 8in- 203cm");
        list.add("6ft 9in- 205cm");
        list.add("6ft 10in- 208cm");
        list.add("6ft 11in- 210cm");
        list.add("7ft - 213cm");
        list.add("Above 7ft");

        bundle.putString("key","toheight");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }

    /**
     * sendPreferenceDetails maps these labels to codes: "Normal" is "0" and "Physically
     * Challenged" is "1".
     */
    private void physicalstatus() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        list.add("Normal");
        list.add("Physically Challenged");

        bundle.putString("key","physical");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }

    /**
     * Opens the subcaste picker for the caste chosen in this session. With no chosen caste it
     * prompts for one; a chosen caste with an empty subcaste list shows "No sub cast found"
     * instead.
     */
    private void subcaste() {
        if(casteid.equalsIgnoreCase("")){
            Toast.makeText(getActivity(),"Please select cast",Toast.LENGTH_SHORT).show();
        }else if(subcaste.getSubcaste().size()>0){
            Bundle bundle = new Bundle();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            SubcasteDialog basic = SubcasteDialog.newInstance();
            basic.setSelectionval(subcastedialog);
            bundle.putSerializable("list", subcaste);
            basic.setArguments(bundle);
            basic.show(transaction, "dialog");
        }
else{
            Toast.makeText(getActivity(),"No sub cast found",Toast.LENGTH_SHORT).show();

        }
    }
    private void maincaste() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        RealmResults<CastMain> castmain = realm.where(CastMain.class).findAll();

        for (int i=0;i<castmain.get(0).getCasteobj().size();i++){
            list.add(castmain.get(0).getCasteobj().get(i).getName());
        }
        bundle.putString("key","caste");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }
    /**
     * Offers 27 star names. The chosen name is stored and sent as plain text, and partner_edit
     * puts the saved text back unchanged.
     */
    private void starval() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog basic = BasicinfoDialog.newInstance();
        basic.setbasicInfo(basicdialog);
        ArrayList<String>list=new ArrayList<>();
        list.add("Aswathi");
        list.add("Bharani");
        list.add("Karthika");
        list.add("Rohini");
        list.add("Makeeryam");
        list.add("Thiruvathira");
        list.add("Punartham");
        list.add("Pooyyam");
        list.add("Aayilyam");
        list.add("Makam");
        list.add("Pooram");
        list.add("Uthram");
        list.add("Atham");
        list.add("Chithira");
        list.add("Chothi");
        list.add("Visakam");
        list.add("Anizham");
        list.add("Trikketta");
        list.add("Moolam");
        list.add("Pooraadam");
        list.add("Uthradam");
        list.add("Thiruvonam");
        list.add("Avittam");
        list.add("Chathayam");
        list.add("Pooruruttathi");
        list.add("Uthrattathi");
        list.add("Revathi");
        bundle.putString("key","star");
        bundle.putStringArrayList("listValue",list);
        basic.setArguments(bundle);
        basic.show(transaction, "dialog");
    }
    private void residingcountry() {
        Toast.makeText(getActivity(),"Residing country",Toast.LENGTH_SHORT).show();

    }

    /**
     * Needs a country picked in this session, because only the country callback sets country_id; a
     * country shown from the saved preferences does not enable this. The states list must be
     * non-empty and its first entry must carry an id, otherwise "No states found" is shown.
     */
    private void residingstate() {
        if(country_id!=""&&country_id.length()>0){
            if(selectedCountry.getStates().size()>0){
                if(selectedCountry.getStates().get(0).getId()!=null){
                    System.out.println(selectedCountry.getStates().size()+".......kkk...size");
                    Bundle bundle=new Bundle();
                    FragmentTransaction transaction= getActivity().getSupportFragmentManager().beginTransaction();
                    SubCountryDialog basic= SubCountryDialog.newInstance();
                    basic.setSelectionval( subcountrydialog);
                    bundle.putSerializable("list",selectedCountry);
                    basic.setArguments(bundle);
                    basic.show(transaction,"dialog");
                }
                else {
                    Toast.makeText(getActivity(),"No states found",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getActivity(),"No states found",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getActivity(),"Please select country",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the same checks one level down. It needs state_id, then an area list whose first
     * entry has an id; it reads selectedState, which the state picker callback sets.
     */
    private void residingdistrict() {
        if(state_id!=null&&state_id!=""&&state_id.length()>0){
            if(selectedState.getArea().size()>0){
                if(selectedState.getArea().get(0).getId()!=null){
                    Bundle bundle=new Bundle();
                    FragmentTransaction transaction= getActivity().getSupportFragmentManager().beginTransaction();
                    PartnerStateDialog basic= PartnerStateDialog.newInstance();
                    basic.setSelectionval(statedialog);
                    bundle.putSerializable("list",selectedState);
                    basic.setArguments(bundle);
                    basic.show(transaction,"dialog");
                }
                else {
                    Toast.makeText(getActivity(),"No District found",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getActivity(),"No District found",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getActivity(),"Please select state",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Loads the saved preferences for userId and fills the form from the first partner entry. Only
     * text is restored and none of the id fields are set, so the dependent pickers still need
     * their parent picked again in this session.
     */
    private void partner_edit() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        retrofit2.Retrofit retrofit=new retrofit2.Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface retroService=retrofit.create(RetrofitInterface.class);

        Call<Partner> call = retroService.partner(userId);
        call.enqueue(new Callback<Partner>() {
            @Override
            public void onResponse(Call<Partner> call, Response<Partner> response) {
                dialog.dismiss();
                // An error status or an empty partner list loads nothing and leaves the fields
                // untouched.
                if(response.isSuccessful() && !response.body().getPartner().isEmpty()){

                    // Codes map back to the same labels that sendPreferenceDetails encodes; an
                    // unknown code leaves the field unchanged.
                    if ("0".equalsIgnoreCase(response.body().getPartner().get(0).getMaritalStatus())){
                        marital_status.setText("Doesn't matter");
                    }else if ("1".equalsIgnoreCase(response.body().getPartner().get(0).getMaritalStatus())){
                        marital_status.setText("Widow / Widower");

                    }else if ("2".equalsIgnoreCase(response.body().getPartner().get(0).getMaritalStatus())){
                        marital_status.setText("Divorced");


                    }else if ("3".equalsIgnoreCase(response.body().getPartner().get(0).getMaritalStatus())){
                        marital_status.setText("Separated");

                    }else if ("4".equalsIgnoreCase(response.body().getPartner().get(0).getMaritalStatus())){
                        marital_status.setText("Never Married");

                    }
                    // Ranges saved by this screen look like "25 To 30"; splitting on "To" together
                    // with the spaces around it gives "25" and "30". The lowercase branch splits
                    // on "to" without trimming, so "25 to 30" gives "25 " and " 30".
                    if(response.body().getPartner().get(0).getAge()!=null){
                        if(response.body().getPartner().get(0).getAge().contains("To")){
                            String[] partsage = response.body().getPartner().get(0).getAge().split("\\s*To\\s*");
                            String age_1=partsage[0];
                            String age_2=partsage[1];
                            age.setText(age_1);
                            toage.setText(age_2);
                        }else if(response.body().getPartner().get(0).getAge().contains("to")){
                            String[] partsage = response.body().getPartner().get(0).getAge().split("to");
                            String age_1=partsage[0];
                            String age_2=partsage[1];
                            age.setText(age_1);
                            toage.setText(age_2);
                        }
                    }
                    if(response.body().getPartner().get(0).getHeight()!=null){
                        if(response.body().getPartner().get(0).getHeight().contains("To")){
                            String[] partsheight = response.body().getPartner().get(0).getHeight().split("\\s*To\\s*");
                            String height_1=partsheight[0];
                            String height_2=partsheight[1];
                            height.setText(height_1);
                            toheight.setText(height_2);
                        }else if(response.body().getPartner().get(0).getHeight().contains("to")){
                            String[] partsheight = response.body().getPartner().get(0).getHeight().split("to");
                            String height_1=partsheight[0];
                            String height_2=partsheight[1];
                            height.setText(height_1);
                            toheight.setText(height_2);
                        }
                    }

                    // Codes 0 and 1 map back to the labels offered by physicalstatus(); any other
                    // value leaves the field unchanged.
                    if("0".equalsIgnoreCase(response.body().getPartner().get(0).getPhysicalStatus())){
                        physical_status.setText("Normal");
                    }else if("1".equalsIgnoreCase(response.body().getPartner().get(0).getPhysicalStatus())){
                        physical_status. setText("Physically Challenged");
                    }
                    // These fields were saved as display text, so they are shown as received.
                    subcast.setText(response.body().getPartner().get(0).getSubcaste());
                    religion.setText(response.body().getPartner().get(0).getReligion());
                    Maincaste.setText(response.body().getPartner().get(0).getCaste());
                    star.setText(response.body().getPartner().get(0).getStar());
                    residing_state.setText(response.body().getPartner().get(0).getState());
                    residing_district.setText(response.body().getPartner().get(0).getDistrict());
                    about_partner.setText(response.body().getPartner().get(0).getPartner());
                    residing_country.setText(response.body().getPartner().get(0).getCountry());


                }
                else{
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Partner> call, Throwable t) {
                dialog.dismiss();
                // Only the failure path shows a message. getActivity() is checked because the
                // toast needs a context.
                if (getActivity() != null) Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });

    }
    /**
     * Fetches the country list, keeps it in countryRes for the country callback's id lookup, and
     * opens the country picker with the list and key. Any non-error reply opens the picker, even
     * an empty one, whereas getCast and getReligion first check for an empty list.
     */
    private void getCountry() {

        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        Retrofit retrofit=new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface retroService=retrofit.create(RetrofitInterface.class);
        Call<CountryMain> call = retroService.country();
        call.enqueue(new Callback<CountryMain>() {
            @Override
            public void onResponse(Call<CountryMain> call, Response<CountryMain> response) {
                dialog.dismiss();
                // The user may have left the screen before the reply.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    // Stored before the picker opens, so the selection callback can resolve the
                    // chosen id to a Country.
                    countryRes=response.body();

                    Bundle bundle = new Bundle();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    CountryDialog basic = CountryDialog.newInstance();
                    basic.setSelectionval(itemselection);
                    bundle.putSerializable("list", response.body());
                    bundle.putString("key",key);
                    basic.setArguments(bundle);
                    basic.show(transaction, "dialog");
                }
                else{
                    dialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<CountryMain> call, Throwable t) {
                dialog.dismiss();

            }
        });

    }

}
