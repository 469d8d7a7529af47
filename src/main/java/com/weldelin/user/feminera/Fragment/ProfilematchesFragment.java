/*
 * Pages through the server's matches for the stored user id. loadPage(0) runs once when the view
 * is created, if the device is online. Its first good reply becomes the shared ProfilematchesMain,
 * whose list backs ProfileMatchesAdapter. The adapter's load-more callback adds a null row as a
 * loading marker, advances currentPage and requests the next page. Every reply first removes the
 * null markers and then, when its status is true, appends that page's matches.
 */
package com.weldelin.user.feminera.Fragment;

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

/**
 * The profiles the server matches to the user, page 0 first and further pages as the list
 * scrolls, as ProfilesearchesFragment lists search results.
 */
public class ProfilematchesFragment extends Fragment {
    /**
     * Read from the default SharedPreferences in onCreateView, before any request is made.
     */
    private String idVal, usertype;
    private RecyclerView _rvMessage;
    private ProfileMatchesAdapter _profileAdapter;
    /**
     * Null until the first successful reply; after that its matches list is the adapter's data,
     * and later pages are appended into it.
     */
    private ProfilematchesMain profileMatches;
    /**
     * Starts at 0 and goes up by one on each load-more call; it never goes back.
     */
    private int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messagereceive, container, false);
        _rvMessage = (RecyclerView) view.findViewById(R.id.rvMessage);
        _rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        idVal = prefs.getString("userid", null);
        usertype = prefs.getString(Constants.PRES_USERTYPE, null);
        if (StringUtils.isInternetAvailable(getActivity())) {
            loadPage(0);
        } else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Builds a new Retrofit client on every call, including each load-more.
     */
    private void loadPage(final int page) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();
        // The page number is sent as text, for example page 2 as "2".
        retrofit.create(RetrofitInterfacetest.class).profile_matches(idVal, "" + page).enqueue(new Callback<ProfilematchesMain>() {
            @Override
            public void onResponse(Call<ProfilematchesMain> call, Response<ProfilematchesMain> response) {
                // Markers are removed before the status check, so a failed or false-status reply
                // still takes the loading row away; for example, [a, b, null] becomes [a, b].
                if (profileMatches != null) {
                    // remove(null) drops only the first null, so the loop repeats until none are
                    // left.
                    while (profileMatches.getMatches().contains(null)) {
                        profileMatches.getMatches().remove(null);
                    }
                    _profileAdapter.notifyDataSetChanged();
                }
                // When the very first page fails, profileMatches stays null and no adapter is ever
                // attached.
                if (!response.isSuccessful() || !response.body().getStatus()) {
                    return;
                }
                // Only the first good reply builds the adapter; every later reply takes the append
                // branch.
                if (profileMatches == null) {
                    profileMatches = response.body();
                    _profileAdapter = new ProfileMatchesAdapter(idVal, getActivity(), _rvMessage, getFragmentManager(), profileMatches.getMatches(), usertype);
                    _rvMessage.setAdapter(_profileAdapter);
                    _profileAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // The check keeps repeated load-more calls from adding a second marker
                            // while a page is still pending.
                            if (!profileMatches.getMatches().contains(null)) {
                                profileMatches.getMatches().add(null);
                                // The redraw is posted to the main loop instead of running inside
                                // the listener call.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        _profileAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            currentPage = currentPage + 1;
                            loadPage(currentPage);
                        }
                    });
                } else {
                    // For example, a page of 10 rows after the first page's 10 leaves 20 rows in
                    // the shared list.
                    profileMatches.getMatches().addAll(response.body().getMatches());
                    _profileAdapter.notifyDataSetChanged();
                    // setLoaded() runs only after a page has actually been appended.
                    _profileAdapter.setLoaded();
                }
            }

            @Override
            public void onFailure(Call<ProfilematchesMain> call, Throwable t) {
            }
        });
    }
}
