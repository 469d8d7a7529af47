// Stand-in for io.realm.RealmResults (Realm is served only as a native Android aar that cannot
// load on the JVM): the list a query returns.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
