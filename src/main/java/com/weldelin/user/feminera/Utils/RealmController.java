/*
 * The first call to with creates one process-wide holder, which opens the default Realm; every
 * later call returns that same holder and Realm.
 */
package com.weldelin.user.feminera.Utils;

import android.app.Activity;

import io.realm.Realm;

/**
 * One shared holder of the default Realm.
 */
public class RealmController {

    private static RealmController instance;
    private final Realm realm;

    private RealmController() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }
}
