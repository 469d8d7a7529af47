/*
 * Shows the user's shortlisted profiles in a paged list. onCreateView reads the stored user id
 * and, when online, getShortlist loads page 0 and builds a ProfileshortlistAdapter over the
 * returned shortlist. The adapter's load-more callback marks the end of the list with null,
 * advances currentPage and calls getmoreShortlist, which appends the next page to profileMatches.
 * The page counter, the list and the adapter are shared fields that the first response must set
 * before any further page is requested.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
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

import com.weldelin.user.feminera.Adapter.ProfileshortlistAdapter;
import com.weldelin.user.feminera.Dialog.InterestDialog;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.ProfilematchesMain;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.StringUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileshortlistFragment extends Fragment{

    private SharedPreferences prefs;
    private String idVal;
    private RecyclerView _rvMessage;
    private ProfileshortlistAdapter _profileAdapter;
    /**
     * Response of the first page; each later page is appended to its shortlist.
     */
    private ProfilematchesMain  profileMatches;
    private int currentPage;
    private InterestDialog.interestvalues interestvalues;

    private FragmentManager fm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_messagereceive, null);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // If no user id was stored, this is null and is sent as is with each request.
        idVal = prefs.getString("userid",null);

        _rvMessage = (RecyclerView) view.findViewById(R.id.rvMessage);
        _rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));

        fm = getFragmentManager();


        if (StringUtils.isInternetAvailable(getActivity())) {
            getShortlist();
        }else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
        return view;

    }

    private void getShortlist() {

        // Each full load restarts paging at page 0.
        currentPage = 0;

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<ProfilematchesMain> call = service.profile_shortlist(idVal,""+currentPage);
        call.enqueue(new Callback<ProfilematchesMain>() {
            @Override
            public void onResponse(Call<ProfilematchesMain> call, Response<ProfilematchesMain> response) {

                progressDialog.dismiss();
                // Returns before touching any view when the fragment is no longer attached, since
                // the adapter takes the activity as its context.
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    System.out.println("response body val first....."+response.body().getShortlist());
                    // A false status leaves the RecyclerView without an adapter, so load-more
                    // never starts.
                    if (response.body().getStatus()){

                        profileMatches = response.body();
                        // The adapter is built over profileMatches' shortlist, which
                        // getmoreShortlist extends before calling notifyDataSetChanged.
                        _profileAdapter = new ProfileshortlistAdapter(idVal,getActivity(),_rvMessage,fm,profileMatches.getShortlist());
                        _rvMessage.setAdapter(_profileAdapter);

                        _profileAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {

                                // a null entry stands for the loading row
                                if (!profileMatches.getShortlist().contains(null)) {
                                    profileMatches.getShortlist().add(null);

                                    // Posting delays the notify until the current call into
                                    // onLoadMore has returned, so the adapter is not changed from
                                    // inside it.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _profileAdapter.notifyDataSetChanged();
                                        }
                                    });

                                    // The counter moves before the request, for example from 0 to
                                    // 1 for the first extra page; onFailure moves it back.
                                    currentPage = currentPage + 1;
                                    getmoreShortlist(currentPage);
                                }else {
                                    // With a marker already present, the page still advances and a
                                    // request is sent again.
                                    currentPage = currentPage + 1;
                                    getmoreShortlist(currentPage);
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
     * Requests the given page of the shortlist and appends it; the parameter shadows the field, so
     * onFailure writes the field through ProfileshortlistFragment.this.
     */
    private void getmoreShortlist(int currentPage) {

        // This runs right after onLoadMore has appended a marker, so the marker is removed before
        // the request goes out and the list holds only real rows while it loads; remove(null)
        // drops one null per pass.
        while (profileMatches.getShortlist().contains(null)) {
            profileMatches.getShortlist().remove(null);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        // This is the same call as for the first page, with the page sent as text, for example
        // "1".
        Call<ProfilematchesMain> call = service.profile_shortlist(idVal,""+currentPage);
        call.enqueue(new Callback<ProfilematchesMain>() {
            @Override
            public void onResponse(Call<ProfilematchesMain> call, Response<ProfilematchesMain> response) {

                if (response.isSuccessful()){
                    System.out.println("response body val....."+response.body().getStatus());

                    if (response.body().getStatus()) {

                        ProfilematchesMain morevals = response.body();
                        // Rows of the new page go at the end, in the order the server returned
                        // them.
                        profileMatches.getShortlist().addAll(morevals.getShortlist());
                        _profileAdapter.notifyDataSetChanged();
                        // setLoaded runs on a successful status or a failed request; after a
                        // false status the adapter is left in the loading state.
                        _profileAdapter.setLoaded();
                    }
                }

            }

            @Override
            public void onFailure(Call<ProfilematchesMain> call, Throwable t) {
                _profileAdapter.setLoaded();
                // Example: the field at 1 becomes 2 in onLoadMore, this call gets 2, and a failure
                // sets the field back to 1, so the next load asks for page 2 again.
                ProfileshortlistFragment.this.currentPage = currentPage - 1;
            }
        });
    }
}
