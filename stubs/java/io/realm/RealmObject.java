// Stand-in for io.realm.RealmObject (Realm is served only as a native Android aar that cannot
// load on the JVM): the base class of objects kept in the in-memory Realm.
package io.realm;

public abstract class RealmObject {
}
