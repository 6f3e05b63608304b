/*
 * Stand-in for Realm's base class of stored models (io.realm); see Realm.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    private boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }

    public final void deleteFromRealm() {
        Realm.objects(getClass()).remove(this);
        deleted = true;
    }
}
