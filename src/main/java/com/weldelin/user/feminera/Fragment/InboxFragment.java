/*
 * Shows the signed-in user's received or sent messages in one RecyclerView, with a two-tab bar to
 * switch between them and further pages loaded as the user scrolls. onCreateView picks the
 * starting tab from the "outbox" argument and loads page 0. From then on, the tab listener resets
 * state and reloads on every selection or reselection. Both first-page loaders store their
 * response in the shared receivedMessage field and attach a load-more listener, which adds a null
 * placeholder, advances currentPage and calls the matching next-page loader. Next-page callbacks
 * drop their result once another load has replaced receivedMessage.
 */
package com.weldelin.user.feminera.Fragment;

import android.app.ProgressDialog;
import com.weldelin.user.feminera.Utils.Constants;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldelin.user.feminera.Adapter.MessageReceiveAdapter;
import com.weldelin.user.feminera.Adapter.MessageSendAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterfacetest;
import com.weldelin.user.feminera.Pojo.Message_sent_received_main;
import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InboxFragment extends Fragment {

    private FragmentManager fm;
    /**
     * User id read from the default preferences under "userid" and sent with every page request;
     * it is null when that key was never stored.
     */
    private String idVal;
    private SharedPreferences prefs;
    /**
     * Zero-based index of the last page requested for the list on screen, shared by inbox and
     * outbox. It is reset to 0 by each first-page load and tab change, incremented by load-more,
     * and set back by one when a next-page request fails.
     */
    private int currentPage;
    private MessageReceiveAdapter _receivedAdapter;
    /**
     * Response whose message list is bound to the RecyclerView, whichever tab is showing, since
     * getSendMessages also writes here. Next-page loaders compare against it to know whether the
     * list they were loading for is still the one shown.
     */
    private Message_sent_received_main receivedMessage;
    private MessageSendAdapter _messgesendAdapter;
    RecyclerView mail_list;
    /**
     * The single list view shared by both tabs; its adapter is replaced on each first-page load.
     */
    private RecyclerView _rvMessage;
    TabLayout mail_tab;

    public InboxFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_inbox, container, false);

        _rvMessage = (RecyclerView) view.findViewById(R.id.rvMessage);
        _rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tab 0 is the inbox and tab 1 the outbox; the listener below picks the loader by these
        // positions.
        mail_tab = (TabLayout) view.findViewById(R.id.mail_tabs);
        mail_tab.addTab(mail_tab.newTab().setText("Inbox"));
        mail_tab.addTab(mail_tab.newTab().setText("OutBox"));


        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal = prefs.getString("userid", null);
        fm = getFragmentManager();
//reads the "outbox" flag from the arguments to pick the starting tab.
        if (getArguments() != null) {
            // A true flag opens the outbox. A false flag, or no arguments at all in the else
            // branch below, opens the inbox.
            if (getArguments().getBoolean("outbox")) {
                // The tabs are selected before the listener is registered further down, so this
                // select() fires no listener call and the load has to be started directly here.
                mail_tab.getTabAt(1).select();
                // Without a connection only a toast is shown, and the list stays empty until a tab
                // selection starts a load.
                if (StringUtils.isInternetAvailable(getActivity())) {
                    getSendMessages();
                } else {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }


            } else {
                mail_tab.getTabAt(0).select();
                if (StringUtils.isInternetAvailable(getActivity())) {
                    getReceivedMessages();
                } else {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }

            }
        } else {

            mail_tab.getTabAt(0).select();
            if (StringUtils.isInternetAvailable(getActivity())) {
                getReceivedMessages();
            } else {
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        }



        // Register for tab change event.
        mail_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each switch restarts paging at page 0 and unbinds the old adapter, so the
                // previous tab's rows vanish while the new first page loads.
                currentPage = 0;
                _rvMessage.setAdapter(null);
                // Drops any scroll listeners on the list, so none left from the previous tab's
                // list keeps running.
                _rvMessage.clearOnScrollListeners();
                if (tab.getPosition() == 0) {
                    getReceivedMessages();

                } else if (tab.getPosition() == 1) {
                    getSendMessages();

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab runs the same reset and reloads that tab from page
                // 0, which acts as a refresh.
                currentPage = 0;
                _rvMessage.setAdapter(null);
                _rvMessage.clearOnScrollListeners();
                if (tab.getPosition() == 0) {
                    getReceivedMessages();

                } else if (tab.getPosition() == 1) {
                    getSendMessages();

                }
            }
        });

        return view;
    }

