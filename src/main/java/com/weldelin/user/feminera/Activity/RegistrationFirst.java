/*
 * First step of a multi-screen registration form. It collects the profile basics, checks them in
 * valid(), and passes them in a Bundle to RegistrationSecond, together with any values that screen
 * returned on an earlier trip. Selection fields are EditTexts that open list dialogs, and each
 * dialog reports back through a callback object built in onCreate. Religion and caste lists come
 * from the server through Retrofit, so the order is fixed: a caste needs a chosen religion id, and
 * a subcaste needs the caste record found in the last caste response. Choosing a religion clears
 * caste and subcaste, and entering ten mobile digits triggers a server check.
 */
package com.weldelin.user.feminera.Activity;

import android.app.DatePickerDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.CasteDialog;
import com.weldelin.user.feminera.Dialog.ReligionDialog;
import com.weldelin.user.feminera.Dialog.SubcasteDialog;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.Caste;
import com.weldelin.user.feminera.Pojo.LoginResponse;
import com.weldelin.user.feminera.Pojo.MainCast;
import com.weldelin.user.feminera.Pojo.Religion;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.RealmObj.CastMain;
import com.weldelin.user.feminera.Utils.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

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

public class RegistrationFirst extends AppCompatActivity implements View.OnClickListener {
    private TextView DOB;
    private EditText cast;
    /**
     * Set only in showDate, as month/day/year with a 1-based month and no padding, e.g. "3/7/1995"
     * for 7 March 1995. It stays null until a date is picked; valid() refuses an empty DOB field,
     * so it is set whenever Continue passes.
     */
    private String datevalue;
    private EditText Marital_status;
    private EditText profile_createdby;
    private EditText BG_name;
    private EditText Subcaste;
    private EditText mother_tounge;
    private EditText relegion;
    private EditText country_code;
    private EditText mobile_no;
    private EditText email;
    private EditText password;
    private EditText confirm_psswd;
    private Spinner sex;
    private Button btn;
    private ProgressDialog dialog;
    private Realm realm;
    /**
     * The four callbacks are created in onCreate and handed to each new dialog, so every dialog
     * instance writes its choice back into this activity's fields.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    private ReligionDialog.selection religiondialog;
    private CasteDialog.selection castedialog;
    private SubcasteDialog.selection subcastedialog;
    /**
     * Assigned in onCreate; the subcaste branch of onClick uses it as the Toast context.
     */
    public static RegistrationFirst context;
    private  RealmResults<CastMain> results;
    /**
     * Last non-empty caste response from getCast. The caste callback searches it to find the
     * record whose subcastes feed the subcaste dialog.
     */
    private MainCast casteres;
    /**
     * Values returned by RegistrationSecond. They start empty, so the first Continue sends empty
     * strings, and onActivityResult replaces them. religionid and casteid use "" to mean nothing
     * chosen, which is what onClick tests before opening the caste and subcaste dialogs.
     */
    private String about1="",aboutpartner1="", height1="",physical_status1="",country_livin1="",residing_state1="",
            residing_city1="",citizenship1="",heigh_education1="",employedin1="", parent_contact1="",family_value1="",
            family_type1="",family_status1="",star1="",rassi1="",gothra1="",dosham1="",Panchayath="",WardNo="",Neighborhood="",religionid="",casteid="";
    /**
     * calendar holds the picked birth date. year, month and day keep today's date from onCreate to
     * seed the picker; month is 0-based, as Calendar gives it.
     */
    private Calendar calendar;
    private int year, month, day;
    /**
     * Caste record whose id matches casteid, found by the caste callback. It is only read after
     * the casteid check in onClick.
     */
    private Caste subcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        realm = RealmController.with(this).getRealm();
        profile_createdby = findViewById(R.id.spinner);
        BG_name = findViewById(R.id.bgname);
        DOB= findViewById(R.id.dobedt);
        relegion = findViewById(R.id.spinnerrel);
        Subcaste = findViewById(R.id.subspinner);
        mother_tounge = findViewById(R.id.mthspinner);
        country_code = findViewById(R.id.mobileno);
        mobile_no = findViewById(R.id.mobileno2);
        email = findViewById(R.id.emailedt);
        password = findViewById(R.id.loginpassedt);
        confirm_psswd= findViewById(R.id.confirmpassedt);
        sex= findViewById(R.id.SpinnerSex);
        Marital_status= findViewById(R.id.marspinner);
        btn= findViewById(R.id.buttoncontinue);
        cast= findViewById(R.id.spinnercast);
        context=this;
        // Defaults to "Self" so the first check in valid() passes without the user opening the
        // created-by dialog.
        profile_createdby.setText("Self");
        mother_tounge.setOnClickListener(this);
        profile_createdby.setOnClickListener(this);
        relegion.setOnClickListener(this);
        Subcaste.setOnClickListener(this);
        Marital_status.setOnClickListener(this);
        cast.setOnClickListener(this);
        String[] s = new String[]{"Male", "Female"};
        ArrayAdapter<String> sex_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, s);
        sex_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sex.setAdapter(sex_adapter);

        // Today's date, read once here, becomes the picker's initial date in onCreateDialog.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);



        // Once ten digits are entered, ask the server whether the number is already registered
        mobile_no.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                int length = mobile_no.getText().toString().length();
                // Fires whenever the text reaches exactly ten characters, e.g. on the tenth digit
                // or when deleting back from eleven. Numbers of 11 to 13 characters pass valid()
                // but do not trigger a check here.
                if (length == 10){
                    checkValidity();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        // Shared by every BasicinfoDialog. The key tells which field the value belongs to, so it
        // must match, ignoring case, the "key" string placed in that dialog's argument bundle
        // ("createdby", "mothertounge", "maritial").
        basicdialog=new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String value, String key) {
                if(key.equalsIgnoreCase("mothertounge")){
                    mother_tounge.setText(value);
                }else if(key.equalsIgnoreCase("createdby")){
                    profile_createdby.setText(value);
                }else if(key.equalsIgnoreCase("religion")){
                    relegion.setText(value);
                }else if(key.equalsIgnoreCase("subcaste")){
                    Subcaste.setText(value);
                }else if(key.equalsIgnoreCase("maritial")){
                    Marital_status.setText(value);
                }
            }
        };

        // A new religion makes any earlier caste stale. Clearing casteid makes the subcaste click
        // show "Please select cast" until a caste from the new religion is picked.
        religiondialog= new ReligionDialog.selection() {
            @Override
            public void selection(String religion, String id) {
                relegion.setText(religion);
                religionid=id;
                casteid="";
                cast.setText("");
                Subcaste.setText("");

            }
        };

        // After storing the id, this scans casteres, filled by getCast before the dialog opened,
        // for the entry with the same id ignoring case. If several match, the last one wins; if
        // none match, subcast keeps its previous value.
        castedialog= new CasteDialog.selection() {
            @Override
            public void selection(String caste, String id) {
                cast.setText(caste);
                casteid=id;
                Subcaste.setText("");
                for (int i=0; i<casteres.getCaste().size();i++){
                    if(casteid!=null){
                        if(casteres.getCaste().get(i).getId()!=null){
                            if(casteid.equalsIgnoreCase(casteres.getCaste().get(i).getId())){
                                subcast= casteres.getCaste().get(i);

                                System.out.println(subcast.getId()+"........fff.......id");
                                System.out.println(subcast.getName()+"........fff.......name");
                            }

                        }

                    }

                }

            }
        };

        // Only the name is kept; the subcaste id passed in is not stored anywhere.
        subcastedialog= new SubcasteDialog.selection() {
            @Override
            public void selection(String subcaste, String id) {
                Subcaste.setText(subcaste);
            }
        };





        // Continue runs valid() first. Only if every check passes does it bundle this screen's
        // values plus the second screen's values and start RegistrationSecond with request code 1,
        // the code onActivityResult looks for.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (valid()) {
                    Bundle bundle =new Bundle();
                    bundle.putString("profile",profile_createdby.getText().toString());
                    bundle.putString("BGnames",BG_name.getText().toString());
                    bundle.putString("sex",sex.getSelectedItem().toString());
                    bundle.putString("maritalstatus",Marital_status.getText().toString());
                    bundle.putString("relegion",relegion.getText().toString());
                    bundle.putString("subcaste",Subcaste.getText().toString());
                    bundle.putString("mothertoung",mother_tounge.getText().toString());
                    bundle.putString("countrycode",country_code.getText().toString());
                    bundle.putString("mobilenumber",mobile_no.getText().toString());
                    bundle.putString("emailid",email.getText().toString());
                    bundle.putString("password",password.getText().toString());
                    // Sends the month/day/year string, not the dd/MM/yyyy text shown in the DOB
                    // field.
                    bundle.putString("date",datevalue);
                    bundle.putString("cast",cast.getText().toString());

                    // These carry whatever RegistrationSecond returned last time, so a second trip
                    // to that screen receives its earlier answers under the same keys it sends
                    // back.
                    bundle.putString("about",about1.toString());
                    bundle.putString("aboutpartner",aboutpartner1.toString());
                    bundle.putString("height",height1.toString());
                    bundle.putString("physical_status",physical_status1.toString());
                    bundle.putString("country_livin",country_livin1.toString());
                    bundle.putString("residing_state",residing_state1.toString());
                    bundle.putString("residing_city",residing_city1.toString());
                    bundle.putString("citizenship",citizenship1.toString());
                    bundle.putString("heigh_education",heigh_education1.toString());
                    bundle.putString("employedin",employedin1.toString());
                    bundle.putString("parent_contact",parent_contact1.toString());
                    bundle.putString("family_value",family_value1.toString());
                    bundle.putString("family_type",family_type1.toString());
                    bundle.putString("family_status",family_status1.toString());
                    bundle.putString("star",star1.toString());
                    bundle.putString("rassi",rassi1.toString());
                    bundle.putString("gothra",gothra1.toString());
                    bundle.putString("dosham",dosham1.toString());
                    bundle.putString("Panchayath",Panchayath.toString());
                    bundle.putString("WardNo",WardNo.toString());
                    bundle.putString("Neighborhood",Neighborhood.toString());



                    Intent regs = new Intent(RegistrationFirst.this, RegistrationSecond.class);
                    regs.putExtras(bundle);
                    startActivityForResult(regs,1);
                }
            }
        });


    }

    /**
     * Builds a fresh Retrofit client on each call and posts the current mobile text to
     * mobile_validation. The progress dialog goes in the shared field so the callbacks can dismiss
     * it. A busy number only produces a Toast; it does not block valid() or Continue.
     */
    private void checkValidity() {

        // Any exception from creating or showing the progress dialog is swallowed, and the request
        // still goes out.
        try {
            dialog=new ProgressDialog(RegistrationFirst.this);
            dialog.setMessage("Loading..");
            dialog.show();
        }catch (Exception e){}
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface myclient = client.create(RetrofitInterface.class);
        Call<LoginResponse> loginResponseCall = myclient.mobile_validation(mobile_no.getText().toString());
        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    dialog.dismiss();
                }catch (Exception e){

                }
                // A status of false in a 2xx response means the number is already used. A true
                // status or a non-2xx response shows nothing beyond closing the dialog.
                if(response.isSuccessful()){
                    if(!response.body().getStatus())
                        Toast.makeText(RegistrationFirst.this, "Mobile already used", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A network failure only closes the progress dialog; the user gets no message.
                try {
                    dialog.dismiss();
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Uses the Activity managed-dialog mechanism: the first showDialog(999) calls onCreateDialog,
     * and later calls reuse the same dialog.
     */
    public void setDate(View view) {
        showDialog(999);
    }

    /**
     * Copies the pick into calendar and then formats it. DatePicker months are 0-based, so picking
     * 7 March 1995 gives selectedMonth 2, and showDate receives 3.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view,
                              int selectedYear, int selectedMonth, int selectedDay) {
            calendar.set(Calendar.YEAR, selectedYear);
            calendar.set(Calendar.MONTH, selectedMonth);
            calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
            showDate(selectedYear, selectedMonth+1, selectedDay);
        }
    };
    private DatePicker datepicker;
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            DatePickerDialog picker  = new DatePickerDialog(this, myDateListener, year, month, day);
            try {
                picker.getClass().getDeclaredField("mDatePicker").setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            picker.getDatePicker().setMaxDate(System.currentTimeMillis()-1000);
            return picker;
        }
        return null;
    }

    /**
     * Produces two forms of the same date. datevalue is built from the 1-based arguments, e.g.
     * "3/7/1995". The DOB field shows calendar formatted as dd/MM/yyyy, e.g. "07/03/1995", with
     * Locale.US keeping digits ASCII. The parameters shadow the fields of the same name, so the
     * picker's seed date is not changed.
     */
    private void showDate(int year, int month, int day) {

        datevalue=String.valueOf(month+"/"+day+"/"+year);
        SimpleDateFormat requiredFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        DOB.setText(requiredFormat.format(calendar.getTime()));


    }



    /**
     * Checks fields in a fixed order and stops at the first failure, showing either a Toast or an
     * error on the field, then returns false. It returns true only when every check passes. Caste,
     * subcaste and email are not checked here.
     */
    private boolean valid() {
        if (profile_createdby.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select one", Toast.LENGTH_LONG).show();
        } else if (BG_name.getText().toString().length() == 0) {
            BG_name.setError("Enter Bride/Groom Name");
        } else if(sex.getSelectedItem().toString().length() == 0){
            Toast.makeText(getApplicationContext(), "Select Sex", Toast.LENGTH_SHORT).show();
        }else if(DOB.getText().toString().length() == 0){
            Toast.makeText(getApplicationContext(), "Select DOB", Toast.LENGTH_SHORT).show();
        }else if (Marital_status.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Marital Status", Toast.LENGTH_LONG).show();
        } else if (relegion.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Religion", Toast.LENGTH_LONG).show();
        } else if (mother_tounge.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Mother Tongue", Toast.LENGTH_LONG).show();
        } else if (mobile_no.getText().toString().trim().length() == 0 || mobile_no.getText().toString().trim().length() > 13 || mobile_no.getText().toString().trim().length() < 10) {
            mobile_no.setError("Enter Mobile Number");
        }else if (password.getText().toString().length() == 0) {
            password.setError("Enter Login Password");
        }else if (confirm_psswd.getText().toString().length() == 0) {
            confirm_psswd.setError("Enter Confirm Password");
        }else if (!password.getText().toString().equals(confirm_psswd.getText().toString())){
            Toast.makeText(getApplicationContext(), "Login Password and Confirm Password Mismatch", Toast.LENGTH_LONG).show();
        }
        else {
            return true;
        }
        return false;
    }



    @Override
    public void onClick(View view) {
        Bundle bundle =new Bundle();
        FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
        BasicinfoDialog maritaldialog=BasicinfoDialog.newInstance();
        maritaldialog.setbasicInfo(basicdialog);
        switch (view.getId()) {
            case R.id.spinner:
                createdBy();

                break;
            case R.id.mthspinner:
                mothertounge();

                break;
            case R.id.marspinner:
                // The key "maritial" must keep this spelling to match the branch in basicdialog.
                ArrayList<String> marritalstatus = new ArrayList<>();
                marritalstatus.add("Unmarried");
                marritalstatus.add("Widow/Widower");
                marritalstatus.add("Divorced");
                marritalstatus.add("Separated");
                bundle.putString("key","maritial");
                bundle.putStringArrayList("listValue", marritalstatus);
                maritaldialog.setArguments(bundle);
                maritaldialog.show(ft,"dialog");
                break;

            case R.id.spinnerrel:
                getReligion();

                break;
            case R.id.spinnercast:
                // religionid is set only by the religion callback, so a caste list cannot be
                // requested before a religion is chosen.
                if(religionid.equalsIgnoreCase("")){
                    Toast.makeText(this, "Select Religion", Toast.LENGTH_SHORT).show();
                }else {
                    getCast();
                }


                break;
            case R.id.subspinner:

                if(casteid.equalsIgnoreCase("")){
                    Toast.makeText(this, "Please select cast", Toast.LENGTH_SHORT).show();
                }else {
                    // subcast comes from the caste callback's scan. Its whole record is passed to
                    // the dialog serialized under "list"; an empty subcaste list shows a Toast
                    // instead.
                    if(subcast.getSubcaste().size()>0){
                        Bundle secondbundle =new Bundle();
                        FragmentTransaction secondft =getSupportFragmentManager().beginTransaction();
                        SubcasteDialog chooseSubCAste=SubcasteDialog.newInstance();
                        chooseSubCAste.setSelectionval(subcastedialog);

                        secondbundle.putSerializable("list",subcast);
                        chooseSubCAste.setArguments(secondbundle);
                        chooseSubCAste.show(secondft,"dialog");
                    }else {
                        Toast.makeText(context, "No sub cast found", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    /**
     * Uses a local final progress dialog so its callbacks close the one this call opened, not the
     * shared field. It requests castes for the current religionid. A non-empty list is stored in
     * casteres and then shown in a CasteDialog. An empty list or a failure just closes the
     * progress dialog.
     */
    private void getCast() {
        final ProgressDialog dialog;

        dialog=new ProgressDialog(this);
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterface myclient = client.create(RetrofitInterface.class);
        Call<MainCast> religionCall = myclient.viewCast(religionid);
        religionCall.enqueue(new Callback<MainCast>() {
            @Override
            public void onResponse(Call<MainCast> call, Response<MainCast> response) {
                dialog.dismiss();

                if(response.isSuccessful()){

                    if(!response.body().getCaste().isEmpty()){
                        // Stored before the dialog opens, because the caste callback searches
                        // casteres when the user picks an entry.
                        casteres=response.body();

                        Bundle secondbundle =new Bundle();
                        FragmentTransaction secondft =getSupportFragmentManager().beginTransaction();
                        CasteDialog chooseCaste=CasteDialog.newInstance();
                        chooseCaste.setSelectionval(castedialog);
                        secondbundle.putSerializable("list",response.body());
                        chooseCaste.setArguments(secondbundle);
                        chooseCaste.show(secondft,"dialog");

                    }

                }else {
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
     * Same flow as getCast but needs no id. The whole Religion response goes to the dialog under
     * "list", and an empty list opens nothing.
     */
    private void getReligion() {
        final ProgressDialog dialog;

        dialog=new ProgressDialog(this);
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterface myclient = client.create(RetrofitInterface.class);
        Call<Religion> religionCall = myclient.viewReligeon();
        religionCall.enqueue(new Callback<Religion>() {
            @Override
            public void onResponse(Call<Religion> call, Response<Religion> response) {
                dialog.dismiss();

                if(response.isSuccessful()){

                    if(!response.body().getReligion().isEmpty()){

                    Bundle secondbundle =new Bundle();
                    FragmentTransaction secondft =getSupportFragmentManager().beginTransaction();
                    ReligionDialog chooseReligion=ReligionDialog.newInstance();
                    chooseReligion.setSelectionval(religiondialog);
                    secondbundle.putSerializable("list",response.body());
                    chooseReligion.setArguments(secondbundle);
                    chooseReligion.show(secondft,"dialog");
                    }

                }else {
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
     * Opens the shared list dialog with five fixed options; the key "createdby" routes the choice
     * to profile_createdby through basicdialog.
     */
    private void createdBy() {
        Bundle bundle =new Bundle();
        FragmentTransaction ft =getSupportFragmentManager().beginTransaction();

        BasicinfoDialog profiledialog=BasicinfoDialog.newInstance();
        profiledialog.setbasicInfo(basicdialog);
        ArrayList<String> createdBy = new ArrayList<>();
        createdBy.add("Self");
        createdBy.add("Parent");
        createdBy.add("Sibling");
        createdBy.add("Friend");
        createdBy.add("Relative");
        bundle.putString("key","createdby");
        bundle.putStringArrayList("listValue", createdBy);
        profiledialog.setArguments(bundle);
        profiledialog.show(ft,"dialog");

    }

    private void mothertounge() {

        Bundle bundle =new Bundle();
        FragmentTransaction ft =getSupportFragmentManager().beginTransaction();

        BasicinfoDialog mothertoung=BasicinfoDialog.newInstance();
        mothertoung.setbasicInfo(basicdialog);
        // Options appear in the order added here; the key "mothertounge" set below must keep this
        // spelling to match basicdialog.
        ArrayList<String> mintername = new ArrayList<>();
        mintername.add("Malayalam");
        mintername.add("Tamil");
        mintername.add("Kannada");
        mintername.add("Telugu");
        mintername.add("Hindi");
        mintername.add("Arunachali");
        mintername.add("Assamese");
        mintername.add("Awadhi");
        mintername.add("Bengali");
        mintername.add("Bhojpuri");
        mintername.add("Brij");
        mintername.add("Bihari");
        mintername.add("Chatisgarhi");
        mintername.add("Dogri");
        mintername.add("English");
        mintername.add("French");
        mintername.add("Garhwali");
        mintername.add("Garo");
        mintername.add("Gujrati");
        mintername.add("Haryanvi");
        mintername.add("Himachali/Pahari");
        mintername.add("Kanauji");
        mintername.add("Kashmiri");
        mintername.add("Khandesi");
        mintername.add("Khasi");
        mintername.add("Konkani");
        mintername.add("Kutchi");
        mintername.add("Lepcha");
        mintername.add("Ladacki");
        mintername.add("Magahi");
        mintername.add("Maithili");
        mintername.add("Manipuri");
        mintername.add("Marathi");
        mintername.add("Marwari");
        mintername.add("Miji");
        mintername.add("Mizo");
        mintername.add("Monpa");
        mintername.add("Nicobarese");
        mintername.add("Nepali");
        mintername.add("Odiya");
        mintername.add("Punjabi");
        mintername.add("Rajasthani");
        mintername.add("sanskrit");
        mintername.add("Santhali");
        mintername.add("Sindhi");
        mintername.add("Sourashtra");
        mintername.add("Tripuri");
        mintername.add("Tulu");
        mintername.add("Urdu");

        bundle.putString("key","mothertounge");
        bundle.putStringArrayList("listValue", mintername);
        mothertoung.setArguments(bundle);
        mothertoung.show(ft,"dialog");


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                about1= data.getStringExtra("about");
                aboutpartner1= data.getStringExtra("aboutpartner");
               height1= data.getStringExtra("height");
            physical_status1= data.getStringExtra("physical_status");
            country_livin1= data.getStringExtra("country_livin");
            residing_state1= data.getStringExtra("residing_state");
            residing_city1= data.getStringExtra("residing_city");
            citizenship1= data.getStringExtra("citizenship");
            heigh_education1= data.getStringExtra("heigh_education");
            employedin1= data.getStringExtra("employedin");
            parent_contact1= data.getStringExtra("parent_contact");
            family_value1= data.getStringExtra("family_value");
            family_type1= data.getStringExtra("family_type");
            family_status1= data.getStringExtra("family_status");
            star1= data.getStringExtra("star");
            rassi1= data.getStringExtra("rassi");
            gothra1= data.getStringExtra("gothra");
            dosham1= data.getStringExtra("dosham");

            Panchayath= data.getStringExtra("Panchayath");
            WardNo= data.getStringExtra("WardNo");
            Neighborhood =data.getStringExtra("Neighborhood");
            }
        }
    }
}
