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

import com.weldelin.user.feminera.Adapter.IntrestSentAdapter;
import com.weldelin.user.feminera.Interface.OnLoadMoreListener;
import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.Interest_sent_received_main;
import com.weldelin.user.feminera.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the interests sent by the stored user, paged the same way as the received list.
 */
public class InterestsentFragment extends Fragment {
    private FragmentManager fm;
    private String idVal;
    private SharedPreferences prefs;
    private int currentPage;
    private RecyclerView intrestrec;
    private IntrestSentAdapter intrestsentAdapter;
    private Interest_sent_received_main intrestSent;

    public InterestsentFragment() {
    }

    //oncreateview method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This reuses the received-interest layout and its IntrestRec view, so changes to
        // fragment_intrest_recieved also change this screen.
        View view = inflater.inflate(R.layout.fragment_intrest_recieved, container, false);
        intrestrec = (RecyclerView) view.findViewById(R.id.IntrestRec);
        intrestrec.setLayoutManager(new LinearLayoutManager(getActivity()));
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal = prefs.getString("userid", null);
        fm = getFragmentManager();
        getIntrestSent();
        return view;
    }

    private void getIntrestSent() {
        // Each view creation restarts paging at page 0.
        currentPage = 0;
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
//the above code the progress dialog is created and shown to the user while the data is being retrieved from the server.
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterface retapi = retclient.create(RetrofitInterface.class);
        Call<Interest_sent_received_main> call = retapi.send_interest(idVal, currentPage + "");
        //the code creates a Retrofit instance with the base URL and client and retrieves an implementation of the RetrofitInterface interface using the create method.
        // It then calls the send_interest method from the interface with the given parameters.
        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {
                progressDialog.dismiss();
                // The fragment may be detached before the reply arrives. getActivity() is then
                // null, so it returns with only the dialog closed.
                if (getActivity() == null) return;
//the code first dismisses the progress dialog. Then it checks if the response is successful and if the response body's status is true.
// If so, it keeps the response body in intrestSent, creates a new IntrestSentAdapter with the sent interests,
// sets the adapter to the intrestrec recyclerview, and sets an OnLoadMoreListener to the adapter.
                if (response.isSuccessful() && response.body().getStatus()) {
                    intrestSent = response.body();
                    intrestsentAdapter = new IntrestSentAdapter(getActivity(), intrestrec, fm, intrestSent.getInterestsent());
                    intrestrec.setAdapter(intrestsentAdapter);
//checks if intrestSent.getInterestsent() contains a null value. If it does not, it adds a null value to the list and then calls the getMoreInterests method
// with the incremented currentPage value to retrieve the next page of data. If there is a null value, it just increments currentPage and calls
// getMoreInterests without adding a null value to the list.
                    intrestsentAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!intrestSent.getInterestsent().contains(null)) {
                                intrestSent.getInterestsent().add(null);
                                // The notify is posted rather than run inline, because
                                // RecyclerView rejects adapter changes made while it is scrolling
                                // or computing a layout.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        intrestsentAdapter.notifyDataSetChanged();
                                    }
                                });
                                // For example, with page 0 shown, the first load-more requests
                                // page 1 and the next requests page 2.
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

    /**
     * The parameter hides the field of the same name. The field changes here only through
     * InterestsentFragment.this in onFailure.
     */
    private void getMoreInterests(int currentPage) {
        // The placeholder is dropped without a notify. The adapter only reflects its removal at
        // the next notify, which happens on a successful reply.
        while (intrestSent.getInterestsent().contains(null)) {
            intrestSent.getInterestsent().remove(null);

        }
        final okhttp3.OkHttpClient.Builder built = new okhttp3.OkHttpClient.Builder();
//the above code first removes all null elements from intrestSent.getInterestsent().
// Then it creates a Retrofit object by setting base URL and adding GsonConverterFactory and building an OkHttpClient object.
// After that, it creates a RetrofitInterface object and calls send_interest method with parameters idVal and currentPage.
        Retrofit retclient = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(built.build()).build();
        RetrofitInterface retapi = retclient.create(RetrofitInterface.class);
        Call<Interest_sent_received_main> call = retapi.send_interest(idVal, currentPage + "");

        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {


                if (response.isSuccessful() && response.body().getStatus()) {

                    Interest_sent_received_main morevals = response.body();
                    intrestSent.getInterestsent().addAll(morevals.getInterestsent());
                    intrestsentAdapter.notifyDataSetChanged();
                    intrestsentAdapter.setLoaded();

                }

//on a successful response with a true status, the next page of sent interests is appended to the
// intrestSent list, the adapter is notified of the change and its loaded state is set.
            }

            @Override
            public void onFailure(Call<Interest_sent_received_main> call, Throwable t) {
                intrestsentAdapter.setLoaded();
                // The page is rolled back so the next load-more retries it. For example, a failed
                // page 3 leaves the counter at 2.
                InterestsentFragment.this.currentPage = currentPage - 1;
            }
        });


    }

}