//  getReceivedMessages() method.
// gets recevied messages via API call rom server
//on sucess it will set the adapter and a loadmore listener for scroll loading of messages.
    private void getReceivedMessages() {
        System.out.println("message receive.....................");
        // Paging is reset here as well as in the tab listener, so the first load from onCreateView
        // also starts at page 0.
        currentPage = 0;
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // A new OkHttp client and Retrofit instance are built for each request, and Gson turns the
        // JSON body into Message_sent_received_main.
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterfacetest retapi = retclient.create(RetrofitInterfacetest.class);
        // The page index is sent as a string, and on this path it is always "0".
        Call<Message_sent_received_main> call = retapi.receive_messsages(idVal, currentPage + "");
        System.out.println("idVal...." + idVal);
        System.out.println("currentPage...." + currentPage);
        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                // The dialog is dismissed before the detached check, so it never stays up after
                // the fragment has left its activity. In that case getActivity() is null and no
                // views are touched.
                progressDialog.dismiss();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    System.out.println("response body val first....." + response.body().getMessage());
                    // Only a body with a true status is shown; otherwise the list is left as it
                    // was.
                    if (response.body().getStatus()) {
                        receivedMessage = response.body();
                        _receivedAdapter = new MessageReceiveAdapter(getActivity(), _rvMessage, fm, receivedMessage.getMessage());
                        _rvMessage.setAdapter(_receivedAdapter);
                        _receivedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // A null entry is the loading-row placeholder. Checking for it
                                // first keeps at most one in the list even when load-more fires
                                // again before the last page has answered. Both branches still
                                // advance the page and request it.
                                if (!receivedMessage.getMessage().contains(null)) {
                                    receivedMessage.getMessage().add(null);
                                    // The notify is posted so it runs after the adapter's
                                    // load-more call has returned, not inside it.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _receivedAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // For example, with page 0 shown, the first load-more sets
                                    // currentPage to 1 and requests page 1; the next one requests
                                    // page 2.
                                    currentPage = currentPage + 1;
                                    getmoreMessages(currentPage);
                                } else {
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

    //  getmoreMessages() method.
// get next set of messages by API call getting next page value.
//on sucess appends the received messages to the adapter's list.
    private void getmoreMessages(int currentPage) {
        // The parameter shadows the field. The callbacks use it as the page this request was for,
        // while InboxFragment.this.currentPage is the shared counter.
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterfacetest retapi = retclient.create(RetrofitInterfacetest.class);
        Call<Message_sent_received_main> call = retapi.receive_messsages(idVal, currentPage + "");

        // Snapshot of the list being paged. If a tab change or reload replaces receivedMessage
        // before the reply arrives, both callbacks return without touching the new list, so a late
        // inbox page is never appended to the outbox list.
        final Message_sent_received_main shown = receivedMessage;
        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                if (shown != receivedMessage) return;
                // Placeholders are cleared before the success check, so the loading row goes away
                // whatever the reply. The loop is needed because remove(null) takes only the first
                // null.
                while (receivedMessage.getMessage().contains(null)) {
                    receivedMessage.getMessage().remove(null);
                    _receivedAdapter.notifyDataSetChanged();

                }

                if (response.isSuccessful()) {
                    System.out.println("response body val....." + response.body().getStatus());
                    if (response.body().getStatus()) {
                        Message_sent_received_main morevals = response.body();
                        // The new page is appended after the existing rows, and setLoaded then
                        // lets the adapter ask for the next page.
                        receivedMessage.getMessage().addAll(morevals.getMessage());
                        _receivedAdapter.notifyDataSetChanged();
                        _receivedAdapter.setLoaded();

                    }
                }
            }

            @Override
            public void onFailure(Call<Message_sent_received_main> call, Throwable t) {
                if (shown != receivedMessage) return;
                // Removes the first null only, which is the single placeholder load-more adds.
                receivedMessage.getMessage().remove(null);
                _receivedAdapter.notifyDataSetChanged();
                _receivedAdapter.setLoaded();
                // Sets the shared counter to one below the failed page. For example, a failure on
                // page 3 leaves it at 2, so the next load-more asks for page 3 again.
                InboxFragment.this.currentPage = currentPage - 1;
            }
        });


    }


    //  getSendMessages() method.
