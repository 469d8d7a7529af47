/*
 * Shows the signed-in user's received interests in a RecyclerView and loads further pages as the
 * user scrolls. onCreateView reads the user id and name from the default preferences and starts
 * getIntrestRecieved. That method fetches page 0, keeps the response in intrestRecieved and binds
 * an adapter with a load-more listener. The listener adds a null placeholder, increments
 * currentPage and calls getMoreInterests, which appends the next page to the list held in
 * intrestRecieved.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.IntrestRecieveAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.Interest_sent_received_main;
import com.weldelin.user.feminera.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InterestrecievedFragment extends Fragment {
    private FragmentManager fm;
    private String idVal;
    private SharedPreferences prefs;
    /**
     * Zero-based index of the last page requested. The first load resets it to 0, load-more
     * advances it, and a failed next-page request sets it back by one.
     */
    private int currentPage;
    private RecyclerView intrestrec;
    private IntrestRecieveAdapter intrestrecievedAdapter;
    /**
     * Response whose interest list the adapter shows; later pages are appended to this list.
     */
    private Interest_sent_received_main intrestRecieved;

    /**
     * Display name from preferences under "name", handed to the adapter together with the user id.
     */
    private String username;

    public InterestrecievedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_intrest_recieved, container, false);
        intrestrec = (RecyclerView) view.findViewById(R.id.IntrestRec);
        intrestrec.setLayoutManager(new LinearLayoutManager(getActivity()));
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal = prefs.getString("userid", null);
        username = prefs.getString("name", null);
        fm = getFragmentManager();
        // Starts the first-page load as soon as the view exists.
        getIntrestRecieved();
        return view;
    }
//getIntrestRecieved() ethod --->loads recievd interests by passing id value as argument
    private void getIntrestRecieved() {
        currentPage = 0;
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterface retapi = retclient.create(RetrofitInterface.class);
        Call<Interest_sent_received_main> call = retapi.receive_interest(idVal, currentPage + "");
        System.out.println("idVal....." + idVal);
        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {
                progressDialog.dismiss();
                // The dialog is dismissed first so it never outlives a detached fragment; with no
                // activity, nothing else is touched.
                if (getActivity() == null) return;
                // An HTTP success alone is not enough: the body's status must also be true, or
                // nothing is bound.
                if (response.isSuccessful() && response.body().getStatus()) {
                    intrestRecieved = response.body();
                    // Besides the received interests, the adapter gets the user's name and id.
                    intrestrecievedAdapter = new IntrestRecieveAdapter(username, idVal, getActivity(), intrestrec, fm, intrestRecieved.getInterestreceived());
                    intrestrec.setAdapter(intrestrecievedAdapter);
                    intrestrecievedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // At most one null placeholder is added, and both branches advance the
                            // page and request it. For example, from page 0 the first load-more
                            // asks for page 1.
                            if (!intrestRecieved.getInterestreceived().contains(null)) {
                                intrestRecieved.getInterestreceived().add(null);
                                // The notify is posted so it runs after the load-more call has
                                // returned.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        intrestrecievedAdapter.notifyDataSetChanged();
                                    }
                                });
                                currentPage = currentPage + 1;
                                getMoreInterests(currentPage);
                            } else {
                                currentPage = currentPage + 1;
                                getMoreInterests(currentPage);

                            }

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<Interest_sent_received_main> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //getMoreInterests() method ---->passes the next page number into the API call for loading more interests
    private void getMoreInterests(int currentPage) {
        // Every placeholder is stripped before the request is sent, without notifying the adapter.
        // The notify on success then redraws the list with the new page appended.
        while (intrestRecieved.getInterestreceived().contains(null)) {
            intrestRecieved.getInterestreceived().remove(null);

        }
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterface retapi = retclient.create(RetrofitInterface.class);
        Call<Interest_sent_received_main> call = retapi.receive_interest(idVal, currentPage + "");

        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {


                if (response.isSuccessful() && response.body().getStatus()) {

                    Interest_sent_received_main morevals = response.body();
                    intrestRecieved.getInterestreceived().addAll(morevals.getInterestreceived());
                    intrestrecievedAdapter.notifyDataSetChanged();
                    // setLoaded lets the adapter fire load-more again for the following page.
                    intrestrecievedAdapter.setLoaded();

                }
            }

            @Override
            public void onFailure(Call<Interest_sent_received_main> call, Throwable t) {
                intrestrecievedAdapter.setLoaded();
                // The parameter shadows the field, so this sets the shared counter to one below
                // the failed page. For example, a failure on page 2 leaves it at 1, and the next
                // load-more retries page 2.
                InterestrecievedFragment.this.currentPage = currentPage - 1;
            }
        });


    }

}
