/*
 * Realm-stored caste element that holds only a name, readable through getName.
 */
package com.weldelin.user.feminera.RealmObj;

import io.realm.RealmObject;

// Element of CastMain.casteobj.
public class Casteobj extends RealmObject {
    private String name;

    public String getName() {
        return name;
    }
}
