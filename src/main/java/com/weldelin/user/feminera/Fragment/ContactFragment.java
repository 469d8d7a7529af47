/*
 * Shows and saves a user's contact address form. On creation it reads the user id from default
 * shared preferences, binds the form fields, and fetches the saved location to prefill the text
 * boxes. Country, state and city are picked through a chain of dialogs. A tap on country downloads
 * the country list and opens a dialog, and its callback stores the matching Country. The state
 * dialog is built from that Country's states, and its callback stores the matching State, whose
 * areas feed the city dialog. The chosen ids live in fields shared by these callbacks and are sent
 * with the typed text when Save passes validation.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.feminera.Dialog.CountryDialog;
import com.weldelin.user.feminera.Dialog.StateDialog;
import com.weldelin.user.feminera.Dialog.SubCountryDialog;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Area;
import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.Pojo.Educations;
import com.weldelin.user.feminera.Pojo.Location;
import com.weldelin.user.feminera.Pojo.Location_sub;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.RealmController;

import io.realm.Realm;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own click listener for the three picker fields and the Save button, dispatching by
 * view id in onClick.
 */
public class ContactFragment extends Fragment implements View.OnClickListener {
private  EditText country_living_in;
    private  EditText Residing_state;
    private  EditText residing_city;
    private  Button  save;
    private  EditText mobile_no,land_line,house_name,locality,post_office,location,land_mark,village,taluk;
    /**
     * Holds the last country list received in getCountry. The country callback searches it to find
     * selectedCountry, so it is null until that request has succeeded once.
     */
    private CountryMain countryRes;
    private CountryDialog.selection itemselection;
    private StateDialog.selection statedialog;
    /**
     * An empty string means nothing is chosen yet. country_id gates getState, and choosing a new
     * country clears state_id and area_id so a city from an earlier country is not sent with it.
     */
    private String country_id="",state_id="",area_id="";
    private Country selectedCountry;
    /**
     * Set to "country" on each tap of the country field and passed to CountryDialog under "key";
     * the itemselection callback branches on the key it receives back.
     */
    private String key="";
    private SubCountryDialog.selection subcountrydialog;
    /**
     * Holds the id of the state chosen in SubCountryDialog. This field, not state_id, is what
     * getCity checks and what sendContactDetails sends as the state id.
     */
    private String residingstateid="";
    private State selectedState;
    private Realm realm;
    private String userId;
    private SharedPreferences prefs;
    private EditText   panchayath,wardno,neighbourhood;

    public ContactFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View view= inflater.inflate(R.layout.fragment_contact_details, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        // This is null when no user id has been stored, and the value is passed unchanged to both
        // the load and save requests.
        userId = prefs.getString("userid", null);
        Initialize_components(view);
        Setup_Listeners();
        // Starts the prefill request; its reply arrives later on the main thread, after the views
        // bound above exist. Prefill only sets text, so the id fields stay empty and a country
        // must be picked again before the state and city pickers open.
        edit_contact();
        // get the Realm instance
        realm = RealmController.with(this.getActivity()).getRealm();
        // Callback handed to CountryDialog. Picking a country resets the state and city text and
        // ids, because those lists depend on the country.
        itemselection=new CountryDialog.selection() {
            @Override
            public void selection(String name, String id, String key) {
                if(key.equalsIgnoreCase("country")){
                    country_living_in.setText(name);
                    Residing_state.setText("");
                    residing_city.setText("");
                    country_id=id;
                    state_id="";
                    area_id="";
                    // Linear search for the Country with the chosen id, ignoring case; if ids
                    // repeat, the last match wins. For example, with ids 1, 2, 3 and id "2"
                    // chosen, selectedCountry becomes the second entry.
                    for(int g=0;g<countryRes.getCountry().size();g++){
                            if(country_id.equalsIgnoreCase(countryRes.getCountry().get(g).getId())){
                                selectedCountry=countryRes.getCountry().get(g);
                            }
                    }
                }
                else  if(key.equalsIgnoreCase("state")){
                    Residing_state.setText(name);
                    residing_city.setText("");
                    area_id="";
                    state_id=id;
                }
                else  if(key.equalsIgnoreCase("area")){
                    residing_city.setText(name);
                    area_id=id;
                }
            }
        };
        // Callback for the state picker. It stores the state id and finds the matching State
        // inside selectedCountry so getCity can list its areas. The city is cleared because it
        // belonged to the old state.
        subcountrydialog=new SubCountryDialog.selection() {
            @Override
            public void selection(String name, String id, String key) {
                Residing_state.setText(name);
                residing_city.setText("");
                area_id="";
                residingstateid=id;
                for(int g=0;g<selectedCountry.getStates().size();g++){
                    if(residingstateid.equalsIgnoreCase(selectedCountry.getStates().get(g).getId())){
                    selectedState=selectedCountry.getStates().get(g);
                    }
                }
            }
        };

        // Callback for the city picker; only the city text and area_id change.
        statedialog=new StateDialog.selection() {
            @Override
            public void selection(String name, String id, String key) {
                residing_city.setText(name);
                area_id=id;
            }
        };
        return view;
    }

