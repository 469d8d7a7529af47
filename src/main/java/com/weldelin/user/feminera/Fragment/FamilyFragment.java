/*
 * Loads a user's family details from the server into an editable form, lets the user pick some
 * fields from fixed option lists, and posts the whole form back. onCreateView reads the user id
 * from default shared preferences, binds the views, starts the load and wires the clicks; the load
 * fills the fields later, when its reply arrives. Each picker field opens a BasicinfoDialog whose
 * shared callback writes the chosen label back to a field according to a key string. On save,
 * valid gates sendfamily_details, which turns the family value, type and status labels into index
 * ids. edit_family does the reverse mapping when loading, so both must keep the same label order
 * as the lists built in onClick.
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
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Educations;
import com.weldelin.user.feminera.Pojo.Family;
import com.weldelin.user.feminera.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FamilyFragment extends Fragment implements View.OnClickListener {
    /**
     * Callback given to every picker dialog. It is created once in onCreateView, shared by all
     * picker fields, and routes a chosen label to a field by its key string.
     */
    private BasicinfoDialog.basicinfodialog basicdialog;
    /**
     * Form fields. family_value, family_type, family_status, brothers, sisters and siblingmarried
     * are set from picker dialogs on click; the rest hold typed text.
     */
    private EditText contact_number, family_value, family_type, family_status, family_origin, father_name, fathers_address
    , fathers_occupation, mothers_name, mothers_address, mother_occupation, brothers, sisters,
            siblingin_detail, pradesika_sabha, about_my_family,siblingmarried;
    private Button save;
    private SharedPreferences prefs;
    /**
     * Read from the "userid" preference. It is null when that preference is absent and is passed
     * as it is to both server calls.
     */
    private String userId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family__details, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId=prefs.getString("userid",null);
        // Views must be bound before edit_family and listener run, because both use the fields.
        // edit_family only enqueues the request, so the form shows empty until the reply fills it.
        Initialize_components(view);
        edit_family();
        listener();
        // Each key tested here is one of the "key" strings that onClick puts into the dialog
        // arguments, compared ignoring case. A key that matches none of them changes no field.
        basicdialog = new BasicinfoDialog.basicinfodialog() {
            @Override
            public void basicinfo(String info, String key) {
                if (key.equalsIgnoreCase("familyvalue")) {
                    family_value.setText(info);
                } else{if (key.equalsIgnoreCase("familytype")) {
                    family_type.setText(info);
                }
                    else {
                    if(key.equalsIgnoreCase("familystatus")){
                        family_status.setText(info);
                    }
                    else{
                        if(key.equalsIgnoreCase("brothers")){
                            brothers.setText(info);

                        }
                        else{
                            if (key.equalsIgnoreCase("sisters")){
                                sisters.setText(info);
                            }
                            else {
                                // Matches the "Siblings Married" key that onClick sets for the
                                // siblingmarried field; it is not written in the lowercase
                                // one-word form of the other keys.
                                if(key.equalsIgnoreCase("Siblings Married")){
                                    siblingmarried.setText(info);
                                }
                            }
                        }

                    }

                    }
                }

            }
        };
        return view;
    }

    /**
     * Only the picker fields and the save button get this fragment as their click listener; the
     * typed fields keep normal editing.
     */
    private void listener() {
        family_value.setOnClickListener(this);
        family_type.setOnClickListener(this);
        family_status.setOnClickListener(this);
        brothers.setOnClickListener(this);
        sisters.setOnClickListener(this);
        save.setOnClickListener(this);
        siblingmarried.setOnClickListener(this);
    }

    private void Initialize_components(View view) {
        contact_number=view.findViewById(R.id.contact_number);
        family_value=view.findViewById(R.id.family_value);
        family_type=view.findViewById(R.id.family_type);
        family_status=view.findViewById(R.id.family_status);
        family_origin=view.findViewById(R.id.family_origin);
        father_name=view.findViewById(R.id.father_name);
        fathers_address=view.findViewById(R.id.fathers_address);
        fathers_occupation=view.findViewById(R.id.fathers_occupation);
        mothers_name=view.findViewById(R.id.mothers_name);
        mothers_address=view.findViewById(R.id.mothers_address);
        mother_occupation=view.findViewById(R.id.mother_occupation);
        brothers=view.findViewById(R.id.brothers);
        sisters=view.findViewById(R.id.sisters);
        siblingin_detail=view.findViewById(R.id.siblingin_detail);
        pradesika_sabha=view.findViewById(R.id.Pradesika_Sabha);
        about_my_family=view.findViewById(R.id.about_my_family);
        siblingmarried=view.findViewById(R.id.siblingmarried);
        save=view.findViewById(R.id.save);
    }

    /**
     * A fresh dialog and transaction are made on each click, and the shared callback is attached
     * before the switch, so every picker branch shows a dialog that is already wired to write its
     * result back. The bundle carries "key", which tells the callback which field to fill, and
     * "listValue", the options to show. A click on save still creates the dialog but never shows
     * it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BasicinfoDialog dialog = BasicinfoDialog.newInstance();
        dialog.setbasicInfo(basicdialog);
        switch (v.getId()){
            case R.id.family_value:
                // The position of each label in this list is the id that sendfamily_details sends
                // and edit_family reads back: Orthodox is 0, Traditional 1, Moderate 2 and Liberal
                // 3. Reordering or inserting labels here breaks that link unless both mappings are
                // changed too.
                ArrayList<String> list= new ArrayList<>();
                list.add("Orthodox");
                list.add("Traditional");
                list.add("Moderate");
                list.add("Liberal");
                bundle.putString("key","familyvalue");
                bundle.putStringArrayList("listValue",list);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            case R.id.family_type:
                // In the label-to-id mappings, Joint family is id 0 and Nuclear family is id 1.
                ArrayList<String> list1= new ArrayList<>();
                list1.add("Joint family");
                list1.add("Nuclear family");
                bundle.putString("key","familytype");
                bundle.putStringArrayList("listValue",list1);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            case R.id.family_status:
                // Middle Class, Upper Middle Class and Rich / Affluent map to ids 0, 1 and 2. The
                // label text must stay identical to the strings compared in sendfamily_details and
                // set in edit_family.
                ArrayList<String> list2= new ArrayList<>();
                list2.add("Middle Class");
                list2.add("Upper Middle Class");
                list2.add("Rich / Affluent");
                bundle.putString("key","familystatus");
                bundle.putStringArrayList("listValue",list2);
                dialog.setArguments(bundle);
                dialog.show(transaction,"dialog");
                break;
            case R.id.brothers:
                // Brother, sister and married-sibling counts are offered as the strings 0 to 7 and
                // sent unchanged, with no id mapping.
                ArrayList<String> list3= new ArrayList<>();
                list3.add("0");
                list3.add("1");
                list3.add("2");
                list3.add("3");
                list3.add("4");
                list3.add("5");
                list3.add("6");
                list3.add("7");
                bundle.putString("key", "brothers");
                bundle.putStringArrayList("listValue", list3);
                dialog.setArguments(bundle);
                dialog.show(transaction, "dialog");
                break;
            case R.id.sisters:
                ArrayList<String> list4= new ArrayList<>();
                list4.add("0");
                list4.add("1");
                list4.add("2");
                list4.add("3");
                list4.add("4");
                list4.add("5");
                list4.add("6");
                list4.add("7");
                bundle.putString("key", "sisters");
                bundle.putStringArrayList("listValue", list4);
                dialog.setArguments(bundle);
                dialog.show(transaction, "dialog");
                break;
            case R.id.siblingmarried:
                ArrayList<String> list5= new ArrayList<>();
                list5.add("0");
                list5.add("1");
                list5.add("2");
                list5.add("3");
                list5.add("4");
                list5.add("5");
                list5.add("6");
                list5.add("7");
                bundle.putString("key", "Siblings Married");
                bundle.putStringArrayList("listValue", list5);
                dialog.setArguments(bundle);
                dialog.show(transaction, "dialog");
                break;
            // Nothing is sent unless valid passes; the request then runs in the background.
            case R.id.save:
                if(valid()){
                    sendfamily_details();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first empty one, marking only
     * that field with an error and returning false. For example, with family value and type filled
     * but status empty, only family_status gets an error. Contact number, family origin, sibling
     * details, pradesika_sabha, about_my_family and siblingmarried are never checked, so they may
     * be sent empty. Length is not trimmed, so a field holding only spaces counts as filled.
     */
    private boolean valid() {
        boolean valid=false;
        if (family_value.getText().toString().length()==0){
            family_value.setError("Select family value");
        }
        else {
            if(family_type.getText().toString().length()==0){
                family_type.setError("Select family type");
            }
            else {
                if(family_status.getText().toString().length()==0){
                    family_status.setError("Select family status");
                }
                else {
                    if(father_name.getText().toString().length()==0){
                        father_name.setError("Enter father name");
                        father_name.isFocusable();
                    }
                    else {
                        if(fathers_address.getText().toString().length()==0){
                            fathers_address.setError("Enter father's family address");

                        }
                        else {
                            if(fathers_occupation.getText().toString().length()==0){
                                fathers_occupation.setError("Enter father's occupation");
                            }
                            else {
                                if(mothers_name.getText().toString().length()==0){
                                    mothers_name.setError("Enter mother's name");
                                }
                                else {
                                    if (mothers_address.getText().toString().length()==0){
                                        mothers_address.setError("Enter mother's family address ");
                                    }
                                    else {
                                        if (mother_occupation.getText().toString().length()==0){
                                            mother_occupation.setError("Enter mother's occupation");
                                        }
                                        else {
                                            if (brothers.getText().toString().length()==0){
                                                brothers.setError("Enter no of brothers");
                                            }
                                            else {
                                                if (sisters.getText().toString().length()==0){
                                                    sisters.setError("Enter no of sisters");
                                                }
                                                else {
                                                    valid=true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        return valid;
    }

    /**
     * Shows a progress dialog, converts the three picker labels to ids, builds a Retrofit client
     * against Constants.BASE_URL with a Gson converter, and enqueues one request that carries the
     * user id and every form field as text. The reply is parsed as Educations, whose status and
     * message decide the outcome.
     */
    private void sendfamily_details() {
        final ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading.");
        progressDialog.show();
        // The API expects index ids instead of the displayed labels
        String familyvalueid="",familytypeid="",familystatusid="";
        // The comparison ignores case. Text that matches none of the labels leaves the id as the
        // empty string, which is sent as it is; for example, Moderate gives "2".
        if(family_value.getText().toString().equalsIgnoreCase("Orthodox")){
            familyvalueid="0";
        }
        else {
            if (family_value.getText().toString().equalsIgnoreCase("Traditional")){
                familyvalueid="1";
            }
            else {
                if(family_value.getText().toString().equalsIgnoreCase("Moderate")){
                    familyvalueid="2";
                }
                else {
                    if(family_value.getText().toString().equalsIgnoreCase("Liberal")){
                        familyvalueid="3";
                    }
                }
            }
        }
        // Same scheme: Nuclear family gives "1", and anything other than the two labels gives an
        // empty id.
        if(family_type.getText().toString().equalsIgnoreCase("Joint family")){
            familytypeid="0";
        }
        else {
            if (family_type.getText().toString().equalsIgnoreCase("Nuclear family")){
                familytypeid="1";
            }
        }
        // Upper Middle Class gives "1"; a label outside the three options sends an empty status
        // id.
        if(family_status.getText().toString().equalsIgnoreCase("Middle Class")){
            familystatusid="0";
        }
        else {
            if (family_status.getText().toString().equalsIgnoreCase("Upper Middle Class")){
                familystatusid="1";
            }
            else {
                if (family_status.getText().toString().equalsIgnoreCase("Rich / Affluent")){
                    familystatusid="2";

                }
            }
        }
        // A new OkHttp client and Retrofit instance are built on each save, and nothing is reused
        // between calls.
        OkHttpClient.Builder okhttpclientbuilder = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpclientbuilder.build());
        Retrofit retrofit = builder.build();
        RetrofitInterfacetest client = retrofit.create(RetrofitInterfacetest.class);
        Call<Educations> call = client.familyinfo_add(userId,contact_number.getText().toString(),familyvalueid,familytypeid,familystatusid,
                family_origin.getText().toString(),father_name.getText().toString(),fathers_address.getText().toString(),
                fathers_occupation.getText().toString(),mothers_name.getText().toString(),mothers_address.getText().toString(),
                mother_occupation.getText().toString(),brothers.getText().toString(),sisters.getText().toString(),
                siblingin_detail.getText().toString(),pradesika_sabha.getText().toString(),about_my_family.getText().toString(),
                siblingmarried.getText().toString());
        System.out.println("hello......"+mother_occupation.getText().toString());
        // enqueue returns at once. The callbacks below run later on Retrofit's callback executor,
        // which on Android is the main thread.
        call.enqueue(new Callback<Educations>() {
            @Override
            public void onResponse(Call<Educations> call, Response<Educations> response) {
                progressDialog.dismiss();
                // The user may have left the screen before the reply.
                if (getActivity() == null) return;
                // A successful HTTP reply with status true shows the server message and pops the
                // fragment manager's back stack at once. Status false shows the message and keeps
                // the form for another try. A non-2xx reply shows a fixed message instead.
                if (response.isSuccessful()){
                    if(response.body().getStatus()){
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        getFragmentManager().popBackStackImmediate();
                    }
                    else {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }

                }
                else {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(),"something went wrong try again later",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Educations> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(),"try again later",Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Fetches the saved family record for userId and fills the form with it. It is called once
     * from onCreateView and uses its own Retrofit instance and progress dialog.
     */
    private void edit_family() {
        final ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("please wait");
        progressDialog.show();
        OkHttpClient.Builder okhttpclientbuilder = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpclientbuilder.build());
        Retrofit retrofit = builder.build();
        RetrofitInterface client = retrofit.create(RetrofitInterface.class);
        Call<Family> call = client.family(userId);
        call.enqueue(new Callback<Family>() {
            @Override
            public void onResponse(Call<Family> call, Response<Family> response) {
                progressDialog.dismiss();
                if(response.isSuccessful() && !response.body().getFamily().isEmpty()) {
                    // Only the first record in the list is used; an empty list leaves the form empty.
                    contact_number.setText(response.body().getFamily().get(0).getParentsNo());
                    // Stored ids are mapped back to the displayed labels
                    if (response.body().getFamily().get(0).getFamilyValue() != null
                            && response.body().getFamily().get(0).getFamilyValue() != "") {
                        // Inverse of the mapping in sendfamily_details: "0" becomes Orthodox, and
                        // so on up to "3" for Liberal. Any other id leaves the field unchanged.
                        if (response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("0")) {
                            family_value.setText("Orthodox");
                        } else {
                            if (response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("1")) {
                                family_value.setText("Traditional");
                            } else {
                                if (response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("2")) {
                                    family_value.setText("Moderate");
                                } else {
                                    if (response.body().getFamily().get(0).getFamilyValue().equalsIgnoreCase("3")) {
                                        family_value.setText("Liberal");
                                    }
                                }
                            }
                        }
                    }
                    // Type id "0" shows Joint family and "1" shows Nuclear family; other values
                    // leave the field unchanged.
                    if (response.body().getFamily().get(0).getFamilyType() != null
                            && response.body().getFamily().get(0).getFamilyType() != "") {
                        if (response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("0")) {
                            family_type.setText("Joint family");
                        } else {
                            if (response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("1")) {
                                family_type.setText("Nuclear family");
                            }
                        }
                    }
                    // Status ids 0 to 2 map back to the three status labels in list order; for
                    // example, "2" shows Rich / Affluent.
                    if (response.body().getFamily().get(0).getFamilyStatus() != null
                            && response.body().getFamily().get(0).getFamilyStatus() != "") {
                        if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("0")) {
                            family_status.setText("Middle Class");
                        } else {
                            if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("1")) {
                                family_status.setText("Upper Middle Class");
                            } else {
                                if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("2")) {
                                    family_status.setText("Rich / Affluent");
                                }
                            }
                        }
                    }
                    // Free-text fields and the sibling counts are copied straight from the record
                    // with no mapping. fathers_address and mothers_address take the record's
                    // getFatherFname and getMotherFname values.
                    family_origin.setText(response.body().getFamily().get(0).getFamilyOrigin());
                    father_name.setText(response.body().getFamily().get(0).getFatherName());
                    fathers_address.setText(response.body().getFamily().get(0).getFatherFname());
                    fathers_occupation.setText(response.body().getFamily().get(0).getFatherOccupation());
                    mothers_name.setText(response.body().getFamily().get(0).getMotherName());
                    mothers_address.setText(response.body().getFamily().get(0).getMotherFname());
                    mother_occupation.setText(response.body().getFamily().get(0).getMotherOccupation());
                    siblingin_detail.setText(response.body().getFamily().get(0).getSiblingsDetails());
                    pradesika_sabha.setText(response.body().getFamily().get(0).getPradesikaSabha());
                    about_my_family.setText(response.body().getFamily().get(0).getAboutFamily());
                    sisters.setText(response.body().getFamily().get(0).getSisters());
                    brothers.setText(response.body().getFamily().get(0).getBrothers());
                    siblingmarried.setText(response.body().getFamily().get(0).getSiblings_married());
                }
                else {
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<Family> call, Throwable t) {
                // On a network or parse failure the stack trace is printed and the form keeps
                // whatever it held, which is empty on first load.
                progressDialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }
}
