/*
 * Shows one member's profile inside a support-library Fragment. The header and photo come from the
 * arguments bundle, and six collapsible sections are filled from the server only when the user
 * expands them. onCreateView binds every view, reads the arguments and the stored login
 * preferences, draws the header, reports the view to the server and registers this fragment as the
 * click listener. onClick then either toggles a section, which triggers its Retrofit fetch, or
 * starts an action such as message, interest, shortlist, photo request or horoscope. matrimonyId
 * (the viewed profile) and userid (the signed-in user) are the shared keys passed to the requests,
 * and usertype and genderType decide which actions and contact path are allowed.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weldelin.user.feminera.Dialog.InterestDialog;
import com.weldelin.user.feminera.Dialog.MessageDialog;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Interface.ViewedMemberCount;
import com.weldelin.user.feminera.Pojo.Basic;
import com.weldelin.user.feminera.Pojo.Education;
import com.weldelin.user.feminera.Pojo.Family;
import com.weldelin.user.feminera.Pojo.Hobbie;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;
import com.weldelin.user.feminera.Pojo.Location;
import com.weldelin.user.feminera.Pojo.Partner;
import com.weldelin.user.feminera.Pojo.Register;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.Constants;
import com.weldelin.user.feminera.Utils.ProportionalImageView;
import com.weldelin.user.feminera.Utils.RealmController;

import io.realm.Realm;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One onClick implementation serves every clickable view in the layout and dispatches on the view
 * id, so a new clickable view needs both a listener registration in setup_listener and a case in
 * onClick.
 */
public class PartnerprofileFragment extends Fragment implements View.OnClickListener{

    /**
     * Section header rows; tapping one toggles the matching ll* body below it and, when opening,
     * fetches that section's data.
     */
    private RelativeLayout lbasic,leducation,lfamily,lpartner,lhobbies,lcontact;
    /**
     * Partner-preference values, filled by getPartnerpreference from the first record of the
     * server's partner list; hobbies is filled by getHobbiesInterest.
     */
    private TextView parents_contact,partner_marital_status,partner_age,partner_height,partner_physical_status,
    partner_subcast,partner_star,partner_state,partner_district,about_partner,hobbies;
    /**
     * Family values filled by getFamilyDetails; tvrasi is the exception, filled by getBasicDetails
     * from the basic record.
     */
    private TextView mothers_name,mothers_address,  mothers_occupation,no_brothers,no_sisters,sibling_indetail,
            pradeshika_sabha,about_myfamily,tvrasi;
    /**
     * Contact values, filled only by getContactDetails, which runs directly or after the
     * view-count check depending on genderType.
     */
    private TextView housename,locality,postoffice,country_living,residing_state,residing_city,location,landmark,
            village,taluk,mobile,land_line;
    /**
     * Tapping the photo opens either the album or the photo-request dialog, depending on
     * photostatus.
     */
    ProportionalImageView profile_pic;
    /**
     * Education and occupation values filled by getEducationoccupation; employedin shows a label
     * mapped from a numeric code.
     */
    private TextView levelof_education,highest_education,colleage,employedin,levelof_employment,company_working,
            occupation,occupation_detail,income;
    /**
     * Basic-detail values filled by getBasicDetails; several of them show labels mapped from
     * numeric code strings rather than raw server text.
     */
    private TextView profile_created,name,gender,eating_habit,smoking_habit,drinking_habit,about_me,
            dob,birth_place,marital_status,height,body_type,relegion,languages,caste,sub_caste,star,
            suddha_jathakam,mother_toung,tv_complexion,physical_status;
    /**
     * Header values copied from the arguments bundle. photo and actualphoto start as "" so that,
     * without arguments, view_profile sees empty strings and loads no image.
     */
    private String age,proname,proheight,prolocation,photo="",actualphoto="";
    private TextView family_origin,fathers_name,fathers_address,fathers_occupation,family_value,family_type,family_status;
    /**
     * Header text views filled synchronously in view_profile from the argument values, before any
     * network request returns.
     */
    private TextView tvid,tvname,tvage,tvheight,tvlocation;
    /**
     * Action buttons; message, interest and shortlist act only for a "paid" usertype, while
     * horoscope is open to all.
     */
    private LinearLayout rlMessagesent,rlInterestsent,rlShortlist,rlHoroscope;
    /**
     * Collapsible section bodies; their visibility is the only record of whether a section is
     * open, and onClick reads it to decide between hiding and fetching.
     */
    private LinearLayout llBasicdetails,llContactdetails,llEducationoccupation,llFamilydetails,llHobbiesinterest,
    llPartnerpreference;
    private ImageView  icon1,icon2,icon3,icon4,icon5,icon6;
    /**
     * Default SharedPreferences of the app, read once in onCreateView for the signed-in user's id,
     * gender code, view limit and user type.
     */
    private SharedPreferences prefs;
    /**
     * Outer ScrollView, scrolled to its bottom when a photo finishes loading and when contact
     * details arrive.
     */
    private ScrollView scroll;
    /**
     * Id of the profile being viewed; sent to the server as the profile key and shown in the
     * header.
     */
    private String matrimonyId;
    /**
     * userid, genderType and totalcountview all come from preferences; totalcountview is a numeric
     * string used as the limit in Viewedcontactcount.
     */
    private String genderType,userid,totalcountview;
    private Realm realm;
    /**
     * Starts as "" but onCreateView replaces it with the stored value; onClick compares it with
     * "paid" to enable the paid-only actions.
     */
    private String usertype="";
    /**
     * When true, a tap on the photo offers a photo request instead of opening the album; it stays
     * false if the argument is absent.
     */
    private boolean photostatus=false;



