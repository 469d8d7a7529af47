/*
 * A fragment that shows a RecyclerView for a list of profiles and asks the server for that list as
 * soon as its view is created. onCreateView inflates the layout, looks up the RecyclerView, calls
 * the listener setup hook, and then starts the request. view_list reads the user id saved in the
 * default shared preferences. It then builds a Retrofit client with a Gson converter on
 * Constants.BASE_URL and queues an asynchronous profile-list call for that id. Retrofit reports
 * the result back through the callback.
 */
package com.weldelin.user.feminera;

import android.content.SharedPreferences;
import com.weldelin.user.feminera.Utils.Constants;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelin.user.feminera.Interface.RetrofitInterface;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Profile_list extends Fragment {
    private RecyclerView profilelist_view;
    private SharedPreferences prefs;
    private String  userId;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
                // Inflate the layout for this fragment

                View view= inflater.inflate(R.layout.fragment_profile_list, container, false);

                initialize_components(view);

                Setup_listeners();

                view_list();

                return view;
        }

    private void initialize_components(View view){
        profilelist_view=(RecyclerView) view.findViewById(R.id.profilelist_view);
    }

    /**
     * Builds a new OkHttp and Retrofit client on every call. The request is queued with enqueue,
     * so the network work runs off the calling thread, and onCreateView returns without waiting
     * for the reply.
     */
    private void view_list() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // If no "userid" entry is stored, userId is null, and that null is passed unchanged to the
        // request.
        userId = prefs.getString("userid", null);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterface api = retrofit.create(RetrofitInterface.class);

        // The response type is written with its full package name because this package also has a
        // class named ProfileList. The simple name would refer to that activity, not to the Pojo
        // type.
        Call<com.weldelin.user.feminera.Pojo.ProfileList> call = api.profilelist_view(userId);
        call.enqueue(new Callback<com.weldelin.user.feminera.Pojo.ProfileList>() {
            @Override
            public void onResponse(Call<com.weldelin.user.feminera.Pojo.ProfileList> call,
                                   Response<com.weldelin.user.feminera.Pojo.ProfileList> response) {
                if (response.isSuccessful()) {
                }
            }

            @Override
            public void onFailure(Call<com.weldelin.user.feminera.Pojo.ProfileList> call, Throwable t) {
            }
        });
    }

    private void Setup_listeners(){}
}