    /**
     * Only these four views react to taps; the other fields are plain text input.
     */
    private void Setup_Listeners() {
        country_living_in.setOnClickListener(this);
        Residing_state.setOnClickListener(this);
        residing_city.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void Initialize_components(View view) {

        house_name=(EditText)view.findViewById(R.id.house_name);
        locality=(EditText)view.findViewById(R.id.locality);
        post_office=(EditText)view.findViewById(R.id.post_office);
        country_living_in=(EditText)view.findViewById(R.id.country_living_in);
        Residing_state=(EditText)view.findViewById(R.id.Residing_state);
        residing_city=(EditText)view.findViewById(R.id.residing_city);
        location=(EditText)view.findViewById(R.id.location);
        land_mark=(EditText)view.findViewById(R.id.land_mark);
        village=(EditText)view.findViewById(R.id.village);
        taluk=(EditText)view.findViewById(R.id.taluk);
        mobile_no=(EditText)view.findViewById(R.id.mobile_no);
        save=(Button) view.findViewById(R.id.save);
        land_line=(EditText)view.findViewById(R.id.land_line);
        neighbourhood = (EditText)view.findViewById(R.id.neighbourhood);
        wardno=(EditText)view.findViewById(R.id.wardno);
        panchayath= (EditText)view.findViewById(R.id.panchayath);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Nothing is sent while any required field fails; valid marks the first failing
                // field with an error.
                if(valid()) {
                    sendContactDetails();
                }
                break;
            case R.id.country_living_in:
                // The key is reset on each tap so the dialog is always opened in country mode from
                // here.
                key="country";
                getCountry();
                break;
            case R.id.residing_city:
                getCity();
                break;
            case R.id.Residing_state:
                getState();
                break;


        }

    }



