/*
 * Shows received requests in a paged list. onCreateView reads the stored user id and calls
 * getRequests straight away, which loads page 0 and builds a RequestreceiveAdapter over the
 * returned request list. The adapter's load-more callback appends a null marker, advances
 * currentPage and calls getMoreRequests, which adds the next page to requestRecieved. These fields
 * are shared across the callbacks and are only set once the first response reports success.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.RequestreceiveAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.ProfilematchesMain;
import com.weldelin.user.feminera.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestreceiveFragment extends Fragment {

    private RecyclerView rvRequest;
    private RequestreceiveAdapter requestrecievedAdapter;
    private SharedPreferences prefs;
    private String userId;
    private int currentPage;
    /**
     * Response of the first page; later pages are appended to its request list.
     */
    private ProfilematchesMain requestRecieved;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_requestreceive,null);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid",null);

        rvRequest = (RecyclerView)view.findViewById(R.id.rvRequest);
        rvRequest.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This runs on every view creation; a network error ends in onFailure, which shows a
        // toast.
        getRequests();

        return view;
    }

    private void getRequests(){

        // Paging restarts at page 0 each time the view is created.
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
        Call<ProfilematchesMain> call = service.profile_reqrece(userId,""+currentPage);
        call.enqueue(new Callback<ProfilematchesMain>() {
            @Override
            public void onResponse(Call<ProfilematchesMain> call, Response<ProfilematchesMain> response) {

                progressDialog.dismiss();
                // Stops when the fragment has been detached, since the adapter is built with the
                // activity as its context.
                if (getActivity() == null) return;

                if (response.isSuccessful()){

                    // A false status leaves the list without an adapter, so load-more never
                    // starts.
                    if (response.body().getStatus()){

                        requestRecieved = response.body();

                        // The fragment manager is read at response time and handed to the adapter
                        // together with the request list it displays.
                        requestrecievedAdapter = new RequestreceiveAdapter(getActivity(),rvRequest,getFragmentManager(),requestRecieved.getRequest());
                        rvRequest.setAdapter(requestrecievedAdapter);

                        requestrecievedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {

                                // a null entry stands for the loading row
                                if (!requestRecieved.getRequest().contains(null)) {
                                    requestRecieved.getRequest().add(null);

                                    // The notify is posted so that it runs after onLoadMore
                                    // returns rather than during it.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestrecievedAdapter.notifyDataSetChanged();
                                        }
                                    });

                                    // The page is advanced before the request; a failed request
                                    // steps it back.
                                    currentPage = currentPage + 1;
                                    getMoreRequests(currentPage);
                                }else {
                                    // A marker that is already present is not added twice, but the
                                    // page still advances and another request goes out.
                                    currentPage = currentPage + 1;
                                    getMoreRequests(currentPage);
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
     * Fetches the given page of received requests; the parameter shadows the field, so onFailure
     * updates the field through RequestreceiveFragment.this.
     */
    private void getMoreRequests(int currentPage) {

        // Clears the marker that onLoadMore has just added, before the request is sent;
        // remove(null) drops one null per pass, so the loop ends only when none are left.
        while (requestRecieved.getRequest().contains(null)) {
            requestRecieved.getRequest().remove(null);
        }


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);

        // The page is sent as text, so 1 becomes "1".
        Call<ProfilematchesMain> call = service.profile_reqrece(userId,""+currentPage);
        call.enqueue(new Callback<ProfilematchesMain>() {
            @Override
            public void onResponse(Call<ProfilematchesMain> call, Response<ProfilematchesMain> response) {

                if (response.isSuccessful()){

                    // A false status adds no rows.
                    if (response.body().getStatus()){

                        ProfilematchesMain morevals = response.body();

                        // New requests go after those already listed, so the server's page order
                        // is kept.
                        requestRecieved.getRequest().addAll(morevals.getRequest());

                        requestrecievedAdapter.notifyDataSetChanged();
                        // Until setLoaded runs after a successful page or a failed request, the
                        // adapter does not ask for more.
                        requestrecievedAdapter.setLoaded();

                    }

                }

            }

            @Override
            public void onFailure(Call<ProfilematchesMain> call, Throwable t) {
                requestrecievedAdapter.setLoaded();
                // Example: the field moves from 0 to 1 in onLoadMore, this call gets 1, and a
                // failure sets the field back to 0, so the next load-more asks for page 1 again.
                RequestreceiveFragment.this.currentPage = currentPage - 1;
            }
        });
    }
}
