/*
 * Shows the signed-in user's home summary, lets them pay for a package, and links to other
 * screens. On creation it reads the stored user id and billing fields from default
 * SharedPreferences, then, if the network is up, calls view_home. That call fills the header,
 * counters and package panel, caches fields back into preferences, and only then calls
 * getInterestReceived. That method loads page 0 of received interests into a horizontal
 * RecyclerView, and the adapter's load-more callback pages further through getMoreInterests. Taps
 * swap other fragments into fl_container, while the renew link opens a package picker whose choice
 * is passed to WebViewActivity as payment extras.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.IntrestRecieveHomeAdapter;
import com.weldelin.user.feminera.Dialog.PackageDialog;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Payment.ServiceUtility;
import com.weldelin.user.feminera.Payment.WebViewActivity;
import com.weldelin.user.feminera.Pojo.Home;
import com.weldelin.user.feminera.Pojo.Interest_sent_received_main;
import com.weldelin.user.feminera.Pojo.Packages;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.Constants;
import com.weldelin.user.feminera.Utils.DialogsUtils;
import com.weldelin.user.feminera.Utils.NetWork;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fields below carry state between asynchronous callbacks: userDetails, intrestRecieved and
 * the adapter are set by responses, and amount, MEARCHANT_PARAM and ORDERID are set by dialog
 * actions.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Sent trimmed as the access_code extra of the payment intent; MERCHANTID is sent the same way
     * as merchant_id.
     */
    public static final String ACCESSCODE = "YOUR_ACCESS_CODE";
    public static final String MERCHANTID = "YOUR_MERCHANT_ID";
    /**
     * Cancel and redirect both resolve to the same server page under Constants.BASE_URL, so that
     * page receives the payment result either way.
     */
    public static final String CANCELURL = Constants.BASE_URL + "ccavenue_response.aspx";
    public static final String REDIRECTURL = Constants.BASE_URL + "ccavenue_response.aspx";
    /**
     * Passed as rsa_key_url so the payment activity knows where to fetch its key.
     */
    public static final String RSAKEYURL = Constants.BASE_URL + "GetRSA.aspx";
    private ImageView edit;
    private TextView tvPackagename, tvPrice, tvvaliditytext, contactsviewed, expairydate;
    private LinearLayout llPackage, llExpaired;
    private SharedPreferences prefs;
    /**
     * Starts empty, so tapping the profile image does nothing until a home response stores a photo
     * URL.
     */
    private String idVal, imageURL = "";
    private TextView  userid, username, userplace, txt_age, btn_viewProfile, tvMessagereceived, tvMessagesend, tvInterestsend, tvShortlist, tvRequest;
    private CircleImageView image;
    private RecyclerView rvInterest;
    /**
     * Null until view_home succeeds; the renew click is ignored while it is null.
     */
    private Home userDetails;
    private IntrestRecieveHomeAdapter intrestrecievedAdapter;
    private Interest_sent_received_main intrestRecieved;
    private RelativeLayout reMessagereceived, reMessagesent, reShortlist, reInterest;
    /**
     * Page index sent to receive_interest as a decimal string; reset to 0 on the first load and
     * advanced by one for each load-more.
     */
    private int currentPage;
    private LinearLayout llinterest;
    /**
     * These feed the billing extras; city, email and mobile default to an empty string, while
     * country and state default to null.
     */
    private String mobile, email, city, state, country;
    private TextView tvRenew;
    /**
     * Only the first interest page shows this progress dialog; later pages rely on the adapter's
     * loading row.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_home_profiletest, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // May be null if no user id was stored; it is then sent as-is to both server calls and
        // shown in the id label.
        idVal = prefs.getString("userid", null);
        country = prefs.getString("country", null);
        state = prefs.getString("state", null);
        city = prefs.getString("city", "");
        email = prefs.getString("email", "");
        mobile = prefs.getString("mobile", "");
        // Views must be looked up before Setup_listeners runs, because that method dereferences
        // the fields set here.
        Initialize_components(rootView);
        Setup_listeners();
        // When offline only a toast appears, no request is made and the views keep their layout
        // defaults.
        if (getActivity() != null) {
            if (NetWork.isNetworkConnected(getContext())) {
                view_home();
            } else {
                Toast.makeText(getActivity(), "No internet", Toast.LENGTH_SHORT).show();
            }
        }
        // The id label is filled from preferences straight away, without waiting for the home
        // response.
        userid.setText(idVal);
        return rootView;
    }

    /**
     * Every view here is routed through onClick to switch_method; tvRenew gets its own listener in
     * Initialize_components.
     */
    private void Setup_listeners() {
        edit.setOnClickListener(this);
        image.setOnClickListener(this);
        reMessagereceived.setOnClickListener(this);
        reMessagesent.setOnClickListener(this);
        reShortlist.setOnClickListener(this);
        reInterest.setOnClickListener(this);
        btn_viewProfile.setOnClickListener(this);
        tvRequest.setOnClickListener(this);
        llinterest.setOnClickListener(this);
    }

    private void Initialize_components(View v) {
        image = (CircleImageView) v.findViewById(R.id.image);
        userid = (TextView) v.findViewById(R.id.txt_id);
        username = (TextView) v.findViewById(R.id.txt_name);
        userplace = (TextView) v.findViewById(R.id.txt_place);
        edit = (ImageView) v.findViewById(R.id.edit);
        txt_age = (TextView) v.findViewById(R.id.txt_age);
        rvInterest =(RecyclerView)v.findViewById(R.id.rvInterest);
        btn_viewProfile = (TextView) v.findViewById(R.id.btn_viewProfile);
        reMessagereceived = (RelativeLayout) v.findViewById(R.id.reMessagereceived);
        reMessagesent = (RelativeLayout) v.findViewById(R.id.reMessagesent);
        reShortlist = (RelativeLayout) v.findViewById(R.id.reShortlist);
        reInterest = (RelativeLayout) v.findViewById(R.id.reInterest);
        tvInterestsend = (TextView) v.findViewById(R.id.tvInterestsend);
        tvShortlist = (TextView) v.findViewById(R.id.tvShortlist);
        tvMessagesend = (TextView) v.findViewById(R.id.tvMessagesend);
        tvMessagereceived = (TextView) v.findViewById(R.id.tvMessagereceived);
        tvRequest = (TextView) v.findViewById(R.id.tvRequest);
        llinterest=(LinearLayout) v.findViewById(R.id.llinterest);
        tvPackagename = v.findViewById(R.id.tvPackagename);
        tvPrice = v.findViewById(R.id.tvPrice);
        tvvaliditytext = v.findViewById(R.id.tvvaliditytext);
        contactsviewed = v.findViewById(R.id.contactsviewed);
        expairydate = v.findViewById(R.id.expairydate);
        llPackage = (LinearLayout) v.findViewById(R.id.llPackage);
        llExpaired = (LinearLayout) v.findViewById(R.id.llExpaired);
        tvRenew = (TextView)v.findViewById(R.id.tvRenew);
        // Horizontal with reverseLayout set, so the first item is laid out from the end side
        // rather than the start.
        rvInterest.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        tvRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userDetails is set only by a successful home response, so a tap before that
                // opens nothing.
                if(userDetails!=null) {
                    showCustomDialog(userDetails);

                }
            }
        });
    }


    /**
     * Builds the renew dialog. The package label fetches the package list and opens PackageDialog,
     * whose choice is written back through packageselection. OK then launches WebViewActivity
     * using the chosen amount and package id along with the name from body.
     */
    private void showCustomDialog(final Home body){
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.my_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Spinner spinner=(Spinner)dialogView.findViewById(R.id.sp_packages);
        TextView ok = (TextView)dialogView.findViewById(R.id.tvOk);
        final TextView tvpackage = (TextView)dialogView.findViewById(R.id.tvPackage);
        // Replaced each time the dialog opens; PackageDialog calls it with the chosen package, and
        // the amount and id stored here are what OK later sends.
        packageselection=new PackageDialog.selection() {
            @Override
            public void selection(String packagename,String packageid,String amount) {
                // For example a package named Gold with amount 1500 is shown as "Gold-1500".
                tvpackage.setText(packagename+"-"+amount);
                HomeFragment.this.amount = amount;
                MEARCHANT_PARAM = packageid;
            }
        };
        tvpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on the label fetches a fresh package list; this client sets no
                // timeouts, so OkHttp defaults apply.
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build()).build();
                RetrofitInterface retrofit_interface =     retrofit.create(RetrofitInterface.class);
                final Call<Packages> call = retrofit_interface.packages();
                call.enqueue(new Callback<Packages>() {
                    @Override
                    public void onResponse(Call<Packages> call, Response<Packages> response) {
                        // Only a successful response opens the picker; errors and failures leave
                        // the dialog unchanged without any message.
                        if(response.isSuccessful()) {
                            Bundle bundle=new Bundle();
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            PackageDialog frag=PackageDialog.newInstance();
                            frag.setSelectionval(packageselection);
                            // The whole Packages body travels to PackageDialog under the
                            // "itemvalues" key, which requires Packages to be Serializable.
                            bundle.putSerializable("itemvalues",response.body());
                            frag.setArguments(bundle);
                            frag.show(ft, "dialog");

                        }
                    }

                    @Override
                    public void onFailure(Call<Packages> call, Throwable t) {

                    }
                });
            }
        });
        builder.setView(dialogView);
        builder.create().show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Console trace of the payment values before launch; ORDERID is assigned only
                // further down.
                System.out.println(ServiceUtility.chkNull(MERCHANTID).toString().trim());
                System.out.println(ServiceUtility.chkNull(ORDERID).toString().trim());
                System.out.println(ServiceUtility.chkNull(CANCELURL).toString().trim());
                System.out.println(ServiceUtility.chkNull(REDIRECTURL).toString().trim());
                System.out.println(ServiceUtility.chkNull(RSAKEYURL).toString().trim());
                System.out.println(body.getName());
                System.out.println(country);
                System.out.println(state);
                System.out.println(city);
                System.out.println(email);
                System.out.println(mobile);
                System.out.println(MEARCHANT_PARAM);

                // The order id sent to the payment page is the stored user id.
                ORDERID = idVal;
                // Every extra below is read by WebViewActivity under these exact keys.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("access_code", ServiceUtility.chkNull(ACCESSCODE).toString().trim());
                intent.putExtra("merchant_id", ServiceUtility.chkNull(MERCHANTID).toString().trim());
                intent.putExtra("order_id", ServiceUtility.chkNull(ORDERID).toString().trim());
                // Currency is fixed, so every payment is requested in INR.
                intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
                // amount skips chkNull and is passed raw; if no package was chosen in this session
                // it holds the earlier choice or null.
                intent.putExtra("amount", amount);
                intent.putExtra("redirect_url", ServiceUtility.chkNull(REDIRECTURL).toString().trim());
                intent.putExtra("cancel_url", ServiceUtility.chkNull(CANCELURL).toString().trim());
                intent.putExtra("rsa_key_url", ServiceUtility.chkNull(RSAKEYURL).toString().trim());
                // Billing name comes from the home response captured when the dialog opened; city,
                // state, country, mobile and email come from preferences.
                intent.putExtra("billing_name",body.getName());
                // Billing address and billing zip are fixed literals rather than the user's data.
                intent.putExtra("billing_address", "address");
                intent.putExtra("billing_city",city);
                intent.putExtra("billing_state",state);
                intent.putExtra("billing_zip", "673019");
                intent.putExtra("billing_country",country);
                intent.putExtra("billing_tel", mobile);
                intent.putExtra("billing_email",email);
                // merchant_param1 carries the selected package id, and merchant_param2 is always
                // the literal "1".
                intent.putExtra("merchant_param1", MEARCHANT_PARAM);
                intent.putExtra("merchant_param2", "1");
                startActivity(intent);
            }
        });
    }
    /**
     * Assigned in the OK handler just before the payment intent is built.
     */
    public String ORDERID;
    /**
     * Written by the package selection callback and read when OK builds the intent.
     */
    private String MEARCHANT_PARAM,amount;
    @Override
    public void onClick(View v) {
        switch_method(v);
    }

    /**
     * Each navigation case replaces the contents of fl_container and adds the transaction to the
     * back stack, so Back returns to this screen. Both edit and btn_viewProfile open
     * ProfileFragment.
     */
    private void switch_method(View v) {
        switch (v.getId()) {
            case R.id.edit:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new ProfileFragment()).addToBackStack("").commit();
                break;
            case R.id.btn_viewProfile:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new ProfileFragment()).addToBackStack("").commit();
                break;
            case R.id.image:
                // The full-size view opens only after a home response has stored a non-empty photo
                // URL.
                if (imageURL != null && !imageURL.isEmpty()) {
                    showImage();
                }
                break;
            case R.id.reInterest:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new InterestsentFragment()).addToBackStack("").commit();
                break;
            case R.id.reMessagereceived:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new InboxFragment()).addToBackStack("").commit();
                break;

            // Both message cases open InboxFragment; the sent case adds an "outbox" flag set to
            // true.
            case R.id.reMessagesent:
                InboxFragment inboxFragment = new InboxFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("outbox", true);
                inboxFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.fl_container, inboxFragment).addToBackStack("").commit();
                break;
            case R.id.reShortlist:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new ProfileshortlistFragment()).addToBackStack("").commit();
                break;
            case R.id.tvRequest:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new RequestreceiveFragment()).addToBackStack("").commit();
                break;
            case R.id.llinterest:
                getFragmentManager().beginTransaction().replace(R.id.fl_container, new InterestrecievedFragment()).addToBackStack("").commit();
                break;
        }
    }

    /**
     * Opens an unlinked dialog containing the stored photo.
     */
    private void showImage() {
        System.out.println(imageURL+"..............url");
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.image_fullview_dialog, viewGroup, false);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.ivFull);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // Picasso loads asynchronously, so the dialog appears at once and the image fills in once
        // it is fetched.
        Picasso.with(getActivity()).load(imageURL).into(imageView);
        alertDialog.show();
    }
    private PackageDialog.selection packageselection;
    /**
     * Requests the home summary for idVal with a 10 second connect and write timeout and a 30
     * second read timeout. A failure or an unsuccessful response changes nothing, and the interest
     * list is never requested.
     */
    private void view_home() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build()).build();
        RetrofitInterface retrofit_interface = retrofit.create(RetrofitInterface.class);
        final Call<Home> call = retrofit_interface.home_view(idVal);
        System.out.println("idvakl...." + idVal);
        call.enqueue(new Callback<Home>() {
            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                // The body is read only when the HTTP call succeeded and its status flag is true.
                if (response.isSuccessful() && response.body().getStatus()) {
                    // The user type is "free" only when there is no package id and gender is "0";
                    // for example, gender "1" with no package is still stored as "paid".
                    if(response.body().getPackageid()==null&&response.body().getGender().equals("0")){
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(Constants.PRES_USERTYPE,"free");
                        editor.commit();
                    }else {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(Constants.PRES_USERTYPE,"paid");
                        editor.commit();
                    }
                    userDetails = response.body();
                    // An empty or missing name, location or age hides its view rather than leaving
                    // the layout text.
                    if (response.body().getName() != null && !response.body().getName().isEmpty()) {
                        username.setText(response.body().getName());
                    }else{
                        username.setVisibility(View.GONE);
                    }
                    if (response.body().getLocation() != null && !response.body().getLocation().isEmpty()) {
                        userplace.setText(response.body().getLocation());
                    } else {
                        userplace.setVisibility(View.GONE);
                    }
                    if (response.body().getAge() != null && !response.body().getAge().isEmpty()) {
                        txt_age.setText(response.body().getAge() + " Years");
                    } else {
                        txt_age.setVisibility(View.GONE);
                    }
                    // A count of "3" shows "You have 3 Photo requests" followed by a red bold
                    // "View Details"; a missing, empty or "0" count hides the link.
                    if (response.body().getRequest_count() != null && !response.body().getRequest_count().isEmpty() && !response.body().getRequest_count().equalsIgnoreCase("0")) {
                        tvRequest.setVisibility(View.VISIBLE);
                        String text = "<font color='black'>You have " + response.body().getRequest_count() + " Photo requests </font>" + "<font color='red'> <b>View Details</b></font>";
                        tvRequest.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
                    } else {
                        tvRequest.setVisibility(View.GONE);
                    }
                    // The photo URL is kept only while the fragment is attached and visible;
                    // otherwise image taps stay inert.
                    if (getActivity() != null && isVisible()){
                        imageURL = response.body().getPhoto();
                    }
                    // The header image is loaded whenever the photo string is not exactly empty.
                    if (getActivity() != null && !"".equals(response.body().getPhoto())) {
                        Picasso.with(getActivity()).load(response.body().getPhoto()).into(image);
                    }
                    // The counters are set directly from the response strings.
                    tvInterestsend.setText(response.body().getIntsendCount());
                    tvMessagereceived.setText(response.body().getMsgrecCount());
                    tvMessagesend.setText(response.body().getMsgsentCount());
                    tvShortlist.setText(response.body().getShortlistCount());

                    // The package panels apply only to gender "0"; for any other gender both the
                    // package panel and the expired panel are hidden.
                    if(response.body().getGender().equalsIgnoreCase("0")){
                        // A non-null, non-empty package id shows the active package; otherwise the
                        // expired panel is shown instead.
                        if(response.body().getPackageid()!=null && response.body().getPackageid()!="" && response.body().getPackageid().length()>0){
                            llPackage.setVisibility(View.VISIBLE);
                            llExpaired.setVisibility(View.GONE);
                            tvPackagename.setText(response.body().getPackagename());
                            tvPrice.setText(response.body().getOfferprice());
                            // With package number 50 and 90 days, this reads "VIEW 50", "CONTACTS
                            // FOR" and "90 DAYS" on three lines.
                            tvvaliditytext.setText("VIEW "+response.body().getPackagenumber()+"\nCONTACTS FOR\n"+response.body().getPackagedays()+" DAYS");
                            contactsviewed.setText(response.body().getViewed_count()+" Contacts Viewed");
                            expairydate.setText("Expiry Date as on : "+response.body().getExpiry_date());
                        }else{
                            llPackage.setVisibility(View.GONE);
                            llExpaired.setVisibility(View.VISIBLE);
                        }
                    }else{
                        llPackage.setVisibility(View.GONE);
                        llExpaired.setVisibility(View.GONE);
                    }

                    // Profile and package fields are cached under fixed keys in default
                    // SharedPreferences, replacing any earlier values.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("viewcount", response.body().getPackagenumber());
                    editor.putString("viewedcount", response.body().getViewed_count());
                    editor.putString("gender", response.body().getGender());
                    editor.putString("photo", response.body().getPhoto());
                    editor.putString("name", response.body().getName());
                    editor.putString("age", response.body().getAge());
                    editor.putString("location", response.body().getLocation());
                    editor.putString("height", response.body().getHeight());
                    editor.putString("profilestatus", response.body().getProfile_status());
                    editor.commit();
                    // The interest list loads only after a successful home response, and only
                    // while the fragment is still attached.
                    if(getActivity()!=null){
                        getInterestReceived();
                    }
                }
            }
            @Override
            public void onFailure(Call<Home> call, Throwable t) {
            }
        });
    }
    /**
     * Loads page 0 of received interests behind a progress dialog and attaches a fresh adapter
     * holding the response list. The load-more callback appends to that same list, so the adapter
     * sees new items after a notify.
     */
    private void getInterestReceived(){
        // Paging restarts at page 0 whenever the home data reloads.
        currentPage = 0;
        progressDialog = DialogsUtils.showProgressDialog(getActivity(), "Loading. Please wait...");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();
        RetrofitInterface retrofit_interface = retrofit.create(RetrofitInterface.class);
        final Call<Interest_sent_received_main> call = retrofit_interface.receive_interest(idVal,""+currentPage);
        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {
                // The progress dialog is dismissed on every outcome, before the response is
                // checked.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if(response.isSuccessful()){
                    System.out.println("status....."+response.body().getStatus());
                    // A false status or an unsuccessful response hides the whole interest section.
                    if (response.body().getStatus()) {

                        intrestRecieved = response.body();
                        // The adapter holds the list from intrestRecieved, so appending to that
                        // list later shows up once the adapter is notified.
                        intrestrecievedAdapter = new IntrestRecieveHomeAdapter(getActivity(), rvInterest, getFragmentManager(),intrestRecieved.getInterestreceived());
                        rvInterest.setAdapter(intrestrecievedAdapter);
                        intrestrecievedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // a null entry stands for the loading row until the next page arrives
                                if(!intrestRecieved.getInterestreceived().contains(null)) {
                                    intrestRecieved.getInterestreceived().add(null);
                                    // Posting defers the notify to a later main-loop pass, outside
                                    // the scroll callback that triggers load-more.
                                    final Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            intrestrecievedAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // Whether or not a loading row was already present, the page
                                    // advances by one and the next page is requested.
                                    currentPage = currentPage + 1;
                                    getMoreInterests(currentPage);
                                }else{
                                    currentPage = currentPage + 1;
                                    getMoreInterests(currentPage);
                                }
                            }
                        });


                    }else{
                        llinterest.setVisibility(View.GONE);}
                }
                else
                    llinterest.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Interest_sent_received_main> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        });
    }
    /**
     * Strips every loading row and then fetches the requested page. On a true status it appends
     * the results and calls setLoaded; otherwise the list stays without a loading row and
     * setLoaded is not reached.
     */
    private void getMoreInterests(int currentpage){

        // remove(Object) drops only the first match, so the loop repeats until no null is left.
        while(intrestRecieved.getInterestreceived().contains(null)) {
            intrestRecieved.getInterestreceived().remove(null);
        }
        // This client sets no timeouts, so OkHttp defaults apply to paging requests.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();
        RetrofitInterface retrofit_interface = retrofit.create(RetrofitInterface.class);
        final Call<Interest_sent_received_main> call = retrofit_interface.receive_interest(idVal,""+currentpage);
        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {
                if(response.isSuccessful()) {
                    if (response.body().getStatus()) {

                        Interest_sent_received_main intrestsentreceivedresult = response.body();
                        // Items are appended in server order; for example, 10 items plus a page of
                        // 10 gives 20, and an empty page adds nothing.
                        intrestRecieved.getInterestreceived().addAll(intrestsentreceivedresult.getInterestreceived());
                        intrestrecievedAdapter.notifyDataSetChanged();
                        // Clears the adapter's loading state so that it can fire load-more again.
                        intrestrecievedAdapter.setLoaded();
                    }
                }
            }

            @Override
            public void onFailure(Call<Interest_sent_received_main> call, Throwable t) {

            }
        });
    }
}