    private void sendContactDetails() {
        // Re-runs the same checks, so a direct call also refuses an incomplete form; the empty
        // branch just does nothing.
        if(!valid()){

        }
        else {
            // The progress dialog is dismissed in every callback path, so it does not stay on
            // screen after the request ends.
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Loading.");
            dialog.show();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A fresh Retrofit client is built for each save, using the shared base URL and Gson
            // to map the JSON reply into Educations.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL).
                   addConverterFactory(GsonConverterFactory.create())
                   .client(builder.build())
                   .build();
            RetrofitInterfacetest interfacetest = retrofit.create(RetrofitInterfacetest.class);
            // Arguments are positional and must match the order declared in
            // RetrofitInterfacetest.location_add. The two empty strings are sent in positions this
            // form supplies no input for. Land line, ward number and neighbourhood go as typed,
            // possibly empty.
            Call<Educations> call = interfacetest.location_add(userId, country_living_in.getText().toString(), Residing_state.getText().toString(), residing_city.getText().toString(), "",country_id,residingstateid,area_id,taluk.getText().toString(),village.getText().toString(),land_line.getText().toString(),house_name.getText().toString(),locality.getText().toString(),mobile_no.getText().toString(),post_office.getText().toString(),land_mark.getText().toString(),location.getText().toString(),"", panchayath.getText().toString(), wardno.getText().toString(), neighbourhood.getText().toString());
           System.out.println(country_id);
            System.out.println(state_id);
            System.out.println(area_id);
            call.enqueue(new Callback<Educations>() {
                @Override
                public void onResponse(Call<Educations> call, Response<Educations> response) {
                    dialog.dismiss();
                    // The user may have left the screen before the reply.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                            // A successful HTTP reply still carries its own status flag. Only true
                            // closes the form by popping the back stack, returning to the previous
                            // screen. False keeps the form open and shows the server message.
                            if(response.body().getStatus()){

                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                                getFragmentManager().popBackStackImmediate();

                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                       dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Educations> call, Throwable t) {
                    // A network failure only hides the progress dialog; the form keeps its input
                    // so Save can be tapped again.
                    dialog.dismiss();

                }
            });

        }

    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so at most one error is shown
     * per attempt. Land line, ward number and neighbourhood are not checked.
     */
    private boolean valid() {
        boolean valid=true;
        if(house_name.getText().toString().length()==0){
            house_name.setError("Please enter house name");
                valid=false;
        } else if(locality.getText().toString().length()==0){
            locality.setError("Please enter locality");
            valid=false;
        }
        else if(post_office.getText().toString().length()==0){
            post_office.setError("Please enter post office");
            valid=false;
        }
        else if(country_living_in.getText().toString().length()==0){
            country_living_in.setError("Please enter country");
            valid=false;
        }
        else if(Residing_state.getText().toString().length()==0){
            Residing_state.setError("Please enter state");
            valid=false;
        }
        else if(residing_city.getText().toString().length()==0){
            residing_city.setError("Please enter city");
            valid=false;
        }
        else if(location.getText().toString().length()==0){
            location.setError("Please enter location");
            valid=false;
        }
        else if(land_mark.getText().toString().length()==0){
            land_mark.setError("Please enter land mark");
            valid=false;
        }
        else if(village.getText().toString().length()==0){
            village.setError("Please enter village");
            valid=false;
        }
        else if(taluk.getText().toString().length()==0){
            taluk.setError("Please enter taluk");
            valid=false;
        }
        else if(mobile_no.getText().toString().length()==0||mobile_no.getText().toString().length()>13 || mobile_no.getText().toString().length()<10){
            mobile_no.setError("Please enter valid mobile number");
            valid=false;
        }
        else if(panchayath.getText().toString().length()==0){
            panchayath.setError("Please enter panchayat");

            valid=false;
        }
       return valid;
    }

    private void getCity() {
        // Requires a state picked in this session. A prefilled state name alone is not enough,
        // because residingstateid only comes from the state callback.
        if (residingstateid == null || residingstateid == "" || residingstateid.length() <= 0) {
            Toast.makeText(getActivity(), "Please select state", Toast.LENGTH_SHORT).show();

        } else {
            if (selectedState.getArea().size() > 0) {
                // A first area with a null id is treated as meaning the state has no cities, the
                // same as an empty list.
                if (selectedState.getArea().get(0).getId() == null) {
                    Toast.makeText(getActivity(), "No city found", Toast.LENGTH_SHORT).show();

                } else {

                    Bundle bundle = new Bundle();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    android.support.v4.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    StateDialog dialog = StateDialog.newInstance();
                    dialog.setSelectionval(statedialog);
                    // The whole State is passed serialized under "list", and the dialog reports
                    // the pick back through statedialog.
                    bundle.putSerializable("list",selectedState);
                    dialog.setArguments(bundle);
                    dialog.show(fragmentTransaction, "dialog");
                }
            } else {
                Toast.makeText(getActivity(), "No city found", Toast.LENGTH_SHORT).show();

            }
        }
    }

    private void getState() {
        // country_id is set only by the country callback, so this check fails until a country is
        // picked, even when the field shows a prefilled name.
        if (country_id == "" || country_id.length() <= 0) {
            Toast.makeText(getActivity(), "Please select country", Toast.LENGTH_SHORT).show();

        } else {
            if (selectedCountry.getStates().size() > 0) {
                // The same rule as for cities applies: a first state with a null id counts as no
                // states.
                if (selectedCountry.getStates().get(0).getId() == null) {
                    Toast.makeText(getActivity(), "No states found", Toast.LENGTH_SHORT).show();

                } else {
                    System.out.println(selectedCountry.getStates().size()+".......kkk...size");
                    Bundle bundle = new Bundle();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    android.support.v4.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                   SubCountryDialog dialog = SubCountryDialog.newInstance();
                    dialog.setSelectionval(subcountrydialog);
                    // The dialog gets the full selected Country and reports the chosen state
                    // through subcountrydialog.
                    bundle.putSerializable("list", selectedCountry);
                    dialog.setArguments(bundle);
                    dialog.show(fragmentTransaction, "dialog");
                }
            } else {
                Toast.makeText(getActivity(), "No states found", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Fills the form from the user's first saved location. A successful response with an empty
     * location list leaves the form empty.
     */
    private void edit_contact() {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        Retrofit retrofit=new Retrofit.Builder().baseUrl(Constants.BASE_URL).
                addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface interface_method=  retrofit.create(RetrofitInterface.class);
        final Call<Location> call=interface_method.location(userId);
        call.enqueue(new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                dialog.dismiss();
                // Only the first entry of the location list is used. An unsuccessful reply leaves
                // the form as it was, without a message.
                if(response.isSuccessful() && !response.body().getLocation().isEmpty()){

                    house_name.setText(response.body().getLocation().get(0).getHouseName());
                    locality.setText(response.body().getLocation().get(0).getLocality());
                    post_office.setText(response.body().getLocation().get(0).getPostOffice());
                    country_living_in.setText(response.body().getLocation().get(0).getCountryname());
                    Residing_state.setText(response.body().getLocation().get(0).getStatename());
                    residing_city.setText(response.body().getLocation().get(0).getCity());
                    location.setText(response.body().getLocation().get(0).getLocation());
                    land_mark.setText(response.body().getLocation().get(0).getLandMark());
                    village.setText(response.body().getLocation().get(0).getVillage());
                    taluk.setText(response.body().getLocation().get(0).getTaluk());
                    mobile_no.setText(response.body().getLocation().get(0).getMobile());
                    land_line.setText(response.body().getLocation().get(0).getLandlineNo());
                    panchayath.setText(response.body().getLocation().get(0).getPanchayath());
                    wardno.setText(response.body().getLocation().get(0).getWard_no());
                    neighbourhood.setText(response.body().getLocation().get(0).getNeighborhood());
                }

            }

            @Override
            public void onFailure(Call<Location> call, Throwable t) {
              dialog.dismiss();
                // The activity check keeps the toast from being shown after the fragment is
                // detached.
                if (getActivity() != null) Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });

    }
    /**
     * Downloads the full country list on every tap of the country field, then opens CountryDialog
     * with it.
     */
    private void getCountry() {
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        Retrofit retrofit=new Retrofit.Builder().baseUrl(Constants.BASE_URL).
                addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface interface_method=  retrofit.create(RetrofitInterface.class);
        final Call<CountryMain> call=interface_method.country();
        call.enqueue(new Callback<CountryMain>() {
            @Override
            public void onResponse(Call<CountryMain> call, Response<CountryMain> response) {
                dialog.dismiss();
                // The reply can arrive after the user has left the screen, and without an attached
                // activity there is no fragment manager to show the dialog.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    // Cached so the country callback can find the chosen Country by id.
                    countryRes=response.body();
                    Bundle bundle = new Bundle();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    android.support.v4.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    // This name shadows the progress dialog inside this block only; the else
                    // branch below still refers to the progress dialog.
                    CountryDialog dialog = CountryDialog.newInstance();
                    dialog.setSelectionval(itemselection);
                    bundle.putSerializable("list", response.body());
                    bundle.putString("key",key);
                    dialog.setArguments(bundle);
                    dialog.show(fragmentTransaction, "dialog");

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
