/*
 * Shows profile search results in a paged list, filtered by the criteria passed in the fragment
 * arguments plus the stored user id and gender. onCreateView reads the stored values and the
 * filters, then getSearchResults fetches page 0 and builds a ProfileMatchesAdapter over the
 * returned shortlist. The adapter's load-more callback appends a null marker, advances currentPage
 * and calls getmoreResults, which appends the next page to the same profileMatches list.
 * profileMatches, _profileAdapter and currentPage are shared by these callbacks, so getmoreResults
 * can only run after the first page has set them.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.ProfileMatchesAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.ProfilematchesMain;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.Constants;
import com.weldelin.user.feminera.Utils.StringUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfilesearchesFragment extends Fragment{
    private SharedPreferences prefs;
    private String idVal,usertype,genderVal,keyword,profileid,fromage,toage,education,employed,physical,country,state,location,caste,religion,gender;
    private RecyclerView _rvMessage;
    private ProfileMatchesAdapter _profileAdapter;
    /**
     * Set by the first successful response and grown by each later page; it must be set before
     * getmoreResults runs, since that method uses it directly.
     */
    private ProfilematchesMain  profileMatches;
    /**
     * Zero-based page index, sent as text; each full search resets it to 0, and each load-more
     * request moves it by one.
     */
    private int currentPage;
    private FragmentManager fm;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_messagereceive, null);
        _rvMessage = (RecyclerView) view.findViewById(R.id.rvMessage);
        _rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));


        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A value that was never stored comes back null and is sent as is with each search
        // request.
        idVal = prefs.getString("userid",null);
        usertype = prefs.getString(Constants.PRES_USERTYPE, null);
        genderVal = prefs.getString("gender",null);


        fm = getFragmentManager();

        // Each filter defaults to "" when its key is absent; with no arguments bundle at all, the
        // filters stay null.
        if (getArguments()!= null) {
            keyword = getArguments().getString("keyword", "");
            profileid = getArguments().getString("profileid", "");
            fromage = getArguments().getString("fromage", "");
            toage = getArguments().getString("toage", "");
            employed = getArguments().getString("employed", "");
            education = getArguments().getString("education", "");
            physical = getArguments().getString("physical", "");
            country = getArguments().getString("country", "");
            state = getArguments().getString("state", "");
            location = getArguments().getString("location", "");
            caste = getArguments().getString("caste", "");
            religion = getArguments().getString("religion", "");
        }

        // Only the first page goes through this check; later pages are requested from the adapter
        // callback without it.
        if (StringUtils.isInternetAvailable(getActivity())) {
            getSearchResults();
        }else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
        return view;

    }

    private void getSearchResults() {

        System.out.println("values..."+idVal+" "+currentPage+" "+keyword+" "+profileid+" "+genderVal+" "+fromage+" "+toage+" "+education+" "+employed+" "+physical+" "+country+" "+state+" "+location);
        // Resets paging so that a repeated search starts again from page 0.
        currentPage = 0;

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        // The dialog stays up until one of the two callbacks dismisses it.
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new Retrofit client is built for each request, and Gson turns the JSON body into
        // ProfilematchesMain.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterfacetest service = retrofit.create(RetrofitInterfacetest.class);
        // The page is sent as text, so 0 becomes "0".
        Call<ProfilematchesMain> call = service.profile_search(idVal,""+currentPage,keyword,profileid,genderVal,fromage,toage,education,employed,physical,country,state,location,religion,caste);
        call.enqueue(new Callback<ProfilematchesMain>() {
            @Override
            public void onResponse(Call<ProfilematchesMain> call, Response<ProfilematchesMain> response) {

                progressDialog.dismiss();
                if (response.isSuccessful()){
                    System.out.println("response body val first....."+response.body().getShortlist());
                    // A successful HTTP reply with a false status leaves the RecyclerView without
                    // an adapter, so nothing is shown and load-more never starts.
                    if (response.body().getStatus()){

                        profileMatches = response.body();
                        // The adapter is built over profileMatches' shortlist; getmoreResults adds
                        // later pages to that list and then calls notifyDataSetChanged.
                        _profileAdapter = new ProfileMatchesAdapter(idVal,getActivity(),_rvMessage,fm,profileMatches.getShortlist(),usertype);
                        _rvMessage.setAdapter(_profileAdapter);

                        _profileAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {

                                // a null entry stands for the loading row
                                if (!profileMatches.getShortlist().contains(null)) {
                                    profileMatches.getShortlist().add(null);

                                    // Posting defers the notify to a later turn of the current
                                    // thread's message loop, so the adapter is not changed while
                                    // the call that fired onLoadMore is still running.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _profileAdapter.notifyDataSetChanged();
                                        }
                                    });

                                    // The field currentPage is bumped before the request; a
                                    // failed request steps it back, so the next load asks again.
                                    currentPage = currentPage + 1;
                                    getmoreResults(currentPage);
                                }else {
                                    // When a marker is already there, no second one is added, but
                                    // the page still advances (for example from 2 to 3) and that
                                    // page is fetched.
                                    currentPage = currentPage + 1;
                                    getmoreResults(currentPage);
                                }

                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<ProfilematchesMain> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fetches the given page and appends it to profileMatches; the parameter shadows the field, so
     * the failure path writes the field through ProfilesearchesFragment.this.
     */
    private void getmoreResults(int currentPage) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterfacetest service = retrofit.create(RetrofitInterfacetest.class);
        Call<ProfilematchesMain> call = service.profile_search(idVal,""+currentPage,keyword,profileid,genderVal,fromage,toage,education,employed,physical,country,state,location,religion,caste);
        call.enqueue(new Callback<ProfilematchesMain>() {
            @Override
            public void onResponse(Call<ProfilematchesMain> call, Response<ProfilematchesMain> response) {

                // remove(null) drops one marker per pass, so the loop clears every marker before
                // real rows are appended after them.
                while (profileMatches.getShortlist().contains(null)) {
                    profileMatches.getShortlist().remove(null);
                    _profileAdapter.notifyDataSetChanged();
                }

                if (response.isSuccessful()){
                    System.out.println("response body val....."+response.body().getStatus());

                    // With a false status the markers are still cleared above, but no rows are
                    // added.
                    if (response.body().getStatus()) {

                        ProfilematchesMain morevals = response.body();
                        // New rows go at the end, after the rows already shown, so the pages stay
                        // in order.
                        profileMatches.getShortlist().addAll(morevals.getShortlist());
                        _profileAdapter.notifyDataSetChanged();
                        // Calling setLoaded after a successful page (or a failed request) lets
                        // the adapter fire onLoadMore again.
                        _profileAdapter.setLoaded();
                    }
                }

            }

            @Override
            public void onFailure(Call<ProfilematchesMain> call, Throwable t) {
                while (profileMatches.getShortlist().contains(null)) {
                    profileMatches.getShortlist().remove(null);
                    _profileAdapter.notifyDataSetChanged();
                }
                // Example: the field at 2 becomes 3 in onLoadMore, this call gets 3, and on
                // failure the field goes back to 2.
                ProfilesearchesFragment.this.currentPage = currentPage - 1;
                _profileAdapter.setLoaded();
            }
        });
    }
}
