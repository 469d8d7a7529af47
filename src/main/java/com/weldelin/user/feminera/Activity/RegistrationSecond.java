/*
 * Second page of a registration flow: it collects profile details, validates them, and posts
 * everything as one multipart form along with the fields handed over from the previous screen.
 * onCreate copies intent extras into fields and views, fills the spinners, and installs callback
 * objects. Those callbacks receive picks from several dialog fragments and write the chosen labels
 * and ids back into the form. Country, state and city selection is a cascade: getCountry caches
 * the server response in countryRes, the country pick sets selectedCountry, the state pick sets
 * selectedState, and each later picker refuses to open until the earlier step is done. On submit,
 * Valid checks the fields in a fixed order, and sendValuesServer maps labels to numeric codes,
 * optionally attaches a compressed photo, and moves on to OTP verification when the server reports
 * success.
 */
package com.weldelin.user.feminera.Activity;

import android.app.AlertDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.CountryDialog;
import com.weldelin.user.feminera.Dialog.PackageDialog;
import com.weldelin.user.feminera.Dialog.StateDialog;
import com.weldelin.user.feminera.Dialog.SubCountryDialog;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Country;
import com.weldelin.user.feminera.Pojo.CountryMain;
import com.weldelin.user.feminera.Pojo.Packages;
import com.weldelin.user.feminera.Pojo.RegisterMain;
import com.weldelin.user.feminera.Pojo.State;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.RealmController;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;
import vn.tungdx.mediapicker.utils.MediaUtils;

/**
 * Implements View.OnClickListener so the fixed-list picker fields (height, education, employment,
 * star, family value, family status) and the photo label share one onClick switch keyed by view
 * id. The other clickable views get anonymous listeners in onCreate.
 */
public class RegistrationSecond extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created lazily by showProgressDialog and reused for every package fetch. getCountry and
     * sendValuesServer create their own local ProgressDialog instead, so dismissProgressDialog
     * never touches those.
     */
    private ProgressDialog pDialog;
    /**
     * Callback handed to every BasicinfoDialog. It is assigned in onCreate, so a picker opened
     * before onCreate finishes would receive a null callback.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    /**
     * Callback for StateDialog, which lists the areas of selectedState; it fills the residing city
     * field and residingcityid.
     */
    private StateDialog.selection statedialog;
    /**
     * Callback for SubCountryDialog, which lists the states of selectedCountry; it fills the
     * residing state field and sets selectedState.
     */
    private SubCountryDialog.selection subcountrydialog;
    /**
     * Holds the most recent country list response. It is set in getCountry before CountryDialog is
     * shown, because the country branch of itemselection searches this list to find
     * selectedCountry.
     */
    private CountryMain countryRes;
    /**
     * Country object whose states feed the residing-state dialog. It stays null until a country is
     * picked, and the residing_state click handler only reads it after country_id has been set by
     * that same pick.
     */
    private Country selectedCountry;
    /**
     * State object whose areas feed the residing-city dialog. It is set by subcountrydialog when a
     * state is picked.
     */
    private State selectedState;
    /**
     * Ids written by itemselection, one for each key it handles. Only country_id is sent to the
     * server; it is also the check the state picker uses to decide whether a country has been
     * chosen.
     */
    private String country_id = "", state_id = "", area_id = "", citizen_id = "";
    //edittext
    private EditText country_livin, residing_state, residing_city, about, aboutpartner, height, citizenship, heigh_education, employedin, parent_contact, family_value, family_status, star, rassi, gothra;
    private Spinner dosham, family_type, physical_status;
    /**
     * Of these label copies, physical_status1, family_type1 and dosham1 are filled from extras in
     * onCreate and used to preselect the matching spinner entry. Each starts as an empty string,
     * so when the extras block is skipped no preselection happens.
     */
    private String about1 = "", aboutpartner1 = "", height1 = "", physical_status1 = "", country_livin1 = "", residing_state1 = "", residing_city1 = "", citizenship1 = "", heigh_education1 = "", employedin1 = "", parent_contact1 = "", family_value1 = "", family_type1 = "", family_status1 = "", star1 = "",
            rassi1 = "", gothra1 = "", dosham1 = "";
    //button and checkbox for terms and conditions
    private Button btn;
    public String ORDERID, BILLING_ADDRESS, BILLING_CITY, BILLING_STATE = "Kerala", BILLING_ZIP, BILLING_COUNTRY = "India", BILLING_EMAIL, BILLING_TEL, BILLING_NAME;
    private String cast = "";
    /**
     * Price of the package last chosen in PackageDialog, set by packageselection together with
     * MEARCHANT_PARAM.
     */
    private String amount = "";
    private CheckBox cbTerms;
    private CountryDialog.selection itemselection;
    /**
     * Tells CountryDialog which field it was opened for: "country" from country_livin or "citizen"
     * from citizenship. getCountry passes it in the bundle and itemselection branches on the key
     * it receives back.
     */
    private String key = "";
    private EditText edtpackage;
    private LinearLayout llPackage, llpackageTwo;
    /**
     * Derived in sendValuesServer from sex and registrationType. As a field it keeps its earlier
     * value when neither sex branch matches.
     */
    private String paymentstatus = "";
    /**
     * The first group of values comes from the previous screen's extras and is sent unchanged.
     * residingstateid and residingcityid are set by the state and city pickers and sent as
     * state_id and city_id. imagepath is set by addImages and stays null until a photo is picked.
     */
    private String profile_created, bgname, sex, marital, relegion, subcaste, mothertoung, countryliv, country_code, mobile, email, password, dateofbirth, residingstateid = "", residingcityid = "", imagepath;
    /**
     * Receives the chosen package from PackageDialog; see its assignment in onCreate.
     */
    private PackageDialog.selection packageselection;
    /**
     * Ward number parsed in Valid. It is only compared against 100 when the WardNo field is
     * non-empty.
     */
    private int ward = 0;
    private TextView txtId, tvTerms;
    /**
     * registrationType is one of "free", "paid" or "offline" once a radio button is checked, and
     * is empty before that. Valid requires it to be non-empty only for male profiles.
     */
    private String MEARCHANT_PARAM, registrationType = "";
    private EditText edtmoreedu, edtmoreemp, edtOther, Panchayath, WardNo, Neighborhood;
    /**
     * Request code that onActivityResult matches to recognise results coming back from the media
     * picker.
     */
    private static final int REQUEST_MEDIA = 100;
    private RadioButton rbFree, rbPaid;
    /**
     * maxWidth and maxHeight form the 700 by 700 bounding box that compressImage fits photos into
     * while keeping their aspect ratio.
     */
    private static final float maxWidth = 700.0f;
    private static final float maxHeight = 700.0f;
    private RadioGroup rgType;
    private Spinner Residing_city;
    private Realm realm;
