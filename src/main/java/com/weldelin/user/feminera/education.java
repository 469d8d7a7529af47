/*
 * Shows an education and employment form for the user whose id is stored under "userid" in the
 * default shared preferences, then loads and saves that record through Retrofit. When the view is
 * created, the fragment binds the fields and wires their listeners, then starts an asynchronous
 * fetch that later fills the form. Tapping a picker field opens a list dialog with a fixed option
 * list and a routing key, and the dialog callbacks use that key to write the choice into the
 * matching field. The employed-in picker also reports the chosen index, which is kept in
 * empposition. Save checks the fields in a fixed order, then sends every value with an income-type
 * code and a currency label, and pops the back stack when the server reports success.
 */
package com.weldelin.user.feminera;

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
import android.widget.RadioButton;
import android.widget.Toast;

import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.BasicinfoDialog2;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.Education;
import com.weldelin.user.feminera.Pojo.Education_sub;
import com.weldelin.user.feminera.Pojo.Educations;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is its own click listener, so one onClick handles every picker field and the save
 * button by switching on the view id.
 */
public class education extends Fragment implements View.OnClickListener{
    private EditText levelof_education,highest_education,college_institution,employedin,levelof_employment;
    private EditText company_currently_working,occupation1,occupationin_deatails,incomes;
    private RadioButton monthly,annually;
    private Button save;
    /**
     * Both callbacks are assigned in onCreateView and handed to each new dialog in onClick, so
     * they must exist before the first tap reaches onClick.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    private BasicinfoDialog2.basicinfodialogeducation basicdialog2;
    private SharedPreferences prefs;
    /**
     * This is null when no id is stored under "userid", and it is passed unchanged into both
     * requests.
     */
    private String userId;
    /**
     * income_ty is set only in saveDetails. empposition starts as an empty string and holds the
     * employed-in index as text, filled either by the dialog callback or by the loaded record.
     */
    private String income_ty,empposition="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and its container attaches
        // it.
        View view=inflater.inflate(R.layout.fragment_education,container,false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId=prefs.getString("userid",null);
        // The fields must be bound before Setup_listeners and edit_education run, because both
        // dereference them. The fetch is asynchronous, so its callback fills the views only after
        // this method has returned.
        Initialize_components(view);
        Setup_listeners();
        edit_education();

        // The keys here match those that onClick puts into each dialog's bundle, and they are
        // compared without regard to case. A key not listed here is ignored, so the chosen value
        // is dropped.
        basicdialog=new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String value, String key) {

                if (key.equalsIgnoreCase("levelofedu")){
                    levelof_education.setText(value);
                }
                else if (key.equalsIgnoreCase("highedu")){
                    highest_education.setText(value);
                }
                else if (key.equalsIgnoreCase("level")){
                    levelof_employment.setText(value);
                }
                else if (key.equalsIgnoreCase("occu")){
                    occupation1.setText(value);
                }
            }
        };

        // Along with the text, the chosen position is kept as a decimal string. For example,
        // position 1 becomes "1", which saveDetails then sends instead of the label.
        basicdialog2=new BasicinfoDialog2.basicinfodialogeducation() {
            @Override
            public void basicinfoeducation(String value, String key,int position) {

                if (key.equalsIgnoreCase("employed")){
                    employedin.setText(value);
                    empposition=Integer.toString(position);
                }
            }
        };
        return view;
    }

    /**
     * Only the picker fields and save get listeners. College, company, occupation details and
     * income are typed directly.
     */
    private void Setup_listeners() {
        levelof_education.setOnClickListener(this);
        highest_education.setOnClickListener(this);
        employedin.setOnClickListener(this);
        levelof_employment.setOnClickListener(this);
        occupation1.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Each cast assumes the layout declares that id with a matching widget type. Later code relies
     * on every field set here being non-null.
     */
    private void Initialize_components(View view) {
        levelof_education=(EditText)view.findViewById(R.id.levelof_education);
        highest_education=(EditText)view.findViewById(R.id.highest_education);
        college_institution=(EditText)view.findViewById(R.id.college_institution);
        employedin=(EditText)view.findViewById(R.id.employedin);
        levelof_employment=(EditText)view.findViewById(R.id.levelof_employment);
        company_currently_working=(EditText)view.findViewById(R.id.company_currently_working);
        occupation1=(EditText)view.findViewById(R.id.occupation);
        occupationin_deatails=(EditText)view.findViewById(R.id.occupationin_deatails);
        monthly=(RadioButton)view.findViewById(R.id.monthly);
        annually=(RadioButton)view.findViewById(R.id.annually);
        save=(Button)view.findViewById(R.id.save);
        incomes=(EditText)view.findViewById(R.id.income);

    }

    @Override
    public void onClick(View v) {
        // A bundle, transaction and BasicinfoDialog are built on every click. The employed-in case
        // builds its own set, and for save they are created but never shown.
        Bundle bundle= new Bundle();
        FragmentTransaction transaction= getFragmentManager().beginTransaction();
        BasicinfoDialog dialog = BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        // Each picker case fills a fresh list, stores it under "listValue" and stores its routing
        // key under "key", then shows the dialog with the tag "dialog". The key comes back in the
        // callback and selects the target field.
        switch (v.getId()){
            case R.id.levelof_education:
                ArrayList<String> listvalue1 =new ArrayList<>();
                listvalue1.add("No Schooling");
                listvalue1.add("Schooling");
                listvalue1.add("SSLC");
                listvalue1.add("Higher Secondary");
                listvalue1.add("Pre Degree");
                listvalue1.add("Graduate");
                listvalue1.add("Diploma");
                listvalue1.add("Post Graduate");
                listvalue1.add("Proffessional");
                listvalue1.add("Higher Degree");
                // "levelofedu" makes the basicdialog callback write the chosen entry into
                // levelof_education.
                bundle.putString("key","levelofedu");
                bundle.putStringArrayList("listValue",listvalue1);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            case R.id.highest_education:
                ArrayList<String> listvalue2 =new ArrayList<>();
                listvalue2.add("BCA");
                listvalue2.add("Aeronautical Engineering");
                listvalue2.add("B Arch");
                listvalue2.add("B Plan");
                listvalue2.add("B E");
                listvalue2.add("B Tech");
                listvalue2.add("Other Batchelor Degree");
                listvalue2.add("BSc IT/Computer Science");
                listvalue2.add("MS(Engg.)");
                listvalue2.add("M Arch");
                listvalue2.add("MCA");
                listvalue2.add("PGDCA");
                listvalue2.add("M E");
                listvalue2.add("M Tech");
                listvalue2.add("MSc IT/Computer Sience");
                listvalue2.add("Other Master Degree");
                listvalue2.add("B Phil");
                listvalue2.add("B Com");
                listvalue2.add("BSc");
                listvalue2.add("BA");
                listvalue2.add("B Ed");
                listvalue2.add("Aviation Degree");
                listvalue2.add("BFA");
                listvalue2.add("BLIS");
                listvalue2.add("BSW");
                listvalue2.add("BMM(MASS MEDIA)");
                listvalue2.add("BFT");
                listvalue2.add("Other Batchelor Degree");
                listvalue2.add("M Phil");
                listvalue2.add("M Com");
                listvalue2.add("MSc");
                listvalue2.add("MA");
                listvalue2.add("M Ed");
                listvalue2.add("MLIS");
                listvalue2.add("MSW");
                listvalue2.add("BHM");
                listvalue2.add("BBA");
                listvalue2.add("BFM(Financial Management)");
                listvalue2.add("Other Batchelor Degree in Management");
                listvalue2.add("MHM");
                listvalue2.add("MBA");
                listvalue2.add("PGDM");
                listvalue2.add("MHRM(Human Resource Management)");
                listvalue2.add("MFM(Financial Management)");
                listvalue2.add("Other Master Degree in Management");
                listvalue2.add("MBBS");
                listvalue2.add("BDS");
                listvalue2.add("BPT");
                listvalue2.add("BHMS");
                listvalue2.add("BAMS");
                listvalue2.add("B Pharm");
                listvalue2.add("BSMS");
                listvalue2.add("BUMS");
                listvalue2.add("Other Batchelor Degree in Medicine");
                listvalue2.add("MDS");
                listvalue2.add("MVSc");
                listvalue2.add("MPT");
                listvalue2.add("Other Master Degree in Medicine");
                listvalue2.add("BGL");
                listvalue2.add("BL");
                listvalue2.add("LLB");
                listvalue2.add("Other Batchelor Degree in Legal");
                listvalue2.add("ML");
                listvalue2.add("LLM");
                listvalue2.add("Other Master Degree in Legal");
                listvalue2.add("CA");
                listvalue2.add("ICWA");
                listvalue2.add("CS");
                listvalue2.add("CFA(Chartered Financial Analyst)");
                listvalue2.add("Other Degree in Finance");
                listvalue2.add("IAS");
                listvalue2.add("IPS");
                listvalue2.add("IRS");
                listvalue2.add("IES");
                listvalue2.add("IFS");
                listvalue2.add("Other Degree in Service");
                listvalue2.add("Phd");
                listvalue2.add("Trade School");
                listvalue2.add("Diploma");
                listvalue2.add("Polytechnic");
                listvalue2.add("High School");
                // "highedu" routes the choice to highest_education.
                bundle.putString("key","highedu");
                bundle.putStringArrayList("listValue",listvalue2);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            // This case uses BasicinfoDialog2, whose callback also returns the position. The list
            // order is what edit_education decodes when loading: "0" is Government, "1" Defence,
            // through "7" Co-operative.
            case R.id.employedin:
                Bundle bundle1= new Bundle();
                FragmentTransaction transaction1= getFragmentManager().beginTransaction();
                BasicinfoDialog2 dialog1 = BasicinfoDialog2.newInstance();
                dialog1.setbasicInfo(basicdialog2);
                ArrayList<String> listvalue3 =new ArrayList<>();
                listvalue3.add("Government");
                listvalue3.add("Defence");
                listvalue3.add(" Private");
                listvalue3.add(" Business");
                listvalue3.add(" Self Employed");
                listvalue3.add("Not Working");
                listvalue3.add("Out Side India");
                listvalue3.add("Co-operative");
                bundle1.putString("key","employed");
                bundle1.putStringArrayList("listValue",listvalue3);
                dialog1.setArguments(bundle1);
                dialog1.show(transaction1,"dialog");
                break;
            case R.id.levelof_employment:
                ArrayList<String> listvalue4 =new ArrayList<>();
                listvalue4.add("Sub staff");
                listvalue4.add("Clerical");
                listvalue4.add("Junior Exicutive");
                listvalue4.add("Exicutive");
                listvalue4.add("Managerial");
                listvalue4.add("Teaching");
                listvalue4.add("Other");
                // "level" routes the choice to levelof_employment.
                bundle.putString("key","level");
                bundle.putStringArrayList("listValue",listvalue4);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            case R.id.occupation:
                ArrayList<String> listvalue5 =new ArrayList<>();
                listvalue5.add("Manager");
                listvalue5.add("Supervisor");
                listvalue5.add("Officer");
                listvalue5.add("Administrative Proffessionel");
                listvalue5.add("Executive");
                listvalue5.add("Clerk");
                listvalue5.add("Human Resource Proffessionals");
                listvalue5.add("Agriculture & Farming professionals");
                listvalue5.add("Pilot");
                listvalue5.add("Air Hostess");
                listvalue5.add("Airline Professional");
                listvalue5.add("Architect");
                listvalue5.add("Interior Designer");
                listvalue5.add("Chartered Accountant");
                listvalue5.add("Company Secretary");
                listvalue5.add("Accounts/Finance Priofessional");
                listvalue5.add("Banking Service Professional");
                listvalue5.add("Auditor");
                listvalue5.add("Financial Analyst/Planning");
                listvalue5.add("Financial Accountant");
                listvalue5.add("Fashion Designer");
                listvalue5.add("Beautician");
                listvalue5.add("Civil Service(IAS/IPS/IRS/IES/IFS)");
                listvalue5.add("Army");
                listvalue5.add("Navy");
                listvalue5.add("Airforce");
                listvalue5.add("Professor/Lecturer");
                listvalue5.add("Teaching/Acadamecian");
                listvalue5.add("Education Professional");
                listvalue5.add("Hotel/Hospitality Professional");
                listvalue5.add("Software Professional");
                listvalue5.add("Hardware Professional");
                listvalue5.add("Engineer-Non IT");
                listvalue5.add("Designer");
                listvalue5.add("Lawyer & Legal Professional");
                listvalue5.add("Law Enforcement Officer");
                listvalue5.add("Doctor");
                listvalue5.add("Health Care Professional");
                listvalue5.add("Nurse");
                listvalue5.add("Chartered Accountant");
                listvalue5.add("Company Secretary");
                listvalue5.add("Journalist");
                listvalue5.add("Media Professional");
                listvalue5.add("Entertainment Professional");
                listvalue5.add("Event Management Professional");
                listvalue5.add("Advertising/PR Professional");
                listvalue5.add("Designer");
                listvalue5.add("Mariner/Merchant Navy");
                listvalue5.add("Scientist/Researcher");
                listvalue5.add("CXO/president,Director,Chairman");
                listvalue5.add("Business Analyst");
                listvalue5.add("Consultant");
                listvalue5.add("Customer Care Professional");
                listvalue5.add("Social Worker");
                listvalue5.add("Sportsman");
                listvalue5.add("Technician");
                listvalue5.add("Arts & Craftsman");
                listvalue5.add("Student");
                listvalue5.add("Librarian");
                listvalue5.add("Others");
                // "occu" routes the choice to occupation1.
                bundle.putString("key","occu");
                bundle.putStringArrayList("listValue",listvalue5);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");

                break;
            case R.id.save:
                // The request is sent only when every required field is filled. Otherwise valid
                // has already shown a message and nothing is sent.
                if (valid())
                {
                    saveDetails();
                }
                break;
        }
    }

    /**
     * Fields are checked in a fixed order, and the check stops at the first empty one, so only
     * that field is reported. Picker fields are reported by a Toast and typed fields by setError.
     * The method returns true only when all nine text fields are non-empty, and the radio buttons
     * are not checked here.
     */
    private boolean valid() {
        if (levelof_education.getText().toString().length()==0)
        {Toast.makeText(getContext(), "Select Level of education", Toast.LENGTH_SHORT).show();}
        else if (highest_education.getText().toString().length()==0)
        {Toast.makeText(getContext(), "Select highest education", Toast.LENGTH_SHORT).show();}
        else if (college_institution.getText().toString().length()==0)
        {college_institution.setError("Enter college/institution");college_institution.isFocusable();}
        else if (employedin.getText().toString().length()==0)
        {Toast.makeText(getContext(), "Select employeed in", Toast.LENGTH_SHORT).show();}
        else if (levelof_employment.getText().toString().length()==0)
        {Toast.makeText(getContext(), "Level of employment", Toast.LENGTH_SHORT).show();}
        else if (company_currently_working.getText().toString().length()==0)
        {company_currently_working.setError("Enter current working company");}
        else if (occupation1.getText().toString().length()==0)
        {Toast.makeText(getContext(), "Select occupation", Toast.LENGTH_SHORT).show();}
        else if (occupationin_deatails.getText().toString().length()==0)
        {occupationin_deatails.setError("Enter occupation in details");}
        else if (incomes.getText().toString().length()==0)
        {incomes.setError("Income");}
        else
            return true;
        // Every branch that found an empty field falls through to here.
        return false;
    }

    /**
     * Reads all field values, derives the income-type code, builds a Retrofit client and enqueues
     * the update. The progress dialog is shown before the call and dismissed in both callbacks, so
     * it never outlives the request.
     */
    private void saveDetails() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();

        // Monthly checked gives "0", and anything else, including neither button checked, gives
        // "1". In edit_education, "0" checks monthly and any other value checks annually.
        if (monthly.isChecked()){income_ty="0";}
        else {income_ty="1";}
        String college=college_institution.getText().toString();
        String leveleducation=levelof_education.getText().toString();
        String highesteducation=highest_education.getText().toString();
        employedin.getText().toString();
        String occupation=occupation1.getText().toString();
        String income_type=income_ty;
        String income2=incomes.getText().toString();
        String levelemployment=levelof_employment.getText().toString();
        String empdetails=occupationin_deatails.getText().toString();
        String companycurrent=company_currently_working.getText().toString();

        // userId is read again here, so the request uses whatever id is stored at the moment of
        // saving.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid",null);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // A new OkHttp client and Retrofit instance are built for each call, using the base URL
        // from Constants and Gson to turn the reply into Educations.
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(okHttpClientBuilder.build()).build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);

        // employed-in is sent as the index picked in the dialog, not as its text
        Call<Educations> call = retrofitInterface.education_edit(userId,highesteducation,college,empposition,occupation,empdetails,income_type,"India-Rs.",income2,leveleducation,levelemployment,companycurrent);
        // On Android, Retrofit runs these callbacks on the main thread, which is why they touch
        // views and show Toasts directly.
        call.enqueue(new Callback<Educations>() {
            @Override
            public void onResponse(Call<Educations> call, Response<Educations> response) {
                dialog.dismiss();
                // A non-2xx reply only dismisses the dialog, with no message to the user.
                if (response.isSuccessful()){
                    // On a true status, the server message is shown only while the fragment is
                    // attached and visible. The back stack is then popped at once to leave the
                    // form.
                    if (response.body().getStatus()){
                        if (getActivity() != null && isVisible()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() >= 0) {
                            getFragmentManager().popBackStackImmediate();
                        }
                    }else {
                        // When the server reports a failure status, its message is shown while the
                        // fragment is still attached.
                        if (getActivity() != null) Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Educations> call, Throwable t) {
                // On a network or conversion failure the dialog is dismissed and the entered
                // values stay in place, so save can simply be pressed again.
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the saved education record for userId and fills every field from the first element
     * of the returned list, if it holds one.
     */
    private void edit_education() {
        // The dialog covers the form while the saved record loads and is dismissed in both
        // callbacks.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(okHttpClientBuilder.build()).build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        // The record is requested by userId alone, which was read from preferences just before
        // this call in onCreateView.
        Call<Education> call = retrofitInterface.education(userId);
        call.enqueue(new Callback<Education>() {
            @Override
            public void onResponse(Call<Education> call, Response<Education> response) {
                // The progress dialog is dismissed on every reply; an empty record list leaves the
                // form empty.
                dialog.dismiss();
                if (response.isSuccessful() && !response.body().getEducation().isEmpty()){
                    // Every field is taken from the first record, and any further records are
                    // ignored.
                    levelof_education.setText(response.body().getEducation().get(0).getQualificationLevel());
                    highest_education.setText(response.body().getEducation().get(0).getEducation());
                    college_institution.setText(response.body().getEducation().get(0).getCollege());
                    employedin.setText(response.body().getEducation().get(0).getEmployedIn());
                    // empposition takes the stored index as it is, so saving without reopening the
                    // employed-in dialog resends the same index. The raw text shown by the line
                    // above is replaced by a label below.
                    empposition=response.body().getEducation().get(0).getEmployedIn();
                    levelof_employment.setText(response.body().getEducation().get(0).getLevelOfEmployement());
                    company_currently_working.setText(response.body().getEducation().get(0).getCompany());
                    occupation1.setText(response.body().getEducation().get(0).getOccupation());
                    occupationin_deatails.setText(response.body().getEducation().get(0).getOccupDetails());
                    incomes.setText(response.body().getEducation().get(0).getIncome());

                    // "0" checks monthly and any other value checks annually, the reverse of the
                    // encoding in saveDetails.
                    if (response.body().getEducation().get(0).getIncomeType().equals("0")){
                        monthly.setChecked(true);
                    }else {
                        annually.setChecked(true);
                    }

                    // the server stores employed-in as an index; show its label
                    if (response.body().getEducation().get(0).getEmployedIn().equals("0")){
                        employedin.setText("Government");
                    }
                    else if (response.body().getEducation().get(0).getEmployedIn().equals("1")){
                        employedin.setText("Defence");
                    }

                    else if (response.body().getEducation().get(0).getEmployedIn().equals("2")){
                        employedin.setText("Private");
                    }

                    else if (response.body().getEducation().get(0).getEmployedIn().equals("3")){
                        employedin.setText("Business");
                    }

                    else if (response.body().getEducation().get(0).getEmployedIn().equals("4")){
                        employedin.setText("Self Employed");
                    }

                    else if (response.body().getEducation().get(0).getEmployedIn().equals("5")){
                        employedin.setText("Not Working");
                    }

                    else if (response.body().getEducation().get(0).getEmployedIn().equals("6")){
                        employedin.setText("Out Side India");
                    }

                    else if (response.body().getEducation().get(0).getEmployedIn().equals("7")){
                        employedin.setText("Co-operative");
                    }

                }
            }

            @Override
            public void onFailure(Call<Education> call, Throwable t) {
                // When loading fails, only the dialog is dismissed and the form keeps whatever it
                // showed before.
                dialog.dismiss();
            }
        });
    }
}
