package com.weldelin.user.feminera.Fragment;

import com.weldelin.user.feminera.Interface.RetrofitInterface;
import com.weldelin.user.feminera.Pojo.InterestSendResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;

/**
 * Picks photos and uploads them to photo_add.aspx with the current photo-privacy password
 * (argument "passwordval"); the picking and the form are SendhoroscopesFragment's.
 */
public class AddimagesFragment extends SendhoroscopesFragment {

    @Override
    protected Call<InterestSendResponse> upload(RetrofitInterface api, MultipartBody body) {
        return api.uploadMultiFile(body);
    }

    @Override
    protected String password() {
        // Gives "" when "passwordval" is absent, but the fragment still needs an arguments Bundle.
        return getArguments().getString("passwordval", "");
    }
}
