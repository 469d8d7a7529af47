/*
 * Shows a paged list of the messages the user sent, using the id stored in default shared
 * preferences under "userid". onCreateView sets up the RecyclerView and, when a connection is
 * reported, getSendMessages fetches page 0 behind a progress dialog. On a true status it builds
 * the adapter over the response's own list and registers a load-more listener. Each load-more adds
 * a null marker, raises currentPage and calls getmoreMessages, whose callbacks remove the marker,
 * refresh the adapter and, on success, append the next page to that list. The listener is
 * registered only after the first page succeeds, so sentMessage and _messgesendAdapter are always
 * set when getmoreMessages runs.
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

import com.weldelin.user.feminera.Adapter.MessageSendAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Message_sent_received_main;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.StringUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessagesendFragment extends Fragment {

    private RecyclerView _rvMessagesend;
    private FragmentManager fm;
    private SharedPreferences prefs;
    /**
     * User id from preferences; it is null when "userid" is absent, and it is sent unchanged with
     * every request.
     */
    private String idVal;
    /**
     * First-page body; the adapter holds its message list, and every later page is appended to
     * that list in place.
     */
    private Message_sent_received_main sentMessage;
    private MessageSendAdapter _messgesendAdapter;
    /**
     * Zero-based page index: reset to 0 for the first fetch, raised by each load-more, lowered
     * again when a load-more fails.
     */
    private int currentPage;

    /**
     * The layout is inflated without a parent. The first request runs only if StringUtils reports
     * a connection; otherwise a toast is shown and no adapter is set.
     */
    public View onCreateView(LayoutInflater _inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = _inflater.inflate(R.layout.fragment_messagesend, null);

        _rvMessagesend = (RecyclerView) v.findViewById(R.id.rvMessagesend);
        _rvMessagesend.setLayoutManager(new LinearLayoutManager(getActivity()));
        fm = getFragmentManager();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal = prefs.getString("userid", null);

        if (StringUtils.isInternetAvailable(getActivity())) {

            getSendMessages();

        } else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }

        return v;
    }

    private void getSendMessages() {


        System.out.println("message send.....................");
        // Paging restarts at page "0" each time this runs.
        currentPage = 0;

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // A fresh OkHttp client and Retrofit instance with a Gson converter are built for each
        // call.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit _retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterfacetest _interface = _retrofit.create(RetrofitInterfacetest.class);
        Call<Message_sent_received_main> call = _interface.send_messsages(idVal, "" + currentPage);
        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                progressDialog.dismiss();
                // The fragment may already be detached when the response arrives; getActivity() is
                // then null and nothing else is touched.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    System.out.println("response body val first....." + response.body().getMessage());

                    // A false status in a successful HTTP response leaves the list without an
                    // adapter.
                    if (response.body().getStatus()) {
                        sentMessage = response.body();
                        // The adapter and sentMessage share one list object, so appending to it is
                        // what makes new rows appear.
                        _messgesendAdapter = new MessageSendAdapter(getActivity(), _rvMessagesend, fm, sentMessage.getMessage());
                        _rvMessagesend.setAdapter(_messgesendAdapter);

                        _messgesendAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            public void onLoadMore() {

                                //add progress bar
                                if (!sentMessage.getMessage().contains(null)) {
                                    sentMessage.getMessage().add(null);
                                    // The Handler is bound to the current thread's looper, so
                                    // notifyDataSetChanged runs on a later pass of that loop.
                                    final Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _messgesendAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // The page number is raised before the response comes back; a
                                    // failed request lowers it again.
                                    currentPage = currentPage + 1;

                                    getmoreMessages(currentPage);
                                } else {
                                    // With a marker already present, the page is still advanced
                                    // and fetched. For example, 0 becomes 1, then 2 on the next
                                    // load-more.
                                    currentPage = currentPage + 1;
                                    getmoreMessages(currentPage);
                                }

                            }
                        });


                    }

                }

            }

            @Override
            public void onFailure(Call<Message_sent_received_main> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() != null) Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * The loading row is removed once a response arrives or the request fails.
     */
    private void getmoreMessages(int currentpage_) {

        System.out.println("loadmore............lll");

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit _retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterfacetest _interface = _retrofit.create(RetrofitInterfacetest.class);
        // Requests the page chosen by the listener from the same endpoint as the first page.
        Call<Message_sent_received_main> call = _interface.send_messsages(idVal, "" + currentpage_);
        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                // This runs before the status checks, so the marker is removed even for an HTTP
                // error or a false status. Each pass removes one null and refreshes the adapter.
                while (sentMessage.getMessage().contains(null)) //remove progress view
                {
                    sentMessage.getMessage().remove(null);
                    _messgesendAdapter.notifyDataSetChanged();
                }

                if (response.isSuccessful()) {
                    System.out.println("response body val....." + response.body().getStatus());

                    if (response.body().getStatus()) {
                        Message_sent_received_main morevals = response.body();
                        // Appends the new page after the existing rows. For example, 10 rows plus
                        // a page of 10 gives 20.
                        sentMessage.getMessage().addAll(morevals.getMessage());
                        _messgesendAdapter.notifyDataSetChanged();
                        // Lets the adapter call onLoadMore again; a false status leaves this
                        // unset.
                        _messgesendAdapter.setLoaded();
                    }

                }

            }

            @Override
            public void onFailure(Call<Message_sent_received_main> call, Throwable t) {
                // A single remove(null) is enough here because onLoadMore's contains check allows
                // at most one marker.
                sentMessage.getMessage().remove(null);
                _messgesendAdapter.notifyDataSetChanged();
                _messgesendAdapter.setLoaded();
                // Steps back to the page before the failed one. For example, a failed page 2 sets
                // currentPage to 1, so the next load-more retries page 2.
                currentPage = currentpage_ - 1;
            }
        });
    }
}
