/*
 * Lists the contacts the signed-in user has viewed, loading them a page at a time from
 * view_Contacts with the stored user id. getViewdContacts fetches page 0 behind a progress dialog,
 * stores the response in viewedcontacts and builds the adapter over its contact list. The
 * adapter's load-more callback advances currentPage and calls getmoreContacts, which appends the
 * next page to the same list. Because fragment and adapter share that list, each change made here
 * shows once the adapter is notified.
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

import com.weldelin.user.feminera.Adapter.ViewedContactsAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.ViewedContacts;
import com.weldelin.user.feminera.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewedContactsFragment extends Fragment {
    private SharedPreferences prefs;
    /**
     * Overwritten in onCreateView with the "userid" preference, which is null when the key is
     * absent.
     */
    private String userid = "";
    private RecyclerView rvList;
    /**
     * Holds the first page's response. Its contact list is both the adapter's data and the target
     * for later pages.
     */
    private ViewedContacts viewedcontacts;
    private ViewedContactsAdapter _contactAdapter;
    /**
     * Page of the most recent request. getViewdContacts resets it to 0, and load-more only
     * increments it.
     */
    private int currentPage;
    private ProgressDialog pDialog;

   @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewed_contacts, container, false);
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        userid=prefs.getString("userid",null);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getViewdContacts();
        return view;
    }

    private void getViewdContacts() {
        // Detaching the old adapter empties the list while page 0 loads.
        rvList.setAdapter(null);
        showProgressDialog();
       currentPage=0;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        // The page goes to the API as a string, for example "0" on the first load.
        api.view_Contacts(userid,""+currentPage).enqueue(new Callback<ViewedContacts>() {
            @Override
            public void onResponse(Call<ViewedContacts> call, Response<ViewedContacts> response) {
                dismissProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus()){
                        viewedcontacts = response.body();
                        // getActivity and getFragmentManager are read here, at the moment the
                        // reply arrives.
                        _contactAdapter= new ViewedContactsAdapter(userid,getActivity(),rvList,getFragmentManager(),viewedcontacts.getContact());
                        rvList.setAdapter(_contactAdapter);

                        _contactAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // A single null is appended as a placeholder row; the contains
                                // check stops a second trigger from adding another.
                                if (!viewedcontacts.getContact().contains(null)) {
                                    viewedcontacts.getContact().add(null);
                                    // Posting delays the notify until this callback has returned.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _contactAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // Either way the next page is requested: the first trigger
                                    // asks for 1, the second for 2.
                                    currentPage++;
                                    getmoreContacts(currentPage);
                                } else
                                {
                                    currentPage++;
                                    getmoreContacts(currentPage);
                                }
                            }
                        });
                    }else
                    {
                        // A false status on page 0 shows this message and leaves the list with no
                        // adapter.
                        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ViewedContacts> call, Throwable t) {
                dismissProgressDialog();
                 // The toast uses getActivity as it is when the failure callback runs.
                 Toast.makeText(getActivity(), "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter holds the page to request and hides the field of the same name.
     */
    private void getmoreContacts(int currentPage) {
        // remove(Object) takes out one null per call, so the loop repeats until every placeholder
        // is gone before the page is fetched.
        while (viewedcontacts.getContact().contains(null)) {
            viewedcontacts.getContact().remove(null);

        }
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        RetrofitInterface api = retrofit.create(RetrofitInterface.class);
        api.view_Contacts(userid,""+currentPage).enqueue(new Callback<ViewedContacts>() {
            @Override
            public void onResponse(Call<ViewedContacts> call, Response<ViewedContacts> response) {
                if (response.isSuccessful()){
                    System.out.println("response body val....."+response.body().getStatus());
                    if (response.body().getStatus()){
                        ViewedContacts viewedcontacts_val = response.body();
                        // Appends the page's contacts to the end of the shared list, refreshes the
                        // adapter and calls setLoaded on it.
                        viewedcontacts.getContact().addAll(viewedcontacts_val.getContact());
                        _contactAdapter.notifyDataSetChanged();
                        _contactAdapter.setLoaded();
                    }
                }
            }

            // A failed page changes nothing here, so currentPage keeps its advanced value and the
            // next trigger asks for the page after it.
            @Override
            public void onFailure(Call<ViewedContacts> call, Throwable t) {

            }
        });
    }




    private void showProgressDialog() {
        // Built once on first use and reused for later loads; setCancelable(false) keeps Back from
        // closing it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // The checks make dismissal do nothing when the dialog was never created or is already
        // hidden.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
