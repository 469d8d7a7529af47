package com.weldelin.user.feminera.RealmObj;

import io.realm.RealmList;
import io.realm.RealmObject;

// Local Realm cache of the caste list.
public class CastMain extends RealmObject {
    /**
     * There is no setter here, so on a new unmanaged instance this list stays null.
     */
    private RealmList<Casteobj> casteobj;

    public RealmList<Casteobj> getCasteobj() {
        return casteobj;
    }
}
