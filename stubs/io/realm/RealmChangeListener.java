/*
 * Stand-in for Realm's change listener (io.realm); see Realm.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