// urls
    public static final String MERCHANTID = "YOUR_MERCHANT_ID",ACCESSCODE ="YOUR_ACCESS_CODE", REDIRECTURL = Constants.BASE_URL + "ccavenue_response.aspx", CANCELURL = Constants.BASE_URL + "ccavenue_response.aspx",
            RSAKEYURL = Constants.BASE_URL + "GetRSA.aspx";

    /**
     * Order matters here. Views are bound first, extras are copied into them, spinner adapters are
     * installed after the saved labels are read so the preselection can find its entries, and all
     * dialog callbacks are created before any click can open a dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration2);
        realm = RealmController.with(this).getRealm();
        edtOther = (EditText) findViewById(R.id.edtOther);
        cbTerms = (CheckBox) findViewById(R.id.cbTerms);
        about = (EditText) findViewById(R.id.aboutme);
        aboutpartner = (EditText) findViewById(R.id.aboutmypartner);
        height = (EditText) findViewById(R.id.spinnerheight);
        physical_status = (Spinner) findViewById(R.id.spinnerPhysicastatus);
        heigh_education = (EditText) findViewById(R.id.spinnerHeigheducation);
        employedin = (EditText) findViewById(R.id.spinner_employedin);
        parent_contact = (EditText) findViewById(R.id.parents_contact);
        family_value = (EditText) findViewById(R.id.spinner_familyvalue);
        family_type = (Spinner) findViewById(R.id.spinner_familytype);
        family_status = (EditText) findViewById(R.id.spinner_familystatus);
        star = (EditText) findViewById(R.id.spinner_star);
        rassi = (EditText) findViewById(R.id.spinner_rassi);
        gothra = (EditText) findViewById(R.id.parents_gothra);
        dosham = (Spinner) findViewById(R.id.spinner_dosham);
        citizenship = (EditText) findViewById(R.id.spinnerCityzenship);
        residing_state = (EditText) findViewById(R.id.spinnerResidingstate);
        residing_city = (EditText) findViewById(R.id.spinnerResidingcity);
        btn = (Button) findViewById(R.id.button_register);
        country_livin = (EditText) findViewById(R.id.spinnerliving);
        edtpackage = (EditText) findViewById(R.id.edtpackage);
        llPackage = (LinearLayout) findViewById(R.id.llPackage);
        tvTerms = (TextView) findViewById(R.id.tvTerms);
        txtId = (TextView) findViewById(R.id.txtId);
        edtmoreedu = (EditText) findViewById(R.id.edtmoreedu);
        edtmoreemp = (EditText) findViewById(R.id.edtmoreemp);
        rgType = (RadioGroup) findViewById(R.id.rgType);
        rbFree = (RadioButton) findViewById(R.id.rbFree);
        rbPaid = (RadioButton) findViewById(R.id.rbPaid);
        llpackageTwo = (LinearLayout) findViewById(R.id.llpackageTwo);
        Panchayath = (EditText) findViewById(R.id.Panchayath);
        WardNo = (EditText) findViewById(R.id.WardNo);
        Neighborhood = (EditText) findViewById(R.id.Neighborhood);
        // Each choice clears edtpackage so a package picked under "paid" cannot stay filled in
        // after switching to another type. Only "paid" shows llpackageTwo, the package chooser
        // area.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbFree) {
                    edtpackage.setText("");
                    llpackageTwo.setVisibility(View.GONE);
                    registrationType = "free";
                } else {
                    if (i == R.id.rbPaid) {
                        edtpackage.setText("");
                        llpackageTwo.setVisibility(View.VISIBLE);
                        registrationType = "paid";
                    } else {
                        if (i == R.id.rbOffline) {
                            edtpackage.setText("");
                            llpackageTwo.setVisibility(View.GONE);
                            registrationType = "offline";
                        }
                    }
                }
            }
        });
        // These views are routed to this activity's onClick, which opens the matching fixed-list
        // picker, or the photo picker for txtId.
        height.setOnClickListener(this);
        heigh_education.setOnClickListener(this);
        employedin.setOnClickListener(this);
        star.setOnClickListener(this);
        family_value.setOnClickListener(this);
        family_status.setOnClickListener(this);
        txtId.setOnClickListener(this);
        // The extras use the same keys that onBackPressed writes, so values this screen returned
        // to its caller can be fed back in to refill the form when it is reopened. The
        // registration data from the previous screen arrives in the same bundle.
        if (getIntent() != null && getIntent().getExtras() != null) {
            profile_created = getIntent().getExtras().getString("profile");
            bgname = getIntent().getExtras().getString("BGnames");
            sex = getIntent().getExtras().getString("sex");
            // Debug output of the received sex value to standard out.
            System.out.println(sex+".......sex");
            marital = getIntent().getExtras().getString("maritalstatus");
            relegion = getIntent().getExtras().getString("relegion");
            subcaste = getIntent().getExtras().getString("subcaste");
            mothertoung = getIntent().getExtras().getString("mothertoung");
            countryliv = getIntent().getExtras().getString("country_livin");
            country_code = getIntent().getExtras().getString("countrycode");
            mobile = getIntent().getExtras().getString("mobilenumber");
            email = getIntent().getExtras().getString("emailid");
            password = getIntent().getExtras().getString("password");
            dateofbirth = getIntent().getExtras().getString("date");
            cast = getIntent().getExtras().getString("cast");
            about.setText(getIntent().getExtras().getString("about"));
            aboutpartner.setText(getIntent().getExtras().getString("aboutpartner"));
            height.setText(getIntent().getExtras().getString("height"));
            country_livin.setText(getIntent().getExtras().getString("country_livin"));
            physical_status1 = getIntent().getExtras().getString("physical_status");
            residing_state.setText(getIntent().getExtras().getString("residing_state"));
            residing_city.setText(getIntent().getExtras().getString("residing_city"));
            citizenship.setText(getIntent().getExtras().getString("citizenship"));
            heigh_education.setText(getIntent().getExtras().getString("heigh_education"));
            employedin.setText(getIntent().getExtras().getString("employedin"));
            parent_contact.setText(getIntent().getExtras().getString("parent_contact"));
            family_value.setText(getIntent().getExtras().getString("family_value"));
            family_type1 = getIntent().getExtras().getString("family_type");
            family_status.setText(getIntent().getExtras().getString("family_status"));
            star.setText(getIntent().getExtras().getString("star"));
            rassi.setText(getIntent().getExtras().getString("rassi"));
            gothra.setText(getIntent().getExtras().getString("gothra"));
            dosham1 = getIntent().getExtras().getString("dosham");
            Panchayath.setText(getIntent().getExtras().getString("Panchayath"));
            WardNo.setText(getIntent().getExtras().getString("WardNo"));
            Neighborhood.setText(getIntent().getExtras().getString("Neighborhood"));
            edtmoreedu.setText(getIntent().getExtras().getString("more_edu"));
            edtmoreemp.setText(getIntent().getExtras().getString("more_emp"));
            if (physical_status1.toString().length() != 0) {
                if (physical_status1.toString().equals("Normal")) {
                    physical_status.setSelection(0);
                } else {
                    physical_status.setSelection(1);
                }
            }
            // Only male profiles see llPackage, the registration type and package section. Valid
            // and sendValuesServer likewise apply the registration type rules only when sex is
            // "Male".
            if (sex.equalsIgnoreCase("Male")) {
                llPackage.setVisibility(View.VISIBLE);
            } else {
                llPackage.setVisibility(View.GONE);
            }

        }
        // Each tap fetches the package list from the server again and then opens PackageDialog
        // with it.
        edtpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpackage();

            }
        });
        // Shows the package as name and amount joined by a hyphen; for example, name "Gold" with
        // amount "1000" displays "Gold-1000". Valid only checks that this text is non-empty, while
        // amount and MEARCHANT_PARAM hold the raw values.
        packageselection = new PackageDialog.selection() {
            @Override
            public void selection(String name, String merchantParam, String amount1) {
                edtpackage.setText(name + "-" + amount1);
                amount = amount1;
                MEARCHANT_PARAM = merchantParam;
            }
        };
        // These labels must match the strings sendValuesServer compares against: "Normal" becomes
        // code "0" and "Physically Challenged" becomes "1".
        String[] arraySpinner = new String[]{
                "Normal", "Physically Challenged"
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        physical_status.setAdapter(adapter);
        // Restores the saved physical status. "Normal" selects index 0 and any other non-empty
        // label selects index 1; an empty label leaves the spinner on its first entry.
        if (physical_status1.toString().length() != 0) {
            if (physical_status1.toString().equals("Normal")) {
                physical_status.setSelection(0);
            } else {
                physical_status.setSelection(1);
            }
        }
        // The labels must match sendValuesServer's family type mapping: "Joint family" is "0" and
        // "Nuclear family" is "1".
        String[] familytype = new String[]{
                "Joint family", "Nuclear family"
        };
        ArrayAdapter<String> familytype_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, familytype);
        familytype_adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        family_type.setAdapter(familytype_adapter);
        // Restores the saved family type. "Joint family" selects index 0 and any other non-empty
        // label selects "Nuclear family".
        if (family_type1.toString().length() != 0) {
            if (family_type1.toString().equals("Joint family")) {
                family_type.setSelection(0);
            } else {
                family_type.setSelection(1);
            }
        }

        // The three dosham choices, in the index order used by the restore logic below.
        String[] dosham_arraySpinner = new String[]{
                "No", "Yes", "Don't Know"
        };
        ArrayAdapter<String> dosham_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, dosham_arraySpinner);
        dosham_adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        dosham.setAdapter(dosham_adapter);
        // "No" selects index 0 and "Yes" selects index 1; any other non-empty label falls through
        // to index 2, "Don't Know".
        if (dosham1.toString().length() != 0) {
            if (dosham1.toString().equals("No")) {
                dosham.setSelection(0);
            } else if (dosham1.toString().equals("Yes")) {
                dosham.setSelection(1);
            } else {
                dosham.setSelection(2);
            }
        }
        // Handles picks from CountryDialog, routed by the key the dialog echoes back. Picking a
        // country clears the state and city text and hints, because they belong to the old
        // country. It then finds the matching Country in countryRes by case-insensitive id; if
        // several ids match, the last one wins.
        itemselection = new CountryDialog.selection() {
            @Override
            public void selection(String values, String id, String key1) {
                if (key1.equalsIgnoreCase("country")) {
                    country_livin.setText(values);
                    residing_state.setText("");
                    residing_city.setText("");
                    residing_state.setHint("");
                    residing_city.setHint("");
                    country_id = id;
                    for (int i = 0; i < countryRes.getCountry().size(); i++) {
                        if (country_id.equalsIgnoreCase(countryRes.getCountry().get(i).getId())) {
                            selectedCountry = countryRes.getCountry().get(i);
                        }
                    }
                } else if (key1.equalsIgnoreCase("state")) {
                    residing_state.setText(values);
                    residing_city.setText("");
                    residing_city.setHint("");
                    state_id = id;
                } else if (key1.equalsIgnoreCase("area")) {
                    residing_city.setText(values);
                    area_id = id;
                } else if (key1.equalsIgnoreCase("citizen")) {
                    citizenship.setText(values);
                    citizen_id = id;
                }
            }
        };
        // values carries the picked state's id, stored as residingstateid. The loop looks that id
        // up in selectedCountry's states to set selectedState, which the residing_city click
        // handler needs before it can open the city list.
        subcountrydialog = new SubCountryDialog.selection() {
            @Override
            public void selection(String name, String values, String key1) {
                residing_state.setText(name);
                residing_city.setText("");
                residingstateid = values;
                for (int i = 0; i < selectedCountry.getStates().size(); i++) {
                    if (residingstateid.equalsIgnoreCase(selectedCountry.getStates().get(i).getId())) {
                        selectedState = selectedCountry.getStates().get(i);
                    }
                }
            }
        };
        // The city dialog returns the display name and the id; the id is sent later as city_id.
        statedialog = new StateDialog.selection() {
            @Override
            public void selection(String names, String valuess, String key2) {
                residing_city.setText(names);
                residingcityid = valuess;
            }
        };

        // One callback serves every BasicinfoDialog, and key2 is the "key" string each picker
        // method put in its bundle. Choosing "Other" for education reveals edtOther, and
        // sendValuesServer then sends edtOther's text instead of the label.
        basicdialog = new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String values, String key2) {
                if (key2.equalsIgnoreCase("height")) {
                    height.setText(values);
                } else if (key2.equalsIgnoreCase("education")) {
                    heigh_education.setText(values);
                    if (values.equals("Other")) {
                        edtOther.setVisibility(View.VISIBLE);
                    } else {
                        edtOther.setVisibility(View.GONE);
                    }
                } else if (key2.equalsIgnoreCase("employed")) {
                    employedin.setText(values);
                } else if (key2.equalsIgnoreCase("star")) {
                    star.setText(values);
                } else if (key2.equalsIgnoreCase("rassi")) {
                    rassi.setText(values);
                } else if (key2.equalsIgnoreCase("familystatus")) {
                    family_status.setText(values);
                } else if (key2.equalsIgnoreCase("familyvalue")) {
                    family_value.setText(values);
                }
            }
        };

        // The city list opens only when a state id exists and selectedState has at least one area
        // whose first entry has a non-null id. Otherwise a toast says which step is missing or
        // that no city exists. The whole State object is passed as "list".
        residing_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (residingstateid != null && residingstateid != "" && residingstateid.length() > 0) {
                    if (selectedState.getArea().size() > 0) {
                        if (selectedState.getArea().get(0).getId() != null) {
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            StateDialog dialog = StateDialog.newInstance();
                            dialog.setSelectionval(statedialog);
                            bundle.putSerializable("list", selectedState);
                            dialog.setArguments(bundle);
                            dialog.show(transaction, "dialog");
                        } else {
                            Toast.makeText(RegistrationSecond.this, "No city found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RegistrationSecond.this, "No city found", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(RegistrationSecond.this, "Please select state", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Mirrors the city handler one level up. A country must have been picked through
        // CountryDialog, which sets country_id, and selectedCountry must have states with a
        // non-null first id before SubCountryDialog opens.
        residing_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (country_id != "" && country_id.length() > 0) {
                    if (selectedCountry.getStates().size() > 0) {
                        if (selectedCountry.getStates().get(0).getId() != null) {
                            System.out.println(selectedCountry.getStates().size()+".......kkk...size");
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            SubCountryDialog dialog = SubCountryDialog.newInstance();
                            dialog.setSelectionval(subcountrydialog);
                            bundle.putSerializable("list", selectedCountry);
                            dialog.setArguments(bundle);
                            dialog.show(transaction, "dialog");
                        } else {
                            Toast.makeText(RegistrationSecond.this, "No states found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RegistrationSecond.this, "No states found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(RegistrationSecond.this, "Please select country", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both country_livin and citizenship use the same network fetch; the key set just before
        // the fetch decides which field the result fills.
        country_livin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                key = "country";
                getCountry();
            }
        });
        citizenship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key = "citizen";
                getCountry();
            }
        });
        // Nothing is sent unless Valid returns true; Valid has already shown the reason when it
        // returns false.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Valid()) {
                    sendValuesServer();
                }

            }
        });
        // Builds the terms text at click time so it includes bgname, the name passed from the
        // previous screen.
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(RegistrationSecond.this).inflate
                        (R.layout.terms_dialog, viewGroup, false);
                final AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationSecond.this);
                TextView tvCondition = (TextView) dialogView.findViewById(R.id.tvConditions);
                TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
                tvCondition.setText("I am giving the consent to add my personal details and photos " +
                        "to the Wedlock Registry profile. \nI " + bgname + " hereby declare that the information furnished here is true,complete and correct to the best of my " +
                        "knowledge and I am aware that I have to pay an amount of 10000 on the date of engagement If the alliance is through wedlock registry.");
                // setJustificationMode exists only from API level 26 (Android O), so older devices
                // show the text with default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tvCondition.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }
                builder.setView(dialogView);
                final android.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The custom layout has its own cancel label, which closes the dialog.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                    }
                });
            }
        });
    }

    //send values to server
    private void sendValuesServer() {
        // Converts the displayed labels into the numeric codes the server expects and sends one
        // multipart form. Any label that matches none of the known strings is sent as an empty
        // code. The progress dialog shown here is dismissed in both the response and the failure
        // callback.
        final ProgressDialog dialog = new ProgressDialog(RegistrationSecond.this);
        dialog.setMessage("Loading");
        dialog.show();
        String gender = "", marriage = "";
        String bodytype = "", empl_in = "";
        String famvalue = "", famtype = "", famstatus = "";

        // Male profiles send gender "0" and take their payment status from registrationType: free
        // gives "Free", paid gives "Initiated" and offline gives "offline". Female profiles send
        // "1" with payment status "Success" whatever type was chosen.
        if (sex.equalsIgnoreCase("Male")) {
            gender = "0";
            if (registrationType.equalsIgnoreCase("free")) {
                paymentstatus = "Free";
            } else if (registrationType.equalsIgnoreCase("paid")) {
                paymentstatus = "Initiated";
            } else if (registrationType.equalsIgnoreCase("offline")) {
                paymentstatus = "offline";
            }

        } else if (sex.equalsIgnoreCase("Female")) {
            gender = "1";
            paymentstatus = "Success";
        }

        // Marital status is matched case-insensitively and coded 0 to 3 in the order Unmarried,
        // Widow/Widower, Divorced, Separated.
        if (marital.equalsIgnoreCase("Unmarried")) {
            marriage = "0";
        } else if (marital.equalsIgnoreCase("Widow/Widower")) {
            marriage = "1";
        } else if (marital.equalsIgnoreCase("Divorced")) {
            marriage = "2";
        } else if (marital.equalsIgnoreCase("Separated")) {
            marriage = "3";
        }

        // The spinner only holds the two labels installed in onCreate, so bodytype is always "0"
        // or "1"; for example, "Physically Challenged" gives "1".
        if (physical_status.getSelectedItem().toString().equalsIgnoreCase("Normal")) {
            bodytype = "0";
        } else if (physical_status.getSelectedItem().toString().equalsIgnoreCase("Physically Challenged")) {
            bodytype = "1";
        }

        // These labels come from familyvalue(), and their codes follow its list order: Orthodox
        // "0" through Liberal "3".
        if (family_value.getText().toString().equalsIgnoreCase("Orthodox")) {
            famvalue = "0";
        } else if (family_value.getText().toString().equalsIgnoreCase("Traditional")) {
            famvalue = "1";
        } else if (family_value.getText().toString().equalsIgnoreCase("Moderate")) {
            famvalue = "2";
        } else if (family_value.getText().toString().equalsIgnoreCase("Liberal")) {
            famvalue = "3";
        }

        if (family_type.getSelectedItem().toString().equalsIgnoreCase("Joint family")) {
            famtype = "0";
        } else if (family_type.getSelectedItem().toString().equalsIgnoreCase("Nuclear family")) {
            famtype = "1";
        }

        // Family status codes follow the familystatus() list order: Middle Class "0", Upper Middle
        // Class "1", Rich/Affluent "2".
        if (family_status.getText().toString().equalsIgnoreCase("Middle Class")) {
            famstatus = "0";
        } else if (family_status.getText().toString().equalsIgnoreCase("Upper Middle Class")) {
            famstatus = "1";
        } else if (family_status.getText().toString().equalsIgnoreCase("Rich/Affluent")) {
            famstatus = "2";
        }
        // Employment codes do not follow the order of the employed() picker list. For example,
        // "Outside India" is fifth in the picker but is sent as "6", and "Self Employed" is
        // seventh but sent as "4". Change both places together.
        if (employedin.getText().toString().equalsIgnoreCase("Government")) {
            empl_in = "0";
        } else if (employedin.getText().toString().equalsIgnoreCase("Defence")) {
            empl_in = "1";
        } else if (employedin.getText().toString().equalsIgnoreCase("Private")) {
            empl_in = "2";
        } else if (employedin.getText().toString().equalsIgnoreCase("Business")) {
            empl_in = "3";
        } else if (employedin.getText().toString().equalsIgnoreCase("Self Employed")) {
            empl_in = "4";
        } else if (employedin.getText().toString().equalsIgnoreCase("Not Working")) {
            empl_in = "5";
        } else if (employedin.getText().toString().equalsIgnoreCase("Outside India")) {
            empl_in = "6";
        } else if (employedin.getText().toString().equalsIgnoreCase("Co-operative")) {
            empl_in = "7";
        }

        // When "Other" was picked, the free text from edtOther replaces the label. Valid has
        // already required that text to be non-empty.
        String edu_qualification = "";
        if (heigh_education.getText().toString().equals("Other")) {
            edu_qualification = edtOther.getText().toString();
        } else {
            edu_qualification = heigh_education.getText().toString();
        }

        // A longer read timeout than connect and write timeouts gives the server time to handle
        // the registration, which may include an uploaded photo.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterfacetest service = retrofit.create(RetrofitInterfacetest.class);

        // Text fields are read from the views at send time, so anything edited after validation is
        // what goes out. Fields copied from extras are sent exactly as received.
        MultipartBody.Builder build = new MultipartBody.Builder();
        build.setType(MultipartBody.FORM);
        build.addFormDataPart("email", email);
        build.addFormDataPart("password", password);
        build.addFormDataPart("created_by", profile_created);
        build.addFormDataPart("name", bgname);
        build.addFormDataPart("gender", gender);
        build.addFormDataPart("dob", dateofbirth);
        build.addFormDataPart("marital_status", marriage);
        build.addFormDataPart("religion", relegion);
        build.addFormDataPart("subcaste", subcaste);
        build.addFormDataPart("mother_tongue", mothertoung);
        build.addFormDataPart("country", country_livin.getText().toString());
        build.addFormDataPart("mobile", mobile);
        build.addFormDataPart("abt_me", about.getText().toString());
        build.addFormDataPart("abt_partner", aboutpartner.getText().toString());
        build.addFormDataPart("height", height.getText().toString());
        build.addFormDataPart("physicalstatus", bodytype);
        build.addFormDataPart("state", residing_state.getText().toString());
        build.addFormDataPart("city", residing_city.getText().toString());
        build.addFormDataPart("citizen", citizenship.getText().toString());
        build.addFormDataPart("gothra", gothra.getText().toString());
        build.addFormDataPart("raasi", rassi.getText().toString());
        build.addFormDataPart("star", star.getText().toString());
        build.addFormDataPart("jathakam", "");
        // The ids sent here come from three different pickers: country_id from CountryDialog,
        // state_id from SubCountryDialog via residingstateid, and city_id from StateDialog via
        // residingcityid.
        build.addFormDataPart("country_id", country_id);
        build.addFormDataPart("state_id", residingstateid);
        build.addFormDataPart("city_id", residingcityid);
        build.addFormDataPart("education", edu_qualification);
        build.addFormDataPart("employed", empl_in);
        build.addFormDataPart("parentno", parent_contact.getText().toString());
        build.addFormDataPart("family_value", famvalue);
        build.addFormDataPart("family_type", famtype);
        build.addFormDataPart("family_status", famstatus);
        build.addFormDataPart("panchayath",Panchayath.getText().toString());
        build.addFormDataPart("ward_no",WardNo.getText().toString());
        build.addFormDataPart("neighborhood",Neighborhood.getText().toString());
        build.addFormDataPart("caste", cast);
        build.addFormDataPart("payment_status", paymentstatus);
        build.addFormDataPart("more_edu", edtmoreedu.getText().toString());
        build.addFormDataPart("more_emp", edtmoreemp.getText().toString());
        // The photo is optional and only a compressed copy is uploaded, under the part name
        // "file[]". Any exception here is caught, including the one raised when no image was
        // picked and imagepath is still null, and the form is then sent without a file part.
        try {
            if (!imagepath.equals("")) {
                File file = new File(compressImage(imagepath));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                build.addFormDataPart("file[]", file.getName(), requestFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Call initialization
        Call<RegisterMain> registrationCall = service.regestration(build.build());

        // Debug output of the submitted values to standard out; it does not affect the request.
        System.out.println(email);
        System.out.println(profile_created);
        System.out.println(bgname);
        System.out.println(gender);
        System.out.println(dateofbirth);
        System.out.println(marriage);
        System.out.println(relegion);
        System.out.println(subcaste);
        System.out.println(mothertoung);
        System.out.println(country_livin.getText().toString());
        System.out.println(mobile);
        System.out.println(about.getText().toString());
        System.out.println(aboutpartner.getText().toString());
        System.out.println(height.getText().toString());
        System.out.println(bodytype);
        System.out.println(residing_state.getText().toString());
        System.out.println(residing_city.getText().toString());
        System.out.println(citizenship.getText().toString());
        System.out.println(gothra.getText().toString());
        System.out.println(rassi.getText().toString());
        System.out.println(star.getText().toString());
        System.out.println(cast);
        System.out.println("country"+country_id);
        System.out.println("state id...."+residingstateid);
        System.out.println("area id..."+residingcityid);
       System.out.println(heigh_education.getText().toString());
        System.out.println("employedstatusId" + empl_in);
        System.out.println(parent_contact.getText().toString());
        System.out.println("familyvalueId" + famvalue);
        System.out.println("family type" + famtype);
        System.out.println("family status" + famstatus);
        System.out.println("paymentstatus" + paymentstatus);
        // Success requires a 2xx response whose first register entry has status "Success",
        // compared case-insensitively. The returned matrimony id goes to OTPVerification. Both
        // this screen and the first registration screen are finished, so Back cannot return to the
        // form. A non-success status shows the server's message; a non-2xx response is only
        // logged.
        registrationCall.enqueue(new Callback<RegisterMain>() {
            @Override
            public void onResponse(Call<RegisterMain> call, Response<RegisterMain> response) {
                dialog.dismiss();
                System.out.println("respone..........." + response);
                if (response.isSuccessful()) {
                    if (response.body().getRegister().get(0).getStatus().equalsIgnoreCase("Success")) {
                        // The toast is wrapped so a failure to show it cannot stop the navigation
                        // that follows.
                        try {
                            Toast.makeText(RegistrationSecond.this, "Successfully Registered", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                        Intent intent = new Intent(RegistrationSecond.this, OTPVerification.class);
                        intent.putExtra("userId", response.body().getRegister().get(0).getMatrimony_id());
                        startActivity(intent);
                        RegistrationFirst.context.finish();
                        finish();
                    } else {
                        Toast.makeText(RegistrationSecond.this, response.body().getRegister().get(0).getMessage() + ".move  backspace to make the changes", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("not successsssss" + response.message());
                }
            }

            // Network or conversion failures end up here. The dialog is dismissed and a generic
            // retry message is shown; the form stays filled so the user can try again.
            @Override
            public void onFailure(Call<RegisterMain> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
                Toast.makeText(RegistrationSecond.this, "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a non-cancelable success message whose OK button finishes this screen and opens Login.
     */
    private void Confirmation_box() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(RegistrationSecond.this);
        builder.setMessage("Your registration with wedlock.example has been completed successfully.Please verify your email ID by clicking on the link we have sent to your mail")
                .setTitle("Success")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                                Intent intent = new Intent(RegistrationSecond.this, Login.class);
                                startActivity(intent);

                            }
                        });

        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checks the fields in a fixed order, shows the first problem found, and returns false. It
     * returns true only when every check passes and the terms box is ticked. The parent contact
     * check decides whether the family, star and registration type checks run at all.
     */
    private boolean Valid() {
        boolean valid = false;
        // The ward is parsed only for 1 to 3 characters, which keeps the number small. Longer
        // input is rejected by the ward check below without being parsed.
        if (WardNo.getText().length() != 0 && WardNo.getText().length() < 4) {
            ward = Integer.parseInt(WardNo.getText().toString());
        }
        System.out.println(ward+"...............ward........"+WardNo.getText().length());
        if (height.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Height", Toast.LENGTH_LONG).show();
        } else if (physical_status.getSelectedItem().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Physical status", Toast.LENGTH_LONG).show();
        } else if (country_livin.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), " Select Country Living ", Toast.LENGTH_LONG).show();
        } else if ((WardNo.getText().length() != 0 && (WardNo.getText().length() >= 4)) || ((WardNo.getText().length() != 0) && ward > 100) || WardNo.getText().toString().equals("0")){
            Toast.makeText(getApplicationContext(), "Enter a valid ward number", Toast.LENGTH_LONG).show();
        }
        else if (citizenship.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Citizenship", Toast.LENGTH_LONG).show();
        } else if (heigh_education.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Your Heigher education", Toast.LENGTH_LONG).show();
        } else if (heigh_education.getText().toString().equals("Other") && edtOther.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter Your Heigher education", Toast.LENGTH_LONG).show();
        } else if (employedin.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select your job", Toast.LENGTH_SHORT).show();
        }
        else if (((parent_contact.getText().toString().length() != 0) && (parent_contact.getText().toString().length() >= 10) && (parent_contact.getText().toString().length() <= 13))) {
            if (family_value.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "Select Family Value", Toast.LENGTH_SHORT).show();
            } else if (family_type.getSelectedItem().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "Select Family Type", Toast.LENGTH_SHORT).show();
            } else if (family_status.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "Select Family Status", Toast.LENGTH_SHORT).show();
            } else if (star.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "Select Star", Toast.LENGTH_SHORT).show();
            } else if (sex.equalsIgnoreCase("Male") && registrationType.length() == 0) {
                Toast.makeText(getApplicationContext(), "Select Registration Type", Toast.LENGTH_SHORT).show();
            } else if (sex.equalsIgnoreCase("Male") && registrationType.equals("paid")) {
                if (edtpackage.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Select Package", Toast.LENGTH_SHORT).show();
                } else {
                    if (cbTerms.isChecked()) {
                        valid = true;
                    } else {
                        Toast.makeText(getApplicationContext(), "Select Terms & Conditions", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (cbTerms.isChecked()) {
                    valid = true;
                } else {
                    Toast.makeText(getApplicationContext(), "Select Terms & Conditions", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            // This case marks the field itself with an error message instead of showing a toast.
            parent_contact.setError("Enter Contact Number of Parent");
        }
        return valid;
    }

    /**
     * Opens the fixed-list picker that belongs to the tapped view. Education first clears edtOther
     * so earlier free text cannot be sent with a new label.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinner_familyvalue:
                familyvalue();
                break;
            case R.id.spinner_familystatus:
                familystatus();
                break;
            case R.id.spinnerheight:
                setHeight();
                break;
            case R.id.spinner_employedin:
                employed();
                break;
            case R.id.spinner_star:
                stars();
                break;
            case R.id.spinnerHeigheducation:
                edtOther.setText("");
                setEducation();
                break;
            case R.id.txtId:
                fetchImages();
                break;
        }
    }

    /**
     * Opens the media picker for a single photo. Cropping is enabled and the aspect ratio is free;
     * the result arrives in onActivityResult under REQUEST_MEDIA.
     */
    private void fetchImages() {
        MediaOptions.Builder builder = new MediaOptions.Builder();
        MediaOptions options = builder.setIsCropped(true).setFixAspectRatio(false).canSelectMultiPhoto(false).build();
        MediaPickerActivity.open(this, REQUEST_MEDIA, options);
    }

    /**
     * Ignores results from other requests and cancelled picks. Each item goes through addImages,
     * which overwrites imagepath, so if several items arrived the last one wins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            ArrayList<MediaItem> mediaItemSelected = MediaPickerActivity.getMediaItemSelected(data);
            if (mediaItemSelected != null) {
                for (int i = 0; i < mediaItemSelected.size(); i++) {
                    addImages(mediaItemSelected.get(i));
                }
            }
        }
    }

    /**
     * Uses the cropped file's path when a cropped URI exists, and the original path otherwise. In
     * both cases txtId shows the original URI.
     */
    private void addImages(MediaItem mediaItemSelected) {
        if (mediaItemSelected.getUriCropped() == null) {
            imagepath = mediaItemSelected.getPathOrigin(this);
            txtId.setText(mediaItemSelected.getUriOrigin().toString());
        } else {
            imagepath = mediaItemSelected.getPathCropped(this);
            txtId.setText(mediaItemSelected.getUriOrigin().toString());
        }

    }

    /**
     * Every list picker follows this pattern: a new BasicinfoDialog shares the basicdialog
     * callback, "key" routes the pick back to the right field, and "listValue" holds the options.
     * These labels must match the strings sendValuesServer turns into codes.
     */
    private void familystatus() {
        final Bundle bundle = new Bundle();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.DialogFragment dialogFragment = BasicinfoDialog.newInstance();
        ((BasicinfoDialog) dialogFragment).setbasicInfo(basicdialog);
        ArrayList<String> finalflag = new ArrayList<>();
        finalflag.add("Middle Class");
        finalflag.add("Upper Middle Class");
        finalflag.add("Rich/Affluent");
        bundle.putString("key", "familystatus");
        bundle.putStringArrayList("listValue", finalflag);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * The option order here defines the codes sendValuesServer sends: Orthodox "0", Traditional
     * "1", Moderate "2", Liberal "3".
     */
    private void familyvalue() {
        final Bundle bundle = new Bundle();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.DialogFragment dialogFragment = BasicinfoDialog.newInstance();
        ((BasicinfoDialog) dialogFragment).setbasicInfo(basicdialog);
        ArrayList<String> finalflag = new ArrayList<>();
        finalflag.add("Orthodox");
        finalflag.add("Traditional");
        finalflag.add("Moderate");
        finalflag.add("Liberal");
        bundle.putString("key", "familyvalue");
        bundle.putStringArrayList("listValue", finalflag);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * Opens the list under key "rassi"; basicdialog writes the pick into the rassi field, whose
     * text is sent unchanged as "raasi".
     */
    private void rassi() {
        final Bundle bundle = new Bundle();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.DialogFragment dialogFragment = BasicinfoDialog.newInstance();
        ((BasicinfoDialog) dialogFragment).setbasicInfo(basicdialog);
        ArrayList<String> finalflag = new ArrayList<>();
        finalflag.add("Dhanu(Saggitarius)");
        finalflag.add("Kanya Rashi(Virgo)");
        finalflag.add("Kark Rashi(Cancer)");
        finalflag.add("Kumbha(Aquarius)");
        finalflag.add("Makar(Capricorn)");
        finalflag.add("Meen(Pisces)");
        finalflag.add("Mesh(Aries)");
        finalflag.add("Mithun(Gemini)");
        finalflag.add("Simha(Leo)");
        finalflag.add("Tula(Libra)");
        finalflag.add("Vrishchik(Scorpio)");
        bundle.putString("key", "rassi");
        bundle.putStringArrayList("listValue", finalflag);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * Opens the list under key "star"; the picked name is sent as plain text, not as a code.
     */
    private void stars() {
        final Bundle bundle = new Bundle();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.DialogFragment dialogFragment = BasicinfoDialog.newInstance();
        ((BasicinfoDialog) dialogFragment).setbasicInfo(basicdialog);
        ArrayList<String> starList = new ArrayList<>();
        starList.add("Aswathi");
        starList.add("Bharani");
        starList.add("Karthika");
        starList.add("Rohini");
        starList.add("Makeeryam");
        starList.add("Thiruvathira");
        starList.add("Punartham");
        starList.add("Pooyyam");
        starList.add("Aayilyam");
        starList.add("Makam");
        starList.add("Pooram");
        starList.add("Uthram");
        starList.add("Atham");
        starList.add("Chithira");
        starList.add("Chothi");
        starList.add("Visakam");
        starList.add("Anizham");
        starList.add("Trikketta");
        starList.add("Moolam");
        starList.add("Pooraadam");
        starList.add("Uthradam");
        starList.add("Thiruvonam");
        starList.add("Avittam");
        starList.add("Chathayam");
        starList.add("Pooruruttathi");
        starList.add("Uthrattathi");
        starList.add("Revathi");
        bundle.putString("key", "star");
        bundle.putStringArrayList("listValue", starList);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * The display order here differs from the code order in sendValuesServer, which matches on the
     * label text, not on the position in this list.
     */
    private void employed() {
        final Bundle bundle = new Bundle();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.DialogFragment dialogFragment = BasicinfoDialog.newInstance();
        ((BasicinfoDialog) dialogFragment).setbasicInfo(basicdialog);
        ArrayList<String> finalflag = new ArrayList<>();
        finalflag.add("Government");
        finalflag.add("Defence");
        finalflag.add("Private");
        finalflag.add("Business");
        finalflag.add("Outside India");
        finalflag.add("Co-operative");
        finalflag.add("Self Employed");
        finalflag.add("Not Working");
        bundle.putString("key", "employed");
        bundle.putStringArrayList("listValue", finalflag);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "dialog");


    }

    /**
     * "Other" must stay spelled exactly so, because basicdialog, Valid and sendValuesServer all
     * compare against it to handle the free-text education field.
     */
    private void setEducation() {
        final Bundle bundle = new Bundle();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.DialogFragment dialogFragment = BasicinfoDialog.newInstance();
        ((BasicinfoDialog) dialogFragment).setbasicInfo(basicdialog);
        ArrayList<String> grouplist = new ArrayList<String>();
        grouplist.add("Aeronautical Engineering");
        grouplist.add("Aviation Degree");
        grouplist.add("BAMS");
        grouplist.add("BBA");
        grouplist.add("BCA");
        grouplist.add("BCom");
        grouplist.add("BDS");
        grouplist.add("BE");
        grouplist.add("BFA");
        grouplist.add("BFM");
        grouplist.add("BFT");
        grouplist.add("BGL");
        grouplist.add("BHM");
        grouplist.add("BHMS");
        grouplist.add("BL");
        grouplist.add("BLIS");
        grouplist.add("BMM(MASS MEDIA)");
        grouplist.add("Bphil");
        grouplist.add("BPT");
        grouplist.add("BSc");
        grouplist.add("BSc IT/ComputerSCience");
        grouplist.add("BSMS");
        grouplist.add("BSW");
        grouplist.add("BUMS");
        grouplist.add("B Arch");
        grouplist.add("B Pharm");
        grouplist.add("B Plan");
        grouplist.add("B Tech");
        grouplist.add("CA");
        grouplist.add("CFA");
        grouplist.add("CS");
        grouplist.add("Diploma");
        grouplist.add("High School");
        grouplist.add("HSC");
        grouplist.add("IAS");
        grouplist.add("ICWA");
        grouplist.add("IES");
        grouplist.add("IFS");
        grouplist.add("IPS");
        grouplist.add("IRS");
        grouplist.add("LLB");
        grouplist.add("LLM");
        grouplist.add("MA");
        grouplist.add("MBA");
        grouplist.add("MBBS");
        grouplist.add("MCA");
        grouplist.add("MD/MS(Medical)");
        grouplist.add("MDS");
        grouplist.add("ME");
        grouplist.add("MFM");
        grouplist.add("MHM");
        grouplist.add("MHRM");
        grouplist.add("ML");
        grouplist.add("MLIS");
        grouplist.add("MPT");
        grouplist.add("MSW");
        grouplist.add("MVSc");
        grouplist.add("M Arch");
        grouplist.add("M Com");
        grouplist.add("M Ed");
        grouplist.add("M Phill");
        grouplist.add("M Tech");
        grouplist.add("MS(Engg.)");
        grouplist.add("MSc IT/Computer Science");
        grouplist.add("Other Batchelor Degree");
        grouplist.add("Other Master Degree");
        grouplist.add("PGDCA");
        grouplist.add("PGDM");
        grouplist.add("PhD");
        grouplist.add("Polytechnic");
        grouplist.add("Trade School");
        grouplist.add("Other");
        bundle.putString("key", "education");
        bundle.putStringArrayList("listValue", grouplist);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * The picked label, such as "5ft 4in- 162cm", is sent verbatim as the height field.
     */
    private void setHeight() {
        final Bundle bundle = new Bundle();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.DialogFragment dialogFragment = BasicinfoDialog.newInstance();
        ((BasicinfoDialog) dialogFragment).setbasicInfo(basicdialog);
        ArrayList<String> grouplist = new ArrayList<String>();
        grouplist.add("4ft - 121cm");
        grouplist.add("4ft 1in - 124cm");
        grouplist.add("4ft 2in - 127cm");
        grouplist.add("4ft 3in - 129cm");
        grouplist.add("4ft 4in - 132cm");
        grouplist.add("4ft 5in - 134cm");
        grouplist.add("4ft 6in - 137cm");
        grouplist.add("4ft 7in - 139cm");
        grouplist.add("4ft 8in - 142cm");
        grouplist.add("4ft 9in - 144cm");
        grouplist.add("4ft 10in - 147cm");
        grouplist.add("4ft 11in - 149cm");
        grouplist.add("5ft - 152cm");
        grouplist.add("5ft 1in - 154cm");
        grouplist.add("5ft 2in- 157cm");
        grouplist.add("5ft 3in- 160cm");
        grouplist.add("5ft 4in- 162cm");
        grouplist.add("5ft 5in- 165cm");
        grouplist.add("5ft 6in- 167cm");
        grouplist.add("5ft 7in- 170cm");
        grouplist.add("5ft 8in- 172cm");
        grouplist.add("5ft 9in- 175cm");
        grouplist.add("5ft 10in- 177cm");
        grouplist.add("5ft 11in- 180cm");
        grouplist.add("6ft - 182cm");
        grouplist.add("6ft 1in - 185cm");
        grouplist.add("6ft 2in- 187cm");
        grouplist.add("6ft 3in- 190cm");
        grouplist.add("6ft 4in- 193cm");
        grouplist.add("6ft 5in- 195cm");
        grouplist.add("6ft 6in- 198cm");
        grouplist.add("6ft 7in- 200cm");
        grouplist.add("6ft 8in- 203cm");
        grouplist.add("6ft 9in- 205cm");
        grouplist.add("6ft 11in- 210cm");
        grouplist.add("7ft - 213cm");
        grouplist.add("Above 7ft");
        bundle.putString("key", "height");
        bundle.putStringArrayList("listValue", grouplist);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * Hands the current entries back to the caller under the same keys onCreate reads, so the form
     * can be refilled if this screen is opened again. rassi, gothra and dosham are returned as
     * empty strings, not read from their views.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("about", about.getText().toString());
        intent.putExtra("aboutpartner", aboutpartner.getText().toString());
        intent.putExtra("height", height.getText().toString());
        intent.putExtra("physical_status", physical_status.getSelectedItem().toString());
        intent.putExtra("country_livin", country_livin.getText().toString());
        intent.putExtra("residing_state", residing_state.getText().toString());
        intent.putExtra("residing_city", residing_city.getText().toString());
        intent.putExtra("citizenship", citizenship.getText().toString());
        intent.putExtra("heigh_education", heigh_education.getText().toString());
        intent.putExtra("employedin", employedin.getText().toString());
        intent.putExtra("parent_contact", parent_contact.getText().toString());
        intent.putExtra("family_value", family_value.getText().toString());
        intent.putExtra("family_type", family_type.getSelectedItem().toString());
        intent.putExtra("family_status", family_status.getText().toString());
        intent.putExtra("star", star.getText().toString());
        intent.putExtra("rassi", "");
        intent.putExtra("gothra", "");
        intent.putExtra("dosham", "");
        intent.putExtra("Panchayath",Panchayath.getText().toString());
        intent.putExtra("WardNo",WardNo.getText().toString());
        intent.putExtra("Neighborhood",Neighborhood.getText().toString());
        intent.putExtra("more_edu", edtmoreedu.getText().toString());
        intent.putExtra("more_emp", edtmoreemp.getText().toString());
        // The result has to be set before super.onBackPressed finishes the activity, so that the
        // caller receives this intent.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Fetches the package list on every call with a default OkHttp client and passes the whole
     * Packages body to PackageDialog as "itemvalues". A failed or non-2xx response only dismisses
     * the progress dialog.
     */
    private void getpackage() {
        showProgressDialog();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<Packages> getrequest = retrofitInterface.packages();
        getrequest.enqueue(new Callback<Packages>() {
            @Override
            public void onResponse(Call<Packages> call, Response<Packages> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    final Bundle bundle = new Bundle();
                    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    android.support.v4.app.DialogFragment dialogFragment = PackageDialog.newInstance();
                    ((PackageDialog) dialogFragment).setSelectionval(packageselection);
                    bundle.putSerializable("itemvalues", response.body());
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(transaction, "dialog");
                }
            }

            @Override
            public void onFailure(Call<Packages> call, Throwable t) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * The dialog is non-cancelable so the user waits for the package request. Reusing one instance
     * means repeated calls do not stack dialogs.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    /**
     * Guarded so it is a no-op when the dialog was never created or is already hidden.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Fetches the country list fresh for each tap. countryRes is stored before the dialog is shown
     * because itemselection's country branch searches it. The response is also passed as "list"
     * together with the current key.
     */
    private void getCountry() {
        final ProgressDialog dialog = new ProgressDialog(RegistrationSecond.this);
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<CountryMain> getrequest = retrofitInterface.country();
        getrequest.enqueue(new Callback<CountryMain>() {
            @Override
            public void onResponse(Call<CountryMain> call, Response<CountryMain> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    countryRes = response.body();
                    final Bundle bundle = new Bundle();
                    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    android.support.v4.app.DialogFragment dialogFragment = CountryDialog.newInstance();
                    ((CountryDialog) dialogFragment).setSelectionval(itemselection);
                    bundle.putSerializable("list", response.body());
                    bundle.putString("key", key);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(transaction, "dialog");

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
     * First reads only the image bounds and fits them inside 700 by 700 while keeping the aspect
     * ratio. It then decodes a subsampled bitmap, scales it onto an RGB_565 canvas of the target
     * size, applies the EXIF rotation, and writes it as JPEG quality 80 to a new file. The
     * returned path points to that new file.
     */
    public String compressImage(String imageUri) {

        String filePath = imageUri;
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 700x700

        float imgRatio = (float) actualWidth / (float) actualHeight;
        // Since maxWidth equals maxHeight, maxRatio is 1, so the branch below only separates
        // portrait, landscape and square images.
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // A portrait image is fitted by height. For example, 1400 wide and 2800 high gives
            // ratio 0.5, scale 700/2800 = 0.25, target 350 by 700. A landscape 3000 by 1500 gives
            // height 1500 × 700/3000 = 350 and width 700. A square 2000 by 2000 becomes 700 by
            // 700, and images already inside the box keep their size.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = MediaUtils.calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;
        // The second decode loads real pixels. The purgeable and input-shareable flags let the
        // system reclaim that memory, and the 16 KB temporary buffer is used for decoding.
        options.inDither = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            // RGB_565 uses 2 bytes per pixel and no alpha, half the memory of ARGB_8888, which
            // suits a JPEG output that has no transparency anyway.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // options.outWidth and outHeight now describe the subsampled decode, so these ratios scale
        // it to the exact target. For example, a 1400 by 2800 source decoded at sample size 2 is
        // 700 by 1400, so with target 350 by 700 both ratios are 0.5.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre, combined with drawing the bitmap centred on the canvas, makes
        // the scaled image exactly cover the target rectangle.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The subsampled source is no longer needed once it has been drawn, so its pixel memory is
        // released right away.
        if (bmp != null) {
            bmp.recycle();
        }

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // A missing orientation tag reads as 0 and leaves the matrix as identity, so the copy
            // below keeps the image unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // Creates a rotated copy with filtering on. For a 90 or 270 degree rotation, width and
            // height swap in the result.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        String filename = getFilename();
        try {
            out = new FileOutputStream(filename);
            // Quality 80 on a 0 to 100 scale trades some detail for a smaller upload.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filename;
    }

    /**
     * Builds a path in the app-specific folder on external storage, creating the folder on first
     * use. The millisecond timestamp gives each compression its own file, named IMG_ followed by
     * the current milliseconds and .jpg.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/Files/Compressed");
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        return file.getAbsolutePath() + "/" + "IMG_" + timeStamp + ".jpg";
    }
}
