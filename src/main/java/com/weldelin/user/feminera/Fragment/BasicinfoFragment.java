/*
 * Edits a user's basic profile: on creation it loads the saved values from the server into the
 * form, lets the user change most fields through pick lists, a date picker or server-fed dialogs,
 * checks the input and posts it back. onCreateView binds the views, registers this fragment as the
 * one click handler, starts the profile load and builds the callbacks the dialogs report to.
 * Religion, caste and sub-caste form a chain through shared state: a religion pick sets
 * religionid, a caste pick sets casteid and selects subcast from casteres, and each later picker
 * refuses to open while the earlier id is empty. Several fields are saved as code strings:
 * sendBasicInfo turns their labels into codes and edit_profile turns the codes back into the same
 * labels.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.DatePickerDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.CasteDialog;
import com.weldelin.user.feminera.Dialog.LanguageDialog;
import com.weldelin.user.feminera.Dialog.PhysicalDialog;
import com.weldelin.user.feminera.Dialog.ReligionDialog;
import com.weldelin.user.feminera.Dialog.SubcasteDialog;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Basic;
import com.weldelin.user.feminera.Pojo.Basic_sub;
import com.weldelin.user.feminera.Pojo.Caste;
import com.weldelin.user.feminera.Pojo.Educations;
import com.weldelin.user.feminera.Pojo.Language;
import com.weldelin.user.feminera.Pojo.LanguageSub;
import com.weldelin.user.feminera.Pojo.MainCast;
import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.RealmController;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All interaction goes through the onClick override, which switches on the id of the clicked view
 * to decide which picker to open or whether to save.
 */
public class BasicinfoFragment extends Fragment implements View.OnClickListener {
    /**
     * Most of these fields are filled by pickers rather than typed, and their visible text is the
     * value that sendBasicInfo later reads and encodes.
     */
    private EditText profile_create, user_name, gothra, user_dob, birth_place, marital_status, user_height, user_weight,
            body_type, complexion, physical_status, cast, sub_caste, mother_tongue, languages_known, star,
            suddha_jadhagam, eating_habits, smoking_habits, drinking_habits, about_me;
    /**
     * The religion sent on save is this field's text, not religionid.
     */
    public EditText religion;
    /**
     * These receivers are built in onCreateView and handed to their dialogs through
     * setSelectionval each time a dialog opens.
     */
    private ReligionDialog.selection religiondialog;
    private CasteDialog.selection castedialog;
    private SubcasteDialog.selection subcastedialog;
    /**
     * religionid and casteid start empty, and the caste and sub-caste pickers treat empty as "not
     * chosen yet". Only a pick in the religion or caste dialog sets them. userId is read from the
     * default shared preferences under "userid" and is null when that key is absent.
     */
    private String religiontxt = "", religionid = "", casteid = "", userId;
    /**
     * Holds the last caste response whose caste list was non-empty; castedialog searches it for
     * the entry matching the picked id.
     */
    private MainCast casteres;
    /**
     * The caste entry that matched the last caste pick. The sub-caste dialog receives it whole and
     * shows its sub-caste list.
     */
    private Caste subcast;
    private Button btnSave;
    /**
     * Recreated on each date-of-birth click, so the picker always opens on the current date rather
     * than on the last chosen one.
     */
    private Calendar myCalendar;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Realm realm;
    private SharedPreferences prefs;
    /**
     * Built by Language() from its fixed name list and passed to LanguageDialog as a Serializable
     * argument.
     */
    private Language language;
    private LanguageSub languageSub;
    private LanguageDialog.selection language_val;
    /**
     * Kept as a field so that physicalObj can dismiss the same dialog instance that the
     * physical_status click showed.
     */
    private PhysicalDialog physicalFragment;
    /**
     * One receiver shared by every BasicinfoDialog picker; the "key" string in the dialog's
     * arguments tells it which field to fill.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    private PhysicalDialog.physicalDialog physicalObj;

    private String mParam1;
    private String mParam2;

    /**
     * Built anew inside onClick on each date click; it writes the chosen date into myCalendar and
     * then refreshes the field text.
     */
    private DatePickerDialog.OnDateSetListener date;

    public BasicinfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view1 = inflater.inflate(R.layout.fragment_basicinformation, container, false);
        realm = RealmController.with(getActivity()).getRealm();

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing id gives null here, and that null is passed unchanged to both the profile
        // fetch and the save call.
        userId = prefs.getString("userid", null);

        // The views must be bound first, because Setup_listeners and the profile load both use the
        // EditText fields.
        Initialize_components(view1);

        Setup_listeners();
        // The load runs asynchronously and its callback runs later on the main thread, overwriting
        // field text, so values picked before it returns can be replaced by the stored ones.
        edit_profile();

        // A religion pick stores the new id and clears the caste and sub-caste text, since those
        // names belong to the previously chosen religion.
        religiondialog = new ReligionDialog.selection() {
            @Override
            public void selection(String religionname, String _id) {

                religion.setText(religionname);

                religionid = _id;
                cast.setText("");
                sub_caste.setText("");
            }
        };


        // LanguageDialog reports one string, which replaces the whole languages_known text rather
        // than adding to it.
        language_val = new LanguageDialog.selection() {
            @Override
            public void selection(String language) {
                languages_known.setText(language);
            }
        };

