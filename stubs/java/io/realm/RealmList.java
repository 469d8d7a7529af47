// Stand-in for io.realm.RealmList (Realm is served only as a native Android aar that cannot load
// on the JVM): a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
