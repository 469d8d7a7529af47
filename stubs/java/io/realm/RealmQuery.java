// Stand-in for io.realm.RealmQuery (Realm is served only as a native Android aar that cannot load
// on the JVM): a query over one class of the in-memory Realm.
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject o : realm.table(clazz)) {
            results.add(clazz.cast(o));
        }
        return results;
    }
}