        // A caste pick stores the id, clears the sub-caste text and scans every caste in casteres,
        // comparing ids case-insensitively. The loop does not stop at a match, so if two entries
        // share an id the later one becomes subcast. Example: picking id "12" walks the whole list
        // and keeps the entry whose getId() is "12".
        castedialog = new CasteDialog.selection() {
            @Override
            public void selection(String name, String id) {

                cast.setText(name);

                casteid = id;
                sub_caste.setText("");
                for (int i = 0; i < casteres.getCaste().size(); i++) {
                    if (casteid.equalsIgnoreCase(casteres.getCaste().get(i).getId())) {
                        subcast = casteres.getCaste().get(i);
                        System.out.println(subcast.getId() + "........fff.......id");
                        System.out.println(subcast.getName() + "........fff.......name");
                    }
                }


            }
        };
        // Only the text is set; no sub-caste id is kept, and the save call sends this text.
        subcastedialog = new SubcasteDialog.selection() {
            @Override
            public void selection(String name, String id) {

                sub_caste.setText(name);

            }
        };
        // The chosen entry goes to the field named by the dialog's key, compared
        // case-insensitively; a key that matches no branch changes nothing. The keys must match
        // the strings onClick and the helper methods put into the bundles, for example "maritial"
        // for marital status and "mothertounge" for mother tongue.
        basicdialog = new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String name, String key) {
                if (key.equalsIgnoreCase("createdby")) {
                    profile_create.setText(name);

                } else if (key.equalsIgnoreCase("height")) {
                    user_height.setText(name);

                } else if (key.equalsIgnoreCase("weight")) {
                    user_weight.setText(name);

                } else if (key.equalsIgnoreCase("bodytype")) {
                    body_type.setText(name);

                } else if (key.equalsIgnoreCase("complexion")) {
                    complexion.setText(name);

                } else if (key.equalsIgnoreCase("religion")) {
                    religion.setText(name);

                } else if (key.equalsIgnoreCase("subcaste")) {
                    sub_caste.setText(name);

                } else if (key.equalsIgnoreCase("mothertounge")) {
                    mother_tongue.setText(name);
                } else if (key.equalsIgnoreCase("languagesknown")) {
                    languages_known.setText(name);
                } else if (key.equalsIgnoreCase("suddha")) {

                    suddha_jadhagam.setText(name);
                } else if (key.equalsIgnoreCase("eating")) {

                    eating_habits.setText(name);
                } else if (key.equalsIgnoreCase("smoking")) {

                    smoking_habits.setText(name);
                } else if (key.equalsIgnoreCase("drinking")) {

                    drinking_habits.setText(name);
                } else if (key.equalsIgnoreCase("maritial")) {

                    marital_status.setText(name);
                } else if (key.equalsIgnoreCase("star")) {

                    star.setText(name);
                }
            }
        };
        // PhysicalDialog reports a single value; this callback sets the field and closes the
        // dialog itself through physicalFragment.
        physicalObj = new PhysicalDialog.physicalDialog() {
            @Override
            public void onPhysical(String value) {
                physical_status.setText(value);
                physicalFragment.dismiss();
            }
        };
        return view1;
    }

    /**
     * user_name, gothra, birth_place and about_me get no click listener and are filled by typing;
     * every other bound field, and the save button, goes through onClick.
     */
    private void Setup_listeners() {

        profile_create.setOnClickListener(this);

        user_height.setOnClickListener(this);
        user_weight.setOnClickListener(this);
        body_type.setOnClickListener(this);
        complexion.setOnClickListener(this);
        physical_status.setOnClickListener(this);
        religion.setOnClickListener(this);
        sub_caste.setOnClickListener(this);
        mother_tongue.setOnClickListener(this);
        languages_known.setOnClickListener(this);
        star.setOnClickListener(this);
        suddha_jadhagam.setOnClickListener(this);
        eating_habits.setOnClickListener(this);
        smoking_habits.setOnClickListener(this);
        drinking_habits.setOnClickListener(this);
        marital_status.setOnClickListener(this);
        cast.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        user_dob.setOnClickListener(this);


    }

    /**
     * Binds every EditText and the save button from the fragment_basicinformation layout; each id
     * must exist there, because the fields are used later without null checks.
     */
    private void Initialize_components(View v) {
        profile_create = (EditText) v.findViewById(R.id.profile_create);
        user_name = (EditText) v.findViewById(R.id.user_name);
        gothra = (EditText) v.findViewById(R.id.gothra);
        user_dob = (EditText) v.findViewById(R.id.user_dob);
        birth_place = (EditText) v.findViewById(R.id.birth_place);
        marital_status = (EditText) v.findViewById(R.id.marital_status);
        user_height = (EditText) v.findViewById(R.id.user_height);
        user_weight = (EditText) v.findViewById(R.id.user_weight);
        body_type = (EditText) v.findViewById(R.id.body_type);
        complexion = (EditText) v.findViewById(R.id.complexion);
        physical_status = (EditText) v.findViewById(R.id.physical_status);
        religion = (EditText) v.findViewById(R.id.religion);
        cast = (EditText) v.findViewById(R.id.cast);
        sub_caste = (EditText) v.findViewById(R.id.sub_caste);
        mother_tongue = (EditText) v.findViewById(R.id.mother_tongue);
        languages_known = (EditText) v.findViewById(R.id.languages_known);
        star = (EditText) v.findViewById(R.id.star);


        suddha_jadhagam = (EditText) v.findViewById(R.id.suddha_jadhagam);
        eating_habits = (EditText) v.findViewById(R.id.eating_habits);
        smoking_habits = (EditText) v.findViewById(R.id.smoking_habits);

        drinking_habits = (EditText) v.findViewById(R.id.drinking_habits);
        about_me = (EditText) v.findViewById(R.id.about_me);


        btnSave = (Button) v.findViewById(R.id.save);

    }


    /**
     * Most branches put a "key" naming the target field and a "listValue" list of choices into the
     * bundle, attach it to the BasicinfoDialog and show it under the tag "dialog"; basicdialog
     * then writes the chosen entry back. The other branches open a date picker, the physical
     * status dialog or a server-fed dialog, or save the form.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Created before the switch for every click; list-picker branches configure and show it,
        // and the other branches leave it aside.
        BasicinfoDialog newFragment = BasicinfoDialog.newInstance();
        newFragment.setbasicInfo(basicdialog);
        switch (v.getId()) {
            case R.id.profile_create:
                ArrayList<String> list_creation = new ArrayList<String>();
                list_creation.add("Self");
                list_creation.add("Parents");
                list_creation.add("Sibling");
                list_creation.add("Friend");
                list_creation.add("Relative");

                // The key "createdby" routes the chosen entry back into profile_create, and the
                // label itself is what gets saved.
                bundle.putString("key", "createdby");
                bundle.putStringArrayList("listValue", list_creation);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");
                break;
            case R.id.user_dob:
                // A fresh calendar set to now, so the dialog opens on today's date each time.
                myCalendar = Calendar.getInstance();
                date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored
                        // without adjustment.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();

                    }

                };
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.user_height:
                // Thirty-seven heights from 4ft to 7ft in one-inch steps, then "Above 7ft". The
                // chosen label is stored and sent as it stands, so this exact text is what the
                // server receives and what edit_profile puts back.
                ArrayList<String> list_height = new ArrayList<String>();
                list_height.add("4ft - 121cm");
                list_height.add("4ft 1in - 124cm");
                list_height.add("4ft 2in - 127cm");
                list_height.add("4ft 3in - 129cm");
                list_height.add("4ft 4in - 132cm");
                list_height.add("4ft 5in - 134cm");
                list_height.add("4ft 6in - 137cm");
                list_height.add("4ft 7in - 139cm");
                list_height.add("4ft 8in - 142cm");
                list_height.add("4ft 9in - 144cm");
                list_height.add("4ft 10in - 147cm");
                list_height.add("4ft 11in - 149cm");
                list_height.add("5ft - 152cm");
                list_height.add("5ft 1in - 154cm");
                list_height.add("5ft 2in- 157cm");
                list_height.add("5ft 3in- 160cm");
                list_height.add("5ft 4in- 162cm");
                list_height.add("5ft 5in- 165cm");
                list_height.add("5ft 6in- 167cm");
                list_height.add("5ft 7in- 170cm");
                list_height.add("5ft 8in- 172cm");
                list_height.add("5ft 9in- 175cm");
                list_height.add("5ft 10in- 177cm");
                list_height.add("5ft 11in- 180cm");
                list_height.add("6ft - 182cm");
                list_height.add("6ft 1in - 185cm");
                list_height.add("6ft 2in- 187cm");
                list_height.add("6ft 3in- 190cm");
                list_height.add("6ft 4in- 193cm");
                list_height.add("6ft 5in- 195cm");
                list_height.add("6ft 6in- 198cm");
                list_height.add("6ft 7in- 200cm");
                list_height.add("6ft 8in- 203cm");
                list_height.add("6ft 9in- 205cm");
                list_height.add("6ft 10in- 208cm");
                list_height.add("6ft 11in- 210cm");
                list_height.add("7ft - 213cm");
                list_height.add("Above 7ft");

                bundle.putString("key", "height");
                bundle.putStringArrayList("listValue", list_height);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");

                break;
            case R.id.user_weight:
                ArrayList<String> data = new ArrayList<String>();

                // weight ranges in steps of 5 kg
                int num = 41;
                // Builds 16 five-kilogram bands: num 41 gives "41 - 45 kg ", then 46, 51 and so
                // on, and the last pass with num 116 gives "116 - 120 kg "; num then becomes 121
                // and ends the loop. Each label keeps its trailing space, and the label text is
                // what gets saved.
                while (num <= 120) {
                    data.add(num + " - " + (num + 4) + " kg ");
                    num = num + 5;
                }

                bundle.putString("key", "weight");
                bundle.putStringArrayList("listValue", data);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");


                break;
            case R.id.body_type:
                ArrayList<String> list_body_type = new ArrayList<String>();
                // "Select" comes first; sendBasicInfo turns it, like any label it does not
                // recognise, into an empty code.
                list_body_type.add("Select");
                list_body_type.add("Slim");
                list_body_type.add("Athletic");
                list_body_type.add("Average");
                list_body_type.add("Heavy");

                bundle.putString("key", "bodytype");
                bundle.putStringArrayList("listValue", list_body_type);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");

                break;
            case R.id.complexion:
                ArrayList<String> list_complexion = new ArrayList<String>();
                // Picking "Select" here makes valid() refuse to save; each of the other five
                // labels becomes a code from 0 to 4 in sendBasicInfo.
                list_complexion.add("Select");
                list_complexion.add("Very Fair");
                list_complexion.add("Fair");
                list_complexion.add("Medium");
                list_complexion.add("Wheatish brown");
                list_complexion.add("Dark");

                bundle.putString("key", "complexion");
                bundle.putStringArrayList("listValue", list_complexion);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");

                break;
            case R.id.marital_status:
                // The order matches the codes 0 to 3 used when saving and when loading, so
                // changing a label here means changing both of those mappings too.
                ArrayList<String> list = new ArrayList<String>();
                list.add("Unmarried");
                list.add("Widow/Widower");
                list.add("Divorced");
                list.add("Seperated");

                bundle.putString("key", "maritial");
                bundle.putStringArrayList("listValue", list);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");

                break;
            // Uses its own dialog type and callback instead of the shared list picker, so a new
            // transaction is begun and physicalFragment is replaced on each click.
            case R.id.physical_status:
                ft = getFragmentManager().beginTransaction();
                physicalFragment = PhysicalDialog.newInstance();
                physicalFragment.setPhysical(physicalObj);
                physicalFragment.show(ft, "dialog");

                break;

            case R.id.religion:
                // Religions come from the server, so the dialog appears only after the fetch
                // returns a non-empty list.
                getReligion();
                break;

            case R.id.cast:
                // religionid is set only by a pick in the religion dialog, not by the loaded
                // profile, so after a load the caste list cannot be requested until a religion is
                // picked again.
                if (religionid.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please select religion", Toast.LENGTH_SHORT).show();
                } else {
                    getCast();
                }
                break;


            case R.id.mother_tongue:
                // Mother tongue goes through the shared list picker, while languages known uses
                // LanguageDialog with its own callback.
                mothertounge();

                break;
            case R.id.languages_known:
                Language();

                break;
            case R.id.star:

                stars();
                break;
            case R.id.suddha_jadhagam:
                // "Yes", "No" and "Don't Know" become the codes 0, 1 and 2 when saved.
                ArrayList<String> list_suddha = new ArrayList<String>();
                list_suddha.add("Yes");
                list_suddha.add("No");
                list_suddha.add("Don't Know");
                bundle.putString("key", "suddha");
                bundle.putStringArrayList("listValue", list_suddha);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");

                break;
            case R.id.eating_habits:
                // Two "Select" entries come before the four habits; either one turns into an empty
                // code on save, and valid() refuses to save while "Select" is left in the field.
                ArrayList<String> list_eating = new ArrayList<String>();
                list_eating.add("Select");
                list_eating.add("Select");
                list_eating.add("Vegetarian");
                list_eating.add("Non vegetarian");
                list_eating.add("Eggetarian");
                list_eating.add("Vegan");

                bundle.putString("key", "eating");
                bundle.putStringArrayList("listValue", list_eating);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");
                break;
            case R.id.smoking_habits:
                ArrayList<String> list_smoking = new ArrayList<String>();
                // Non-smoker, light or social smoker and regular smoker become codes 0, 1 and 2;
                // "Select" is refused by valid().
                list_smoking.add("Select");
                list_smoking.add("Non-smoker");
                list_smoking.add("Light / Social smoker");
                list_smoking.add("Regular Smoker");

                bundle.putString("key", "smoking");
                bundle.putStringArrayList("listValue", list_smoking);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");
                break;
            case R.id.drinking_habits:
                ArrayList<String> list_drinking = new ArrayList<String>();
                // The same pattern as smoking: codes 0, 1 and 2 for the three habits, with
                // "Select" refused by valid().
                list_drinking.add("Select");
                list_drinking.add("Non-drinker");
                list_drinking.add("Light / Social drinker");
                list_drinking.add("Regular drinker");

                bundle.putString("key", "drinking");
                bundle.putString("key", "drinking");
                bundle.putStringArrayList("listValue", list_drinking);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");
                break;
            case R.id.sub_caste:
                // casteid must come from a caste pick; after that the sub-caste dialog opens only
                // when the matched caste has at least one sub-caste, otherwise a toast reports
                // that none were found.
                if (casteid.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please select cast", Toast.LENGTH_SHORT).show();
                } else {
                    if (subcast.getSubcaste().size() > 0) {
                        Bundle bundle1 = new Bundle();
                        FragmentTransaction transaction = getActivity()
                                .getSupportFragmentManager().beginTransaction();
                        SubcasteDialog dialog = SubcasteDialog
                                .newInstance();
                        dialog.setSelectionval(subcastedialog);
                        // The whole Caste entry goes to the dialog as the Serializable "list"
                        // argument, and the dialog reads its sub-castes from it.
                        bundle1.putSerializable("list", subcast);
                        dialog.setArguments(bundle1);
                        dialog.show(transaction, "dialog");
                    } else {
                        Toast.makeText(getActivity(), "No sub cast found", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.save:
                // Saving happens only when valid() passes; the request is then sent asynchronously
                // and its result is handled in sendBasicInfo's callback.
                if (valid()) {
                    sendBasicInfo();
                }
                break;
        }
    }

    /**
     * Uses a fixed pattern with the US locale, so the output does not depend on the device's
     * locale settings; for example 7 January 1995 becomes "07/01/1995", and that string is what
     * gets saved.
     */
    private void updateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        user_dob.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Fetches the castes for religionid and shows them in CasteDialog. The response is stored in
     * casteres only when its caste list is non-empty, so an empty result shows nothing and keeps
     * any earlier response. The progress dialog is dismissed on every outcome: success, HTTP error
     * or network failure.
     */
    private void getCast() {

        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setMessage("Loading.");
        loading.show();
        // A new Retrofit client with the Gson converter is built on every call, against
        // Constants.BASE_URL; each request method in this class repeats the same steps.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        Call<MainCast> call = api.viewCast(religionid);

        call.enqueue(new Callback<MainCast>() {
            @Override
            public void onResponse(Call<MainCast> call, Response<MainCast> response) {
                loading.dismiss();
                if (response.isSuccessful()) {
                    // An empty list opens no dialog and shows no message; the user only sees the
                    // progress dialog close.
                    if (!response.body().getCaste().isEmpty()) {
                        casteres = response.body();
                        Bundle bundle = new Bundle();
                        FragmentTransaction transaction = getActivity()
                                .getSupportFragmentManager().beginTransaction();
                        CasteDialog dialog = CasteDialog
                                .newInstance();
                        dialog.setSelectionval(castedialog);
                        // The full MainCast response goes to the dialog as the Serializable "list"
                        // argument.
                        bundle.putSerializable("list", response.body());
                        dialog.setArguments(bundle);
                        dialog.show(transaction, "dialog");
                    }

                } else {
                    loading.dismiss();

                }
            }

            @Override
            public void onFailure(Call<MainCast> call, Throwable t) {
                loading.dismiss();


            }
        });
    }

    /**
     * Fetches the religion list and opens ReligionDialog with it; the chosen name and id come back
     * through religiondialog. An empty list, an HTTP error or a failure only closes the progress
     * dialog.
     */
    private void getReligion() {

        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setMessage("Loading.");
        loading.show();


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        Call<Religion> call = api.viewReligeon();

        call.enqueue(new Callback<Religion>() {
            @Override
            public void onResponse(Call<Religion> call, Response<Religion> response) {
                 loading.dismiss();
                 if (response.isSuccessful()) {
                     if (!response.body().getReligion().isEmpty()) {
                         Bundle bundle = new Bundle();
                         FragmentTransaction transaction = getActivity()
                                 .getSupportFragmentManager().beginTransaction();
                         ReligionDialog dialog = ReligionDialog
                                 .newInstance();
                         dialog.setSelectionval(religiondialog);
                         bundle.putSerializable("list", response.body());
                         dialog.setArguments(bundle);
                         dialog.show(transaction, "dialog");
                     }
                 } else {
                     loading.dismiss();
                 }
            }

            @Override
            public void onFailure(Call<Religion> call, Throwable t) {
                loading.dismiss();
            }
        });
    }

    /**
     * Checks the required fields in a fixed order, stops at the first problem, marks that field
     * with setError or shows a toast, and returns false. Example: with both user_name and user_dob
     * empty, only user_name is marked, and the date error appears on the next save attempt. It
     * returns true only when no branch matches.
     */
    private boolean valid() {
        if (profile_create.getText().length() == 0) {
            profile_create.setError("Please enter profile created by");
        } else if (user_name.getText().length() == 0) {
            user_name.setError("Please enter username");
        }
        else if (user_dob.getText().length() == 0) {
            user_dob.setError("Please enter dob");
        } else if (marital_status.getText().length() == 0) {
            marital_status.setError("Please enter marital status");
        } else if (user_height.getText().length() == 0) {
            user_height.setError("Please enter user height");
        } else if (user_weight.getText().length() == 0) {
            user_weight.setError("Please enter user weight");
        } else if (complexion.getText().length() > 0 && complexion.getText().toString().equalsIgnoreCase("Select")) {
            Toast.makeText(getActivity(), "Please select complexion", Toast.LENGTH_SHORT).show();
        } else if (physical_status.getText().length() == 0) {
            physical_status.setError("Please enter physical status");
        } else if (religion.getText().length() == 0) {
            religion.setError("Please select religion");
        } else if (mother_tongue.getText().length() == 0) {
            mother_tongue.setError("Please enter mother tongue");
        } else if (languages_known.getText().length() == 0) {
            languages_known.setError("Please enter languages known");
        } else if (star.getText().length() == 0) {
            star.setError("Please enter star");
        }  else if (eating_habits.getText().length() > 0 && eating_habits.getText().toString().equalsIgnoreCase("Select")) {
            Toast.makeText(getActivity(), "Please select eatingn habits", Toast.LENGTH_SHORT).show();
        } else if (smoking_habits.getText().length() > 0 && smoking_habits.getText().toString().equalsIgnoreCase("Select")) {
            Toast.makeText(getActivity(), "Please select smoking habits", Toast.LENGTH_SHORT).show();
        } else if (drinking_habits.getText().length() > 0 && drinking_habits.getText().toString().equalsIgnoreCase("Select")) {
            Toast.makeText(getActivity(), "Please select drinking habits", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }


    /**
     * Reads every field, turns picker labels into the code strings the server stores, and posts
     * them together with userId in one call. Labels are matched case-insensitively, and any text
     * matching no label, including empty text and "Select", becomes "". Profile-created-by,
     * height, weight, religion, caste, sub-caste, star and both language fields are sent as their
     * displayed text.
     */
    private void sendBasicInfo() {
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setMessage("Loading.");
        loading.show();
        String profilecreated, fullname, dob, maritailstatus, birthplace, height, weight,
                bodytype, complection, physicalstatus, subcaste, mothertounge,
                language, starname, jadhagam, eating, smoking, drinking, aboutme, castname, gothraname;

        fullname = user_name.getText().toString();
        dob = user_dob.getText().toString();
        birthplace = birth_place.getText().toString();

        subcaste = sub_caste.getText().toString();
        mothertounge = mother_tongue.getText().toString();
        language = languages_known.getText().toString();
        starname = star.getText().toString();


        aboutme = about_me.getText().toString();

        castname = cast.getText().toString();
        gothraname = gothra.getText().toString();


        //marital
        if (marital_status.getText().toString().equalsIgnoreCase("Unmarried")) {
            maritailstatus = "0";
        } else if (marital_status.getText().toString().equalsIgnoreCase("Widow/Widower")) {
            maritailstatus = "1";
        } else if (marital_status.getText().toString().equalsIgnoreCase("Divorced")) {
            maritailstatus = "2";
        } else if (marital_status.getText().toString().equalsIgnoreCase("Seperated")) {
            maritailstatus = "3";

        } else {
            maritailstatus = "";
        }
        //bodytype
        if (body_type.getText().toString().equalsIgnoreCase("Slim")) {
            bodytype = "0";
        } else if (body_type.getText().toString().equalsIgnoreCase("Athletic")) {
            bodytype = "1";
        } else if (body_type.getText().toString().equalsIgnoreCase("Average")) {
            bodytype = "2";
        } else if (body_type.getText().toString().equalsIgnoreCase("Heavy")) {
            bodytype = "3";
        } else {
            bodytype = "";
        }
        //complection
        if (complexion.getText().toString().equalsIgnoreCase("Very Fair")) {
            complection = "0";
        } else if (complexion.getText().toString().equalsIgnoreCase("Fair")) {
            complection = "1";
        } else if (complexion.getText().toString().equalsIgnoreCase("Medium")) {
            complection = "2";
        } else if (complexion.getText().toString().equalsIgnoreCase("Wheatish brown")) {
            complection = "3";
        } else if (complexion.getText().toString().equalsIgnoreCase("Dark")) {
            complection = "4";
        } else {
            complection = "";
        }
//      profile created by
        profilecreated = profile_create.getText().toString();
        height = user_height.getText().toString();
        //weight
        weight = user_weight.getText().toString();

//physical status
        if (physical_status.getText().toString().equalsIgnoreCase("Normal")) {
            physicalstatus = "0";
        } else if (physical_status.getText().toString().equalsIgnoreCase("Physically Challenged")) {
            physicalstatus = "1";
        } else {
            physicalstatus = "";
        }
        //sudha jadhagam

        if (suddha_jadhagam.getText().toString().equalsIgnoreCase("Yes")) {
            jadhagam = "0";
        } else if (suddha_jadhagam.getText().toString().equalsIgnoreCase("No")) {
            jadhagam = "1";
        } else if (suddha_jadhagam.getText().toString().equalsIgnoreCase("Don't Know")) {
            jadhagam = "2";
        } else {
            jadhagam = "";
        }
        //eating

        if (eating_habits.getText().toString().equalsIgnoreCase("Vegetarian")) {
            eating = "0";
        } else if (eating_habits.getText().toString().equalsIgnoreCase("Non vegetarian")) {
            eating = "1";
        } else if (eating_habits.getText().toString().equalsIgnoreCase("Eggetarian")) {
            eating = "2";
        } else if (eating_habits.getText().toString().equalsIgnoreCase("Vegan")) {
            eating = "3";
        } else {
            eating = "";
        }
        //drinking
        if (drinking_habits.getText().toString().equalsIgnoreCase("Non-drinker")) {
            drinking = "0";
        } else if (drinking_habits.getText().toString().equalsIgnoreCase("Light / Social drinker")) {
            drinking = "1";
        } else if (drinking_habits.getText().toString().equalsIgnoreCase("Regular drinker")) {
            drinking = "2";
        } else {
            drinking = "";
        }
        //smoking
        if (smoking_habits.getText().toString().equalsIgnoreCase("Non-smoker")) {
            smoking = "0";
        } else if (smoking_habits.getText().toString().equalsIgnoreCase("Light / Social smoker")) {
            smoking = "1";
        } else if (smoking_habits.getText().toString().equalsIgnoreCase("Regular Smoker")) {

            smoking = "2";
        } else {
            smoking = "";
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterfacetest api = retrofit.create(RetrofitInterfacetest.class);
        // Java passes these arguments by position, so their order must follow the parameters of
        // basicinfo_add: userId first, then the values in this sequence, with religion read
        // straight from its field.
        Call<Educations> call = api.basicinfo_add(userId, profilecreated,
                fullname, dob, maritailstatus, birthplace, height, weight, bodytype, complection,
                physicalstatus, religion.getText().toString(), subcaste, mothertounge, language, starname, jadhagam, eating, smoking, drinking, aboutme, castname, gothraname);

        call.enqueue(new Callback<Educations>() {
            @Override
            public void onResponse(Call<Educations> call, Response<Educations> response) {
                loading.dismiss();
                if (response.isSuccessful()) {
                    System.out.print("succes");
                           // For a successful HTTP response the body's status decides the outcome:
                           // true shows the server message and pops this fragment off the back
                           // stack at once; false shows the message and keeps the form open. A
                           // non-successful HTTP response only closes the progress dialog.
                           if(response.body().getStatus())
                           {
                               Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                               getFragmentManager().popBackStackImmediate();
                           }
                           else
                           {
                               Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();

                           }

                }
            }

            @Override
            public void onFailure(Call<Educations> call, Throwable t) {
                 // A network failure only closes the progress dialog; the user's entries stay in
                 // the form for another try.
                 loading.dismiss();
            }
        });
    }
    /**
     * Shows 27 fixed star names through the shared list picker under the key "star"; the chosen
     * name is stored and saved as plain text.
     */
    private void stars() {
        Bundle bundle = new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog newFragment = BasicinfoDialog.newInstance();
        newFragment.setbasicInfo(basicdialog);
        ArrayList<String> list = new ArrayList<String>();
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

        bundle.putString("key", "star");
        bundle.putStringArrayList("listValue", list);
        newFragment.setArguments(bundle);
        newFragment.show(ft, "dialog");


    }

    /**
     * Wraps each of the 49 fixed language names in a LanguageSub, collects them in one Language
     * object and hands that to LanguageDialog under the "language" argument; the pick comes back
     * through language_val.
     */
    private void Language() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("Malayalam");
        list.add("Tamil");
        list.add("Kannada");
        list.add("Telugu");
        list.add("Hindi");
        list.add("Arunachali");
        list.add("Assamese");
        list.add("Awadhi");
        list.add("Bengali");
        list.add("Bhojpuri");
        list.add("Brij");
        list.add("Bihari");
        list.add("Chatisgarhi");
        list.add("Dogri");
        list.add("English");
        list.add("French");
        list.add("Garhwali");
        list.add("Garo");
        list.add("Gujrati");
        list.add("Haryanvi");
        list.add("Himachali/Pahari");
        list.add("Kanauji");
        list.add("Kashmiri");
        list.add("Khandesi");
        list.add("Khasi");
        list.add("Konkani");
        list.add("Kutchi");
        list.add("Lepcha");
        list.add("Ladacki");
        list.add("Magahi");
        list.add("Maithili");
        list.add("Manipuri");
        list.add("Marathi");
        list.add("Marwari");
        list.add("Miji");
        list.add("Mizo");
        list.add("Monpa");
        list.add("Nicobarese");
        list.add("Nepali");
        list.add("Odiya");
        list.add("Punjabi");
        list.add("Rajasthani");
        list.add("sanskrit");
        list.add("Santhali");
        list.add("Sindhi");
        list.add("Sourashtra");
        list.add("Tripuri");
        list.add("Tulu");
        list.add("Urdu");
        language = new Language();
        ArrayList<LanguageSub> list_language = new ArrayList<LanguageSub>();
        // One LanguageSub per name, in list order, so the dialog sees the names in the same order
        // as the list above.
        for (int i = 0; i < list.size(); i++) {
            languageSub = new LanguageSub();
            languageSub.setLanguage(list.get(i));
            System.out.println("added language...." + list.get(i));
            list_language.add(languageSub);
        }
        language.setLanguage(list_language);
        for (int i = 0; i < language.getLanguage().size(); i++)
            System.out.println("lanuage added....." + language.getLanguage().get(i).getLanguage());
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();

        LanguageDialog dialog = LanguageDialog
                .newInstance();
        dialog.setSelectionval(language_val);

        bundle.putSerializable("language", language);
        dialog.setArguments(bundle);
        dialog.show(transaction, "dialog");

    }

    /**
     * Shows the same 49 names through the shared list picker under the key "languagesknown", which
     * basicdialog routes into languages_known.
     */
    private void languagesknown() {
        Bundle bundle = new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog newFragment = BasicinfoDialog.newInstance();
        newFragment.setbasicInfo(basicdialog);
        ArrayList<String> list = new ArrayList<String>();
        list.add("Malayalam");
        list.add("Tamil");
        list.add("Kannada");
        list.add("Telugu");
        list.add("Hindi");
        list.add("Arunachali");
        list.add("Assamese");
        list.add("Awadhi");
        list.add("Bengali");
        list.add("Bhojpuri");
        list.add("Brij");
        list.add("Bihari");
        list.add("Chatisgarhi");
        list.add("Dogri");
        list.add("English");
        list.add("French");
        list.add("Garhwali");
        list.add("Garo");
        list.add("Gujrati");
        list.add("Haryanvi");
        list.add("Himachali/Pahari");
        list.add("Kanauji");
        list.add("Kashmiri");
        list.add("Khandesi");
        list.add("Khasi");
        list.add("Konkani");
        list.add("Kutchi");
        list.add("Lepcha");
        list.add("Ladacki");
        list.add("Magahi");
        list.add("Maithili");
        list.add("Manipuri");
        list.add("Marathi");
        list.add("Marwari");
        list.add("Miji");
        list.add("Mizo");
        list.add("Monpa");
        list.add("Nicobarese");
        list.add("Nepali");
        list.add("Odiya");
        list.add("Punjabi");
        list.add("Rajasthani");
        list.add("sanskrit");
        list.add("Santhali");
        list.add("Sindhi");
        list.add("Sourashtra");
        list.add("Tripuri");
        list.add("Tulu");
        list.add("Urdu");
        bundle.putString("key", "languagesknown");
        bundle.putStringArrayList("listValue", list);
        newFragment.setArguments(bundle);
        newFragment.show(ft, "dialog");
    }

    private void getKnowndata() {

    }

    /**
     * Shows the same 49 names as the language pickers through the shared list picker under the key
     * "mothertounge", which basicdialog routes into mother_tongue.
     */
    private void mothertounge() {
        Bundle bundle = new Bundle();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BasicinfoDialog newFragment = BasicinfoDialog.newInstance();
        newFragment.setbasicInfo(basicdialog);
        ArrayList<String> list = new ArrayList<String>();
        list.add("Malayalam");
        list.add("Tamil");
        list.add("Kannada");
        list.add("Telugu");
        list.add("Hindi");
        list.add("Arunachali");
        list.add("Assamese");
        list.add("Awadhi");
        list.add("Bengali");
        list.add("Bhojpuri");
        list.add("Brij");
        list.add("Bihari");
        list.add("Chatisgarhi");
        list.add("Dogri");
        list.add("English");
        list.add("French");
        list.add("Garhwali");
        list.add("Garo");
        list.add("Gujrati");
        list.add("Haryanvi");
        list.add("Himachali/Pahari");
        list.add("Kanauji");
        list.add("Kashmiri");
        list.add("Khandesi");
        list.add("Khasi");
        list.add("Konkani");
        list.add("Kutchi");
        list.add("Lepcha");
        list.add("Ladacki");
        list.add("Magahi");
        list.add("Maithili");
        list.add("Manipuri");
        list.add("Marathi");
        list.add("Marwari");
        list.add("Miji");
        list.add("Mizo");
        list.add("Monpa");
        list.add("Nicobarese");
        list.add("Nepali");
        list.add("Odiya");
        list.add("Punjabi");
        list.add("Rajasthani");
        list.add("sanskrit");
        list.add("Santhali");
        list.add("Sindhi");
        list.add("Sourashtra");
        list.add("Tripuri");
        list.add("Tulu");
        list.add("Urdu");
        bundle.putString("key", "mothertounge");
        bundle.putStringArrayList("listValue", list);
        newFragment.setArguments(bundle);
        newFragment.show(ft, "dialog");


    }

    /**
     * Loads the saved profile for userId and fills the form from the first entry of the response's
     * basic list. Coded fields are turned back into the labels that sendBasicInfo encodes; a null,
     * empty or unknown code leaves that field's current text. religionid and casteid are not set
     * here, so the caste and sub-caste pickers still need fresh picks in this session.
     */
    private void edit_profile() {
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setMessage("please wait");
        loading.show();


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        Call<Basic> call = api.basicProfile(userId);

        call.enqueue(new Callback<Basic>() {
            @Override
            public void onResponse(Call<Basic> call, Response<Basic> response) {
                // The progress dialog is closed in both branches, so the form becomes usable
                // whatever the HTTP outcome.
                if (response.isSuccessful()) {
                    loading.dismiss();
                    // Every read takes element 0 of getBasic(), so the response is expected to
                    // hold at least one entry.
                    profile_create.setText(response.body().getBasic().get(0).getCreatedBy());
                    user_name.setText(response.body().getBasic().get(0).getName());
                    user_dob.setText(response.body().getBasic().get(0).getDob());
                    birth_place.setText(response.body().getBasic().get(0).getBirthPlace());
                    // Null and empty codes are skipped, so a field with no stored value keeps
                    // whatever text it already had.
                    if(response.body().getBasic().get(0).getMaritalStatus()!=null)
                    {
                        if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("0")) {
                            marital_status.setText("Unmarried");
                        } else if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("1")) {
                            marital_status.setText("Widow/Widower");
                        } else if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("2")) {
                            marital_status.setText("Divorced");
                        } else if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("3")) {
                            marital_status.setText("Seperated");
                        }
                    }
                    if(response.body().getBasic().get(0).getBodyType()!=null)
                    {
                        if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("0")) {
                            body_type.setText("Slim");
                        } else if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("1")) {
                            body_type.setText("Athletic");
                        } else if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("2")) {
                            body_type.setText("Average");
                        } else if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("3")) {
                            body_type.setText("Heavy");
                        }
                    } if(response.body().getBasic().get(0).getCaste()!=null)
                {
                    if (!response.body().getBasic().get(0).getCaste().equalsIgnoreCase("")) {
                        cast.setText(response.body().getBasic().get(0).getCaste());

                    }
                }
                    if(response.body().getBasic().get(0).getGothra()!=null)
                    {
                        if (response.body().getBasic().get(0).getGothra().equalsIgnoreCase("")) {

                        }
                        else {
                            gothra.setText(response.body().getBasic().get(0).getGothra());

                        }
                    }
                    // Height and weight come back as the same label text the pickers produce and
                    // are set without checks.
                    user_height.setText(response.body().getBasic().get(0).getHeight());
                    user_weight.setText(response.body().getBasic().get(0).getWeight());
                    if(response.body().getBasic().get(0).getComplexion()!=null)
                    {
                        if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("0")) {
                            complexion.setText("Very Fair");
                        } else if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("1")) {
                            complexion.setText("Fair");
                        } else if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("2")) {
                            complexion.setText("Medium");
                        } else if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("3")) {
                            complexion.setText("Wheatish brown");
                        } else if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("4")) {
                            complexion.setText("Dark");
                        }
                    }
                    if(response.body().getBasic().get(0).getPhysicalStatus()!=null)
                    {
                        if (response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("0")) {
                            physical_status.setText("Normal");
                        } else if (response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("1")) {
                            physical_status.setText("Physically Challenged");
                        }
                    }

                    // These text values are copied directly, without null or empty checks.
                    religion.setText(response.body().getBasic().get(0).getReligion());
                    sub_caste.setText(response.body().getBasic().get(0).getSubcaste());
                    mother_tongue.setText(response.body().getBasic().get(0).getMotherTongue());
                    languages_known.setText(response.body().getBasic().get(0).getLanguage());
                    star.setText(response.body().getBasic().get(0).getStar());
                    // Codes 0, 1 and 2 map back to "Yes", "No" and "Don't Know", mirroring the
                    // encoding in sendBasicInfo.
                    if(response.body().getBasic().get(0).getJadhakam()!=null)
                    {
                        if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("0")) {

                            suddha_jadhagam.setText("Yes");
                        } else if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("1")) {
                            suddha_jadhagam.setText("No");
                        } else if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("2")) {
                            suddha_jadhagam.setText("Don't Know");
                        }
                    }
                    if(response.body().getBasic().get(0).getEating()!=null)
                    {
                        if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("0")) {

                            eating_habits.setText("Vegetarian");
                        } else if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("1")) {
                            eating_habits.setText("Non vegetarian");
                        } else if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("2")) {
                            eating_habits.setText("Eggetarian");
                        } else if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("3")) {
                            eating_habits.setText("Vegan");
                        }
                    }
                    if(response.body().getBasic().get(0).getSmoking()!=null)
                    {
                        if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("0")) {

                            smoking_habits.setText("Non-smoker");
                        } else if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("1")) {
                            smoking_habits.setText("Light / Social smoker");
                        } else if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("2")) {

                            smoking_habits.setText("Regular Smoker");
                        }

                    }
                    if(response.body().getBasic().get(0).getDrinking()!=null)
                    {
                        if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("")) {

                        }
                        else if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("0")) {

                            drinking_habits.setText("Non-drinker");
                        } else if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("1")) {
                            drinking_habits.setText("Light / Social drinker");
                        } else if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("2")) {
                            drinking_habits.setText("Regular drinker");
                        }
                    }
                    about_me.setText(response.body().getBasic().get(0).getAboutMe());

                } else {
                    // On an HTTP error the form keeps its current text and only a console message
                    // is printed.
                    loading.dismiss();
                    System.out.println("not success");
                }
            }

            @Override
            public void onFailure(Call<Basic> call, Throwable t) {
                // A network failure closes the progress dialog and asks the user to try again; the
                // fields keep their current text.
                loading.dismiss();
                Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

}