    /**
     * Runs the setup in a fixed order: views must be bound before the header is drawn or listeners
     * are set, and the preferences must be read before view_insert_send uses userid.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v=inflater.inflate(R.layout.fragment_partner_profile, container, false);
        // Inflate the layout for this fragment
        initialize_components(v);
        // All argument reads are skipped when the fragment was created without a bundle, so the
        // fields keep their declared defaults.
        if (getArguments()!=null){
            // Keys read here are "matrimonyId", "photo", "actualphoto", "name", "age", "height",
            // "location" and "photostatus"; the caller must use these exact spellings.
            matrimonyId = getArguments().getString("matrimonyId", null);
            photo = getArguments().getString("photo", "");
            actualphoto= getArguments().getString("actualphoto", "");
            proname = getArguments().getString("name", null);
            age = getArguments().getString("age", null);
            proheight = getArguments().getString("height", null);
            prolocation = getArguments().getString("location", null);
            photostatus=getArguments().getBoolean("photostatus",false);
        }

        // The Realm instance comes from RealmController for the hosting activity.
        this.realm = RealmController.with(this.getActivity()).getRealm();
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The signed-in user's id, sent with the view report, the photo request, the contact
        // lookup, the view count and the shortlist.
        userid=prefs.getString("userid",null);
        // Gender code string; onClick uses "0" to route contact viewing through the count check
        // and "1" to fetch directly.
        genderType = prefs.getString("gender",null);
        // Stored as a string and parsed with Integer.parseInt in Viewedcontactcount, so it must
        // hold a plain integer there.
        totalcountview = prefs.getString("viewcount",null);
        // Read with a null default, so usertype can be null here despite its "" initialiser.
        usertype = prefs.getString(Constants.PRES_USERTYPE,null);

        // view_profile draws the header from the fields set above; view_insert_send then reports
        // this view to the server in the background.
        view_profile();
        view_insert_send();
        setup_listener();

        return v;
    }

    /**
     * Tells the server that userid viewed matrimonyId. Runs once per onCreateView, so returning to
     * this fragment from the back stack, which recreates its view, reports the view again.
     */
    private void view_insert_send() {

        // Each request in this class builds its own OkHttpClient and Retrofit instance with the
        // Gson converter against Constants.BASE_URL.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD = retrofitAD.create(RetrofitInterface.class);
        // Argument order is (userid, matrimonyId); it has to match the parameter order of
        // view_Insert in RetrofitInterface.
        Call<Register> vie = getAD.view_Insert(userid,matrimonyId);

        vie.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                // The success flag is computed and discarded, and onFailure is empty, so neither
                // outcome changes the screen.
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
            }
        });
    }

    /**
     * Every registered view routes to this fragment's onClick; a view not registered here never
     * reaches its case in the switch.
     */
    private void setup_listener() {
        rlMessagesent.setOnClickListener(this);
        rlInterestsent.setOnClickListener(this);
        rlShortlist.setOnClickListener(this);
        rlHoroscope.setOnClickListener(this);



        profile_pic.setOnClickListener(this);
        lbasic.setOnClickListener(this);
        leducation.setOnClickListener(this);
        lfamily.setOnClickListener(this);
        lpartner.setOnClickListener(this);
        lhobbies.setOnClickListener(this);
        lcontact.setOnClickListener(this);
    }

    /**
     * Looks up every view by id in the inflated layout; each cast must match the widget type
     * declared in fragment_partner_profile, or a ClassCastException is thrown here.
     */
    private void initialize_components(View v) {

        // The six header rows whose ids become the section cases in onClick.
        lbasic=(RelativeLayout) v.findViewById(R.id.Lbasic_details);
        leducation=(RelativeLayout) v.findViewById(R.id.L_education);
        lfamily=(RelativeLayout) v.findViewById(R.id.L_family);
        lpartner=(RelativeLayout) v.findViewById(R.id.L_partner);
        lhobbies=(RelativeLayout) v.findViewById(R.id.L_hobbies);
        lcontact=(RelativeLayout) v.findViewById(R.id.L_contact);

        // Action rows; their ids are the rlMessagesent, rlInterestsent, rlShortlist and
        // rlHoroscope cases in onClick.
        rlMessagesent=(LinearLayout) v.findViewById(R.id.rlMessagesent);
        rlInterestsent=(LinearLayout) v.findViewById(R.id.rlInterestsent);
        rlShortlist=(LinearLayout) v.findViewById(R.id.rlShortlist);
        rlHoroscope=(LinearLayout) v.findViewById(R.id.rlHoroscope);


        // Section bodies; their visibility in the layout decides whether the first tap on a header
        // opens (and fetches) or closes the section.
        llBasicdetails=(LinearLayout) v.findViewById(R.id.llBasicdetails);
        llEducationoccupation=(LinearLayout) v.findViewById(R.id.llEducationoccupation);
        llFamilydetails=(LinearLayout) v.findViewById(R.id.llFamilydetails);
        llHobbiesinterest=(LinearLayout) v.findViewById(R.id.llHobbiesinterest);
        llPartnerpreference=(LinearLayout) v.findViewById(R.id.llPartnerpreference);
        llContactdetails=(LinearLayout) v.findViewById(R.id.llContactdetails);


        icon1=(ImageView) v.findViewById(R.id.icon1);
        icon2=(ImageView) v.findViewById(R.id.icon2);
        icon3=(ImageView) v.findViewById(R.id.icon3);
        icon4=(ImageView) v.findViewById(R.id.icon4);
        icon5=(ImageView) v.findViewById(R.id.icon5);
        icon6=(ImageView) v.findViewById(R.id.icon6);

        // Header views that view_profile fills directly from the argument values.
        tvid = (TextView) v.findViewById(R.id.tvId);
        tvname = (TextView) v.findViewById(R.id.tvName);
        tvage = (TextView) v.findViewById(R.id.tvAge);
        tvheight = (TextView) v.findViewById(R.id.tvHeight);
        tvlocation = (TextView) v.findViewById(R.id.tvPlace);

        //basic details
        profile_pic=(ProportionalImageView) v.findViewById(R.id.pro_pic);
        profile_created=(TextView) v.findViewById(R.id.tvprofile_create);
        name=(TextView) v.findViewById(R.id.tvuser_name);
        gender=(TextView) v.findViewById(R.id.tvuser_gender);
        dob=(TextView) v.findViewById(R.id.tvuser_dob);
        birth_place=(TextView) v.findViewById(R.id.tvbirth_place);
        marital_status=(TextView) v.findViewById(R.id.tvmarital_status);
        height=(TextView) v.findViewById(R.id.tvuser_height);
        body_type=(TextView) v.findViewById(R.id.tvbody_type);
        tv_complexion=(TextView) v.findViewById(R.id.tvcomplexion);
        physical_status=(TextView) v.findViewById(R.id.tvphysical_status);
        relegion=(TextView) v.findViewById(R.id.tvreligion);
        sub_caste=(TextView) v.findViewById(R.id.tvsub_caste);
        mother_toung=(TextView) v.findViewById(R.id.tvmother_tongue);
        languages=(TextView) v.findViewById(R.id.tvlanguages_known);
        star=(TextView) v.findViewById(R.id.tvstar);
        suddha_jathakam=(TextView) v.findViewById(R.id.tvsuddha_jadhagam);
        eating_habit=(TextView) v.findViewById(R.id.tveating_habits);
        smoking_habit=(TextView) v.findViewById(R.id.tvsmoking_habits);
        drinking_habit=(TextView) v.findViewById(R.id.tvdrinking_habits);
        about_me=(TextView) v.findViewById(R.id.tvabout_me);
        caste=(TextView) v.findViewById(R.id.tvcaste);

        //Education details
        levelof_education=(TextView) v.findViewById(R.id.tvlevel_education);
        highest_education=(TextView) v.findViewById(R.id.tvhighest_Education);
        colleage=(TextView) v.findViewById(R.id.tvcollege_institution);
        employedin=(TextView) v.findViewById(R.id.tvemployed_in);
        levelof_employment=(TextView) v.findViewById(R.id.tvlevel_employement);
        company_working=(TextView) v.findViewById(R.id.tvcompany_current_working);
        occupation=(TextView) v.findViewById(R.id.tvoccupation);
        occupation_detail=(TextView) v.findViewById(R.id.tvoccupation_detail);
        income=(TextView) v.findViewById(R.id.tvincome);

        //family details
        parents_contact=(TextView) v.findViewById(R.id.tvparent_contact);
        family_value=(TextView) v.findViewById(R.id.tvfamily_value);
        family_type=(TextView) v.findViewById(R.id.tvfamily_type);
        family_status=(TextView) v.findViewById(R.id.tvfamily_status);
        family_origin=(TextView) v.findViewById(R.id.tvfamily_origin);
        fathers_name=(TextView) v.findViewById(R.id.tvfather_name);
        fathers_address=(TextView) v.findViewById(R.id.tvfamily_address);
        fathers_occupation=(TextView) v.findViewById(R.id.tvfather_occupation);
        mothers_name=(TextView) v.findViewById(R.id.tvmother_name);
        mothers_address=(TextView) v.findViewById(R.id.tvmother_family_address);
        mothers_occupation=(TextView) v.findViewById(R.id.tvmother_occupation);
        no_brothers=(TextView) v.findViewById(R.id.tvno_brothers);
        no_sisters=(TextView) v.findViewById(R.id.tvno_sisters);
        sibling_indetail=(TextView) v.findViewById(R.id.tvsiblings_detail);
        pradeshika_sabha=(TextView) v.findViewById(R.id.tvpradesika_sabha);
        about_myfamily=(TextView) v.findViewById(R.id.tvabout_family);

        //hobbies details
        hobbies=(TextView) v.findViewById(R.id.tvhobbies);

        //partner preference details
        partner_marital_status=(TextView) v.findViewById(R.id.tvpartner_marital_status);
        partner_age=(TextView) v.findViewById(R.id.tvpartner_age);
        partner_height=(TextView) v.findViewById(R.id.tvpartner_height);
        partner_physical_status=(TextView) v.findViewById(R.id.tvpartner_physical_status);
        partner_subcast=(TextView) v.findViewById(R.id.tvpartner_subcast);
        partner_star=(TextView) v.findViewById(R.id.tvpartner_star);
        partner_state=(TextView) v.findViewById(R.id.tvpartner_state);
        partner_district=(TextView) v.findViewById(R.id.tvpartner_district);
        about_partner=(TextView) v.findViewById(R.id.tvabout_partner);

        //contact details
        housename=(TextView) v.findViewById(R.id.tvhouse_name);
        locality=(TextView) v.findViewById(R.id.tvlocality);
        postoffice=(TextView) v.findViewById(R.id.tvpost_office);
        country_living=(TextView) v.findViewById(R.id.tvcountry_living);
        residing_state=(TextView) v.findViewById(R.id.tvresiding_state);
        residing_city=(TextView) v.findViewById(R.id.tvresiding_city);
        location=(TextView) v.findViewById(R.id.tvlocation);
        landmark=(TextView) v.findViewById(R.id.tvland_mark);
        village=(TextView) v.findViewById(R.id.tvvillage);
        taluk=(TextView) v.findViewById(R.id.tvthaluk);
        mobile=(TextView) v.findViewById(R.id.tvmobile_number);
        land_line=(TextView) v.findViewById(R.id.tvlandline_number);

        // Both view_profile's image listeners and getContactDetails call fullScroll on this view.
        scroll=(ScrollView) v.findViewById(R.id.scroll);
        // The rasi value lives under the family views in the layout but is filled from the
        // basic-details response.
        tvrasi=(TextView) v.findViewById(R.id.tvrasi);
    }

    /**
     * Fills the header from the argument fields, then loads a photo with Glide. Example: age "27"
     * shows as "27 Years"; height and location are shown as given.
     */
    private void view_profile() {

        tvid.setText(matrimonyId);
        tvname.setText(proname);
        tvage.setText(age + " Years");
        tvheight.setText(proheight);
        tvlocation.setText(prolocation);

        // Glide.with needs a live activity; without one no image request is started and the photo
        // keeps its layout default.
        if (getActivity() != null) {
            System.out.println("actualphoto"+actualphoto);
            // actualphoto is preferred; photo is tried only when actualphoto is empty. Example:
            // actualphoto "" and photo set gives the photo URL; both empty leaves the image
            // unchanged.
            if (actualphoto != null && actualphoto != "" && actualphoto.length()>0) {

                // The listener scrolls the page once the image is ready; both listener methods
                // return false so Glide still applies its own error handling and sets the drawable
                // on the target.
                Glide.with(getActivity())
                        .load(actualphoto)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false leaves error handling to Glide, so a failed load
                                // neither scrolls nor shows a message.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                System.out.println("workssssss");
                                // Once the image is in place the page is scrolled to its bottom.
                                scroll.fullScroll(View.FOCUS_DOWN);
                                return false;
                            }
                        })
                        .into(profile_pic);
            }else{
                // Fallback branch with the same listener behaviour as the actualphoto branch,
                // using the photo URL instead.
                if (photo != null && photo != "" && photo.length()>0) {
                    Glide.with(getActivity())
                            .load(photo)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    System.out.println("workssssssaaaaa");
                                    scroll.fullScroll(View.FOCUS_DOWN);
                                    return false;
                                }
                            })
                            .into(profile_pic);

                }
            }

        }



    }


    /**
     * Dispatches on the clicked view's id. The transaction opened first is committed only by the
     * icon7 case; the other navigation cases begin their own transactions.
     */
    @Override
    public void onClick(View v) {

        FragmentTransaction transaction =getFragmentManager().beginTransaction();

        switch (v.getId()){

            // photostatus false opens the member's album; true asks the user whether to request
            // photo access instead.
            case R.id.pro_pic:
                if (!photostatus) {
                    ImageAlbumFragment album = new ImageAlbumFragment();
                    Bundle bun = new Bundle();

                    // The album receives the id under "matrimonialId", a different key from the
                    // "matrimonyId" this fragment reads.
                    bun.putString("matrimonialId", matrimonyId);
                    album.setArguments(bun);
                    // replace plus addToBackStack lets the back button return to this profile,
                    // which recreates its view through onCreateView.
                    getFragmentManager().beginTransaction().replace(R.id.fl_container, album).addToBackStack("").commit();
                }else{
                    // Request dialog: OK sends the request through sendPhotoRequest, Cancel just
                    // closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setTitle("Request Photo");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is passed along so the request callback can cancel it
                            // once the server answers.
                            sendPhotoRequest(dialog);

                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                }
                break;
                // Every section case follows the same toggle: a visible body is hidden without any
                // request, and a hidden one is shown and refetched, so each reopening hits the
                // server again.
                case R.id.Lbasic_details:

                if (llBasicdetails.getVisibility()==View.VISIBLE){
                    llBasicdetails.setVisibility(View.GONE);
                }else{
                    llBasicdetails.setVisibility(View.VISIBLE);
                    getBasicDetails();
                }

                break;
            case R.id.L_education:
                if (llEducationoccupation.getVisibility()==View.VISIBLE){
                    llEducationoccupation.setVisibility(View.GONE);
                }else{
                    llEducationoccupation.setVisibility(View.VISIBLE);
                    getEducationoccupation();
                }

                break;
            case R.id.L_family:
                if (llFamilydetails.getVisibility()==View.VISIBLE){
                    llFamilydetails.setVisibility(View.GONE);
                }else{
                    llFamilydetails.setVisibility(View.VISIBLE);
                    getFamilyDetails();
                }
                break;
            case R.id.L_partner:
                if (llPartnerpreference.getVisibility()==View.VISIBLE){
                    llPartnerpreference.setVisibility(View.GONE);
                }else{
                    llPartnerpreference.setVisibility(View.VISIBLE);
                    getPartnerpreference();
                }
                break;
            case R.id.L_hobbies:
                if (llHobbiesinterest.getVisibility()==View.VISIBLE){
                    llHobbiesinterest.setVisibility(View.GONE);
                }else{
                    llHobbiesinterest.setVisibility(View.VISIBLE);
                    getHobbiesInterest();
                }

                break;
            // Contact details depend on genderType: "0" goes through the viewed-contact count
            // check, "1" fetches directly, and any other value only shows the empty section.
            // genderType must be non-null here for equalsIgnoreCase to run.
            case R.id.L_contact:
                if (llContactdetails.getVisibility()==View.VISIBLE){
                    llContactdetails.setVisibility(View.GONE);
                }else{
                    llContactdetails.setVisibility(View.VISIBLE);
                    System.out.println("genderType"+genderType);
                    if (genderType.equalsIgnoreCase("0")){
                        Viewedcontactcount();
                    }else{
                        if (genderType.equalsIgnoreCase("1")){
                            getContactDetails();
                        }
                    }
                }

                break;
            // Uses the transaction opened at the top of onClick to show ImageviewFragment, adding
            // it to the back stack.
            case R.id.icon7:
                transaction.replace(R.id.fl_container, new ImageviewFragment());
                transaction.addToBackStack("");
                transaction.commit();
                break;

            // Message, interest and shortlist act only when usertype equals "paid"; other values
            // make the tap do nothing.
            case R.id.rlMessagesent:
                if (usertype.equals("paid")) {
                    // The message dialog gets the viewed profile id under the "matrimonyId" key
                    // and is shown through this fragment's manager.
                    Bundle bun1 = new Bundle();
                    bun1.putString("matrimonyId", matrimonyId);
                    MessageDialog nf = MessageDialog.newInstance();
                    nf.setArguments(bun1);
                    nf.show(getFragmentManager(), "");
                }
                break;
            case R.id.rlInterestsent:

                // Same paid-only gate as messaging; InterestDialog receives the profile id under
                // "matrimonyId".
                if (usertype.equals("paid")) {
                    Bundle bun = new Bundle();
                    bun.putString("matrimonyId", matrimonyId);
                    InterestDialog np = InterestDialog.newInstance();
                    np.setArguments(bun);
                    np.show(getFragmentManager(), "");
                }
                break;
            case R.id.rlShortlist:
                if (usertype.equals("paid")) {
                    sendShortlist();
                }
                break;
            // Horoscope is not gated by usertype and passes the id under "matrimonialId", like the
            // album.
            case R.id.rlHoroscope:
                Horoscopeview horo = new Horoscopeview();
                Bundle bun = new Bundle();
                bun.putString("matrimonialId", matrimonyId);
                horo.setArguments(bun);
                getFragmentManager().beginTransaction().replace(R.id.fl_container, horo).addToBackStack("").commit();
                break;
        }

    }

    /**
     * Sends a photo request for matrimonyId from userid with a fixed request label, showing a
     * progress dialog until the server answers.
     */
    private void sendPhotoRequest(final DialogInterface dialog) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        String reqid="Photo Password Request";

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        // The third argument is the request label string sent to request_sent.
        Call<InterestSendResponse> request=getAD.request_sent(userid,matrimonyId,reqid);
        request.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                // The progress dialog is dismissed first in both callbacks, so it closes whatever
                // the outcome.
                progressDialog.dismiss();
                // If the fragment was detached while waiting, no Toast is shown and the request
                // dialog is not touched.
                if (getActivity() == null) return;
                // For a successful HTTP response both status branches show the server's message
                // and close the request dialog; a non-success HTTP response shows nothing.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                progressDialog.dismiss();
                // On a network or conversion failure a generic message appears only while
                // attached, but the request dialog is cancelled either way.
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

    }

    /**
     * Fetches the viewed member's contact record and fills the twelve contact views from its first
     * element; called directly for genderType "1" or from Viewedcontactcount when the user is
     * under the limit.
     */
    private void getContactDetails() {

        // Debug output of both ids to standard output.
        System.out.println(matrimonyId+"............uuu....mid");
        System.out.println(userid+"............uuu....uid");
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        // Argument order here is (matrimonyId, userid), the reverse of view_Insert and
        // shortlist_sent; it has to match partner_location's parameters.
        Call<Location> viewid=getAD.partner_location(matrimonyId,userid);
        viewid.enqueue(new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                dialog.dismiss();
                // Requires a successful response with a non-null, non-empty location list; only
                // element 0 is shown, and any other outcome shows the generic retry message when
                // attached.
                if (response.isSuccessful() && response.body().getLocation() != null && !response.body().getLocation().isEmpty()){
                    // The page is scrolled to its bottom before the contact views are filled.
                    scroll.fullScroll(View.FOCUS_DOWN);

                    housename.setText(response.body().getLocation().get(0).getHouseName());
                    locality.setText(response.body().getLocation().get(0).getLocality());
                    postoffice.setText(response.body().getLocation().get(0).getPostOffice());
                    country_living.setText(response.body().getLocation().get(0).getCountryname());
                    residing_state.setText(response.body().getLocation().get(0).getStatename());
                    residing_city.setText(response.body().getLocation().get(0).getCity());
                    location.setText(response.body().getLocation().get(0).getLocation());
                    landmark.setText(response.body().getLocation().get(0).getLandMark());
                    village.setText(response.body().getLocation().get(0).getVillage());
                    taluk.setText(response.body().getLocation().get(0).getTaluk());
                    mobile.setText(response.body().getLocation().get(0).getMobile());
                    land_line.setText(response.body().getLocation().get(0).getLandlineNo());



                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(Call<Location> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gets how many contacts userid has already viewed and loads contact details only while that
     * count is below the stored limit.
     */
    private void Viewedcontactcount() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        // Only userid is sent; the count is for the signed-in user, not for the viewed profile.
        Call<ViewedMemberCount> phone=getAD.viewedcontactcount(userid);
        phone.enqueue(new Callback<ViewedMemberCount>() {
            @Override
            public void onResponse(Call<ViewedMemberCount> call, Response<ViewedMemberCount> response) {
                dialog.dismiss();
                // A successful response with status false shows the generic retry message, the
                // same as an HTTP error.
                if (response.isSuccessful() && response.body().getStatus()){
                        // Both values are strings parsed as integers; a non-numeric value makes
                        // parseInt throw NumberFormatException. Example: count "4" and limit "5"
                        // loads contacts; count "5" with limit "5" loads nothing and shows no
                        // message, leaving the section open but empty.
                        if(Integer.parseInt(response.body().getCount()) < Integer.parseInt(totalcountview)){
                            getContactDetails();
                        }


                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ViewedMemberCount> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the viewed member's partner preferences and fills the section from the first record,
     * turning coded fields into labels.
     */
    private void getPartnerpreference() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        // Only matrimonyId is sent; the preferences belong to the viewed profile.
        Call<Partner> partnerpreference=getAD.partner(matrimonyId);
        partnerpreference.enqueue(new Callback<Partner>() {
            @Override
            public void onResponse(Call<Partner> call, Response<Partner> response) {
                dialog.dismiss();
                // Same guard as the other section fetches: success plus a non-null, non-empty
                // list, else the generic retry message.
                if (response.isSuccessful() && response.body().getPartner() != null && !response.body().getPartner().isEmpty()){
                    // Marital-status codes map as "0" Doesn't matter, "1" Widow / Widower, "2"
                    // Divorced, "3" Separated, "4" Never Married; any other code leaves the
                    // previous text in place. This mapping differs from the basic-details one,
                    // where "0" means Unmarried.
                    if (response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("0")){
                        partner_marital_status.setText("Doesn't matter");
                    }else{
                        if (response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("1")){
                            partner_marital_status.setText("Widow / Widower");
                        }else{
                            if (response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("2")){
                                partner_marital_status.setText("Divorced");
                            }else{
                                if (response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("3")){
                                    partner_marital_status.setText("Separated");
                                }else{
                                    if (response.body().getPartner().get(0).getMaritalStatus().equalsIgnoreCase("4")){
                                        partner_marital_status.setText("Never Married");
                                    }
                                }
                            }
                        }
                    }
                    // Age and height are shown exactly as the server sends them.
                    partner_age.setText(response.body().getPartner().get(0).getAge());
                    partner_height.setText(response.body().getPartner().get(0).getHeight());
                    // Physical-status codes: "0" Normal, "1" Physically Challenged; anything else
                    // leaves the view unchanged.
                    if (response.body().getPartner().get(0).getPhysicalStatus().equalsIgnoreCase("0")){
                        partner_physical_status.setText("Normal");
                    }else{
                        if (response.body().getPartner().get(0).getPhysicalStatus().equalsIgnoreCase("1")){
                            partner_physical_status.setText("Physically Challenged");
                        }
                    }

                    partner_subcast.setText(response.body().getPartner().get(0).getSubcaste());
                    partner_star.setText(response.body().getPartner().get(0).getStar());
                    partner_state.setText(response.body().getPartner().get(0).getState());
                    partner_district.setText(response.body().getPartner().get(0).getDistrict());
                    about_partner.setText(response.body().getPartner().get(0).getPartner());

                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Partner> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the viewed member's hobbies and shows the hobbies string of the first record.
     */
    private void getHobbiesInterest() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        Call<Hobbie> hobb=getAD.hobbie(matrimonyId);
        hobb.enqueue(new Callback<Hobbie>() {
            @Override
            public void onResponse(Call<Hobbie> call, Response<Hobbie> response) {
                dialog.dismiss();
                // An empty or missing hobby list shows the generic retry message rather than an
                // empty section text.
                if (response.isSuccessful() && response.body().getHobby() != null && !response.body().getHobby().isEmpty()){
                    hobbies.setText(response.body().getHobby().get(0).getHobbies());
                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Hobbie> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the viewed member's family record and fills the family section from the first element,
     * mapping three coded fields to labels.
     */
    private void getFamilyDetails() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        Call<Family> fami=getAD.family(matrimonyId);
        fami.enqueue(new Callback<Family>() {
            @Override
            public void onResponse(Call<Family> call, Response<Family> response) {
                dialog.dismiss();
                // Guard shared by every section fetch: success plus a non-null, non-empty list;
                // otherwise the generic message when attached.
                if (response.isSuccessful() && response.body().getFamily() != null && !response.body().getFamily().isEmpty()){
                    parents_contact.setText(response.body().getFamily().get(0).getParentsNo());
                    // Family-value codes: "0" Orthodox, "1" Traditional, "2" Moderate, "3"
                    // Liberal; a null or other value leaves the view as it was.
                    if(response.body().getFamily().get(0).getFamilyValue() != null && response.body().getFamily().get(0).getFamilyValue() != "") {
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
                    // Family-type codes: "0" Joint family, "1" Nuclear family.
                    if(response.body().getFamily().get(0).getFamilyType() != null && response.body().getFamily().get(0).getFamilyType() != "") {
                        if (response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("0")) {
                            family_type.setText("Joint family");
                        } else {
                            if (response.body().getFamily().get(0).getFamilyType().equalsIgnoreCase("1")) {
                                family_type.setText("Nuclear family");
                            }
                        }
                    }

                    // Family-status codes run "0" to "4". Example: "3" is not "0", "1" or "2", so
                    // the chain reaches the fourth test and shows "Upper middle".
                    if(response.body().getFamily().get(0).getFamilyStatus() != null && response.body().getFamily().get(0).getFamilyStatus() != "") {
                        if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("0")) {
                            family_status.setText("Middle Class");
                        } else {
                            if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("1")) {
                                family_status.setText("Upper Middle Class");
                            } else {
                                if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("2")) {
                                    family_status.setText("Rich / Affluent");
                                } else {
                                    if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("3")) {
                                        family_status.setText("Upper middle");
                                    } else {
                                        if (response.body().getFamily().get(0).getFamilyStatus().equalsIgnoreCase("4")) {
                                            family_status.setText("Upper");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    family_origin.setText(response.body().getFamily().get(0).getFamilyOrigin());
                    fathers_name.setText(response.body().getFamily().get(0).getFatherName());
                    // The father's and mother's "Fname" values are shown in the address views.
                    fathers_address.setText(response.body().getFamily().get(0).getFatherFname());
                    fathers_occupation.setText(response.body().getFamily().get(0).getFatherOccupation());
                    mothers_name.setText(response.body().getFamily().get(0).getMotherName());
                    mothers_address.setText(response.body().getFamily().get(0).getMotherFname());
                    mothers_occupation.setText(response.body().getFamily().get(0).getMotherOccupation());
                    // Brother and sister counts are shown as the raw strings from the server, with
                    // no numeric parsing.
                    no_brothers.setText(response.body().getFamily().get(0).getBrothers());
                    no_sisters.setText(response.body().getFamily().get(0).getSisters());
                    sibling_indetail.setText(response.body().getFamily().get(0).getSiblingsDetails());
                    pradeshika_sabha.setText(response.body().getFamily().get(0).getPradesikaSabha());
                    about_myfamily.setText(response.body().getFamily().get(0).getAboutFamily());

                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
                    }
            @Override
            public void onFailure(Call<Family> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the viewed member's education and occupation record and fills the section from the
     * first element.
     */
    private void getEducationoccupation() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        Call<Education> education=getAD.education(matrimonyId);
        education.enqueue(new Callback<Education>() {
            @Override
            public void onResponse(Call<Education> call, Response<Education> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body().getEducation() != null && !response.body().getEducation().isEmpty()){
                    // Qualification level, highest education and college are shown as sent by the
                    // server.
                    levelof_education.setText(response.body().getEducation().get(0).getQualificationLevel());
                    highest_education.setText(response.body().getEducation().get(0).getEducation());
                    colleage.setText(response.body().getEducation().get(0).getCollege());
                    // Employed-in codes run "0" to "7", tested in order: Government, Defence,
                    // Private, Business, Self Employed, Not Working, Outside India, Co-operative.
                    // Example: "6" fails the first six tests and shows "Outside India"; "8"
                    // matches nothing and leaves the view unchanged.
                    if(response.body().getEducation().get(0).getEmployedIn() != null && response.body().getEducation().get(0).getEmployedIn() != "") {
                        if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("0")) {
                            employedin.setText("Government");
                        } else {
                            if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("1")) {
                                employedin.setText("Defence");
                            } else {
                                if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("2")) {
                                    employedin.setText("Private");
                                } else {
                                    if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("3")) {
                                        employedin.setText("Business");
                                    } else {
                                        if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("4")) {
                                            employedin.setText("Self Employed");
                                        } else {
                                            if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("5")) {
                                                employedin.setText("Not Working");
                                            } else {
                                                if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("6")) {
                                                    employedin.setText("Outside India");
                                                } else {
                                                    if (response.body().getEducation().get(0).getEmployedIn().equalsIgnoreCase("7")) {
                                                        employedin.setText("Co-operative");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The remaining employment fields and income are shown as raw strings.
                    levelof_employment.setText(response.body().getEducation().get(0).getLevelOfEmployement());
                    company_working.setText(response.body().getEducation().get(0).getCompany());
                    occupation.setText(response.body().getEducation().get(0).getOccupation());
                    occupation_detail.setText(response.body().getEducation().get(0).getOccupDetails());
                    income.setText(response.body().getEducation().get(0).getIncome());

                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Education> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the viewed member's basic record and fills the basic section, with many coded fields
     * turned into labels by nested equalsIgnoreCase chains.
     */
    private void getBasicDetails() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        Call<Basic> bas=getAD.basicProfile(matrimonyId);
        bas.enqueue(new Callback<Basic>() {
            @Override
            public void onResponse(Call<Basic> call, Response<Basic> response) {
                dialog.dismiss();
                // Requires a successful response with a non-empty basic list; only element 0 is
                // used.
                if (response.isSuccessful() && response.body().getBasic() != null && !response.body().getBasic().isEmpty()){
                    profile_created.setText(response.body().getBasic().get(0).getCreatedBy());
                    name.setText(response.body().getBasic().get(0).getName());
                    dob.setText(response.body().getBasic().get(0).getDob());
                    birth_place.setText(response.body().getBasic().get(0).getBirthPlace());
                    height.setText(response.body().getBasic().get(0).getHeight());
                    // Rasi is shown from this response although its view is bound with the family
                    // views.
                    tvrasi.setText(response.body().getBasic().get(0).getRaasi());

                    // Marital-status codes here: "0" Unmarried, "1" Widow / Widower, "2" Divorced,
                    // "3" Separated; unknown codes leave the view unchanged.
                    if(response.body().getBasic().get(0).getMaritalStatus() != null && response.body().getBasic().get(0).getMaritalStatus() != "") {
                        if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("0")) {
                            marital_status.setText("Unmarried");
                        } else {
                            if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("1")) {
                                marital_status.setText("Widow / Widower");
                            } else {
                                if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("2")) {
                                    marital_status.setText("Divorced");
                                } else {
                                    if (response.body().getBasic().get(0).getMaritalStatus().equalsIgnoreCase("3")) {
                                        marital_status.setText("Separated");
                                    }
                                }
                            }
                        }
                    }

                    // Body-type codes: "0" Slim, "1" Athletic, "2" Average, "3" Heavy.
                    if(response.body().getBasic().get(0).getBodyType() != null && response.body().getBasic().get(0).getBodyType() != "") {
                        if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("0")) {
                            body_type.setText("Slim");
                        } else {
                            if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("1")) {
                                body_type.setText("Athletic");
                            } else {
                                if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("2")) {
                                    body_type.setText("Average");
                                } else {
                                    if (response.body().getBasic().get(0).getBodyType().equalsIgnoreCase("3")) {
                                        body_type.setText("Heavy");
                                    }
                                }
                            }
                        }
                    }

                    // Complexion codes run "0" to "4". Example: "3" fails the first three tests
                    // and shows "Wheatish brown".
                    if(response.body().getBasic().get(0).getComplexion() != null && response.body().getBasic().get(0).getComplexion() != "") {
                        if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("0")) {
                            tv_complexion.setText("Very Fair");
                        } else {
                            if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("1")) {
                                tv_complexion.setText("Fair");
                            } else {
                                if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("2")) {
                                    tv_complexion.setText("Medium");
                                } else {
                                    if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("3")) {
                                        tv_complexion.setText("Wheatish brown");
                                    } else {
                                        if (response.body().getBasic().get(0).getComplexion().equalsIgnoreCase("4")) {
                                            tv_complexion.setText("Dark");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Physical-status codes match the partner-preference ones: "0" Normal, "1"
                    // Physically Challenged.
                    if(response.body().getBasic().get(0).getPhysicalStatus() != null && response.body().getBasic().get(0).getPhysicalStatus() != "") {
                        if (response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("0")) {
                            physical_status.setText("Normal");
                        } else {
                            if (response.body().getBasic().get(0).getPhysicalStatus().equalsIgnoreCase("1")) {
                                physical_status.setText("Physically Challenged");
                            }
                        }
                    }

                    // Religion, caste, sub-caste, mother tongue, languages and star are shown as
                    // raw strings.
                    relegion.setText(response.body().getBasic().get(0).getReligion());
                    caste.setText(response.body().getBasic().get(0).getCaste());
                    sub_caste.setText(response.body().getBasic().get(0).getSubcaste());
                    mother_toung.setText(response.body().getBasic().get(0).getMotherTongue());
                    languages.setText(response.body().getBasic().get(0).getLanguage());
                    star.setText(response.body().getBasic().get(0).getStar());

                    // Jadhakam codes: "0" Yes, "1" No, "2" the third label; any other code leaves
                    // the previous text.
                    if(response.body().getBasic().get(0).getJadhakam() != null && response.body().getBasic().get(0).getJadhakam() != "") {
                        if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("0")) {
                            suddha_jathakam.setText("Yes");
                        } else {
                            if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("1")) {
                                suddha_jathakam.setText("No");
                            } else {
                                if (response.body().getBasic().get(0).getJadhakam().equalsIgnoreCase("2")) {
                                    suddha_jathakam.setText("Don't No");
                                }
                            }
                        }
                    }

                    // Eating-habit codes: "0" Vegetarian, "1" Non vegetarian, "2" Eggetarian, "3"
                    // Vegan.
                    if(response.body().getBasic().get(0).getEating() != null && response.body().getBasic().get(0).getEating() != "") {
                        if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("0")) {
                            eating_habit.setText("Vegetarian");
                        } else {
                            if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("1")) {
                                eating_habit.setText("Non vegetarian");
                            } else {
                                if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("2")) {
                                    eating_habit.setText("Eggetarian");
                                } else {
                                    if (response.body().getBasic().get(0).getEating().equalsIgnoreCase("3")) {
                                        eating_habit.setText("Vegan");
                                    }
                                }
                            }
                        }
                    }

                    // Smoking codes "0" to "2", mapped from non-smoker to regular smoker.
                    if(response.body().getBasic().get(0).getSmoking() != null && response.body().getBasic().get(0).getSmoking() != "") {
                        if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("0")) {
                            smoking_habit.setText("Non-smoker");
                        } else {
                            if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("1")) {
                                smoking_habit.setText("Light / Social smoker");
                            } else {
                                if (response.body().getBasic().get(0).getSmoking().equalsIgnoreCase("2")) {
                                    smoking_habit.setText("Regular Smoker");
                                }
                            }
                        }
                    }

                    // Drinking codes "0" to "2", mapped the same way as the smoking codes.
                    if(response.body().getBasic().get(0).getDrinking() != null && response.body().getBasic().get(0).getDrinking() != "") {
                        if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("0")) {
                            drinking_habit.setText("Non-drinker");
                        } else {
                            if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("1")) {
                                drinking_habit.setText("Light / Social drinker");
                            } else {
                                if (response.body().getBasic().get(0).getDrinking().equalsIgnoreCase("2")) {
                                    drinking_habit.setText("Regular drinker");
                                }
                            }
                        }
                    }
                    // About-me text is set last, after all the coded fields.
                    about_me.setText(response.body().getBasic().get(0).getAboutMe());
                } else if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Basic> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds matrimonyId to userid's shortlist and reports the server's message; only reached for a
     * "paid" usertype.
     */
    private void sendShortlist() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        Retrofit retrofitAD = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        RetrofitInterface getAD=retrofitAD.create(RetrofitInterface.class);
        // Argument order is (userid, matrimonyId), matching view_Insert rather than
        // partner_location.
        Call<InterestSendResponse> shortlist=getAD.shortlist_sent(userid,matrimonyId);
        shortlist.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {

                // The progress dialog is dismissed before any check, so it closes even if the
                // fragment has left the screen.
                dialog.dismiss();
                // A non-success HTTP response shows nothing; a successful one shows the server's
                // message whatever its status flag says.
                if (response.isSuccessful()){

                    if (response.body().getStatus()){
                        // The message is shown only while the fragment is attached and visible, a
                        // stricter check than the attached-only check used elsewhere.
                        if (getActivity()!=null && isVisible()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if (getActivity()!=null && isVisible()){
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                dialog.dismiss();
                // Network or conversion failures show the generic retry message when attached,
                // even if the fragment is not visible.
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