// gets sent messages via API call rom server
//on sucess it will set the adapter and a loadmore listener for scroll loading of messages.

    private void getSendMessages() {
        System.out.println("message send.....................");
        // Same flow as getReceivedMessages, but against send_messsages with MessageSendAdapter.
        currentPage = 0;
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterfacetest retapi = retclient.create(RetrofitInterfacetest.class);
        Call<Message_sent_received_main> call = retapi.send_messsages(idVal, currentPage + "");

        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                progressDialog.dismiss();
                if (getActivity() == null) return;

                if (response.isSuccessful()) {
                    System.out.println("response body val first....." + response.body().getMessage());
                    if (response.body().getStatus()) {
                        // Storing into the same field as the inbox makes pending inbox next-page
                        // callbacks see a different list and stop.
                        receivedMessage = response.body();
                        _messgesendAdapter = new MessageSendAdapter(getActivity(), _rvMessage, fm, receivedMessage.getMessage());
                        _rvMessage.setAdapter(_messgesendAdapter);
                        _messgesendAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (!receivedMessage.getMessage().contains(null)) {
                                    receivedMessage.getMessage().add(null);
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _messgesendAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // Calls the outbox next-page loader; pages count from 0, as
                                    // for the inbox.
                                    currentPage = currentPage + 1;
                                    getmoresendMessages(currentPage);
                                } else {
                                    currentPage = currentPage + 1;
                                    getmoresendMessages(currentPage);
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
     * Mirrors getmoreMessages for the outbox, with the same snapshot check, placeholder clearing,
     * append and page rollback, using send_messsages and _messgesendAdapter.
     */
    private void getmoresendMessages(int currentPage) {
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterfacetest retapi = retclient.create(RetrofitInterfacetest.class);
        Call<Message_sent_received_main> call = retapi.send_messsages(idVal, currentPage + "");

        final Message_sent_received_main shown = receivedMessage;
        call.enqueue(new Callback<Message_sent_received_main>() {
            @Override
            public void onResponse(Call<Message_sent_received_main> call, Response<Message_sent_received_main> response) {
                if (shown != receivedMessage) return;
                while (receivedMessage.getMessage().contains(null)) {
                    receivedMessage.getMessage().remove(null);
                    _messgesendAdapter.notifyDataSetChanged();

                }

                if (response.isSuccessful()) {
                    System.out.println("response body val....." + response.body().getStatus());
                    if (response.body().getStatus()) {
                        Message_sent_received_main morevals = response.body();
                        receivedMessage.getMessage().addAll(morevals.getMessage());
                        _messgesendAdapter.notifyDataSetChanged();
                        _messgesendAdapter.setLoaded();

                    }
                }
            }

            @Override
            public void onFailure(Call<Message_sent_received_main> call, Throwable t) {
                if (shown != receivedMessage) return;
                receivedMessage.getMessage().remove(null);
                _messgesendAdapter.notifyDataSetChanged();
                _messgesendAdapter.setLoaded();
                // As for the inbox, a failure on page n leaves the counter at n - 1.
                InboxFragment.this.currentPage = currentPage - 1;
            }
        });


    }
}
