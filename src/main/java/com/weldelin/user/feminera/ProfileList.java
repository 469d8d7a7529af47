/*
 * Activity that, once the base class has restored any saved state, shows the activity_profile_list
 * layout and nothing more.
 */
package com.weldelin.user.feminera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ProfileList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);
    }
}
