/*
 * Lists the members the signed-in user has viewed, fetched page by page from view_Members with the
 * stored user id. getViewdMember loads page 0 behind a blocking progress dialog, keeps the
 * response in viewedmember, and builds the adapter over its member list. The adapter's load-more
 * callback then advances currentPage and calls getmoreMembers, which appends each later page to
 * that same list. Fragment and adapter share the list, so additions and removals made here show
 * once the adapter is notified.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.ViewedMemberAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.ViewedMember;
import com.weldelin.user.feminera.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewMemberFragment extends Fragment {

    /**
     * Holds the first page's response. Its member list is the one the adapter displays and the one
     * later pages are added to.
     */
    private ViewedMember viewedmember;
    private String userid;
    private SharedPreferences prefs;
    private RecyclerView rvList;
    private ViewedMemberAdapter _memberAdapter;
    /**
     * Page number of the latest request. It starts at 0 and is stepped back after a failed
     * load-more, so that page is asked for again.
     */
    private int currentPage;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_member, container, false);
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        userid=prefs.getString("userid",null);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getViewdMember();
        return view;
    }

    private void getViewdMember() {
        // Removing the old adapter leaves the list empty until page 0 arrives.
        rvList.setAdapter(null);
        showProgressDialog();
        currentPage=0;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        // The page goes out as a string; ""+0 gives "0".
        api.view_Members(userid,""+currentPage).enqueue(new Callback<ViewedMember>() {
            @Override
            public void onResponse(Call<ViewedMember> call, Response<ViewedMember> response) {
                dismissProgressDialog();
                // The rest of the callback uses getActivity and getFragmentManager, so it stops
                // here once the fragment is detached; the dialog has already been dismissed.
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    if (response.body().getStatus()){
                        viewedmember = response.body();
                        // The adapter gets the same list object held by viewedmember, so later
                        // additions reach it without building a new adapter.
                        _memberAdapter= new ViewedMemberAdapter(userid,getActivity(),rvList,getFragmentManager(),viewedmember.getMembers());
                        rvList.setAdapter(_memberAdapter);

                        _memberAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // A null entry marks a placeholder row. It is added only when none
                                // is present, so repeated triggers do not stack placeholders.
                                if (!viewedmember.getMembers().contains(null)) {
                                    viewedmember.getMembers().add(null);
                                    // The notify is posted so it runs after the current callback
                                    // returns rather than inside it.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _memberAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // Both branches advance the page and request it: the first
                                    // trigger asks for page 1, the next for page 2.
                                    currentPage++;
                                    getmoreMembers(currentPage);
                                } else
                                {
                                    currentPage++;
                                    getmoreMembers(currentPage);
                                }
                            }
                        });
                    }else
                    {
                        // A false status on the first page shows this message and leaves the list
                        // with no adapter.
                        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ViewedMember> call, Throwable t) {
                dismissProgressDialog();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter is the page to request and hides the field of the same name.
     */
    private void getmoreMembers(int currentPage) {
        // remove(Object) drops one occurrence per call, so the loop runs until every null
        // placeholder is gone before the next page is requested.
        while (viewedmember.getMembers().contains(null)) {
            viewedmember.getMembers().remove(null);

        }
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        api.view_Members(userid,""+currentPage).enqueue(new Callback<ViewedMember>() {
            @Override
            public void onResponse(Call<ViewedMember> call, Response<ViewedMember> response) {
                if (response.isSuccessful()){
                    System.out.println("response body val....."+response.body().getStatus());
                    if (response.body().getStatus()){
                        ViewedMember viewedmember_val = response.body();
                        // New members go to the end of the shared list; then the adapter is
                        // notified and told through setLoaded that the load has finished.
                        viewedmember.getMembers().addAll(viewedmember_val.getMembers());
                        _memberAdapter.notifyDataSetChanged();
                        _memberAdapter.setLoaded();
                    }
                }
            }

            @Override
            public void onFailure(Call<ViewedMember> call, Throwable t) {
                _memberAdapter.setLoaded();
                // Rolls the field back to one below the failed page. For example, a failed request
                // for page 3 sets currentPage to 2, so the next trigger asks for page 3 again.
                ViewMemberFragment.this.currentPage = currentPage - 1;
            }
        });
    }

    private void showProgressDialog() {
        // Created on first use and reused afterwards; it is not cancelable, so it stays up until
        // dismissed.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so extra calls do nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
