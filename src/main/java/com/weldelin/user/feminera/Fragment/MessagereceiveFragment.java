/*
 * Shows a paged list of received messages for the user id stored in default shared preferences
 * under "userid". onCreateView sets up the RecyclerView and, when a connection is reported,
 * getReceivedMessages fetches page 0 behind a progress dialog. On a true status it builds the
 * adapter over the response's own message list and registers a load-more listener. Each load-more
 * adds a null marker, raises currentPage and calls getmoreMessages, which strips the markers,
 * fetches that page and appends its messages to the same list. The listener exists only after the
 * first page succeeds, so receivedMessage and _receivedAdapter are always set when getmoreMessages
 * runs.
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

import com.weldelin.user.feminera.Adapter.MessageReceiveAdapter;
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

public class MessagereceiveFragment extends Fragment {

    private RecyclerView _rvMessage;
    private SharedPreferences prefs;
    private FragmentManager fm;
    /**
     * User id read from preferences; it is null when no "userid" was stored, and it is passed
     * unchanged to every request.
     */
    private String idVal;
    /**
     * Body of the first page; its message list is the one the adapter displays, and later pages
     * are appended to it in place.
     */
    private Message_sent_received_main receivedMessage;
    private MessageReceiveAdapter _receivedAdapter;
    /**
     * Zero-based page index sent with each request; getReceivedMessages resets it to 0, each
     * load-more raises it, and a failed load-more lowers it.
     */
    private int currentPage;

    /**
     * The layout is inflated without a parent. The first fetch starts only if StringUtils reports
     * a connection; otherwise a toast is shown and the list gets no adapter.
     */
    public View onCreateView(LayoutInflater _inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = _inflater.inflate(R.layout.fragment_messagereceive, null);

        _rvMessage = (RecyclerView) v.findViewById(R.id.rvMessage);
        _rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal = prefs.getString("userid", null);
        fm = getFragmentManager();

        if (StringUtils.isInternetAvailable(getActivity())) {

            getReceivedMessages();

        } else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }

        return v;
    }

    private void getReceivedMessages() {


        System.out.println("message receive.....................");
        // Resets paging so that the first request asks for page "0".
        currentPage = 0;

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // A new OkHttp client and Retrofit instance are built for this one call, with Gson turning
        // the body into Message_sent_received_main.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit _retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterfacetest _interface = _retrofit.create(RetrofitInterfacetest.class);
        // The page goes as a string: "" + 0 gives "0".
        Call<Message_sent_received_main> call = _interface.receive_messsages(idVal, "" + currentPage);
        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                // The dialog is closed on any response or failure.
                progressDialog.dismiss();
                // The callback can arrive after the fragment is detached, when getActivity() is
                // null; returning here keeps a null context away from the adapter.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    System.out.println("response body val first....." + response.body().getMessage());

                    // Only a true status fills the list. A successful HTTP response with a false
                    // status leaves the RecyclerView without an adapter.
                    if (response.body().getStatus()) {
                        receivedMessage = response.body();
                        // The adapter gets the response's own list, so adding to
                        // receivedMessage.getMessage() later changes what the adapter shows.
                        _receivedAdapter = new MessageReceiveAdapter(getActivity(), _rvMessage, fm, receivedMessage.getMessage());
                        _rvMessage.setAdapter(_receivedAdapter);
                        _receivedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            public void onLoadMore() {

                                //add progress bar
                                if (!receivedMessage.getMessage().contains(null)) {
                                    receivedMessage.getMessage().add(null);
                                    // new Handler() binds to the looper of the thread running
                                    // onLoadMore, so the refresh runs on a later turn of that
                                    // thread's message loop instead of at once.
                                    final Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _receivedAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // The page number goes up before the request; a failed
                                    // request lowers it again.
                                    currentPage = currentPage + 1;

                                    getmoreMessages(currentPage);
                                } else {
                                    // If the marker is already present, the code still moves on
                                    // and requests the next page. For example, after page 0 the
                                    // first load-more asks for 1 and the next one asks for 2.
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

    private void getmoreMessages(int currentpage_) {

        // remove(null) drops only one entry per call, so the loop runs until no marker is left.
        // This happens before the request is sent.
        while (receivedMessage.getMessage().contains(null)) //remove progress view
            receivedMessage.getMessage().remove(null);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit _retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterfacetest _interface = _retrofit.create(RetrofitInterfacetest.class);
        // Same endpoint as the first page, with the page passed in by the listener.
        Call<Message_sent_received_main> call = _interface.receive_messsages(idVal, "" + currentpage_);
        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                if (response.isSuccessful()) {
                    System.out.println("response body val....." + response.body().getStatus());

                    if (response.body().getStatus()) {
                        Message_sent_received_main morevals = response.body();
                        // The new page's messages are added to the end of the shared list. For
                        // example, 10 shown and 10 fetched gives 20.
                        receivedMessage.getMessage().addAll(morevals.getMessage());
                        _receivedAdapter.notifyDataSetChanged();
                        // setLoaded is reached only on a true status.
                        _receivedAdapter.setLoaded();
                    }

                }

            }

            @Override
            public void onFailure(Call<Message_sent_received_main> call, Throwable t) {
                _receivedAdapter.setLoaded();
                // The counter goes back to the page before the failed one. For example, a failed
                // page 3 leaves currentPage at 2, so the next load-more asks for page 3 again.
                currentPage = currentpage_ - 1;
            }
        });
    }
}
