/*
 * Stand-in for Realm's list fields (io.realm); see Realm.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    /** The sum of a number field over the list, as a Double. */
    public Number sum(String fieldName) {
        double sum = 0;
        for (E object : this) {
            sum += ((Number) Realm.value(object, fieldName)).doubleValue();
        }
        return sum;
    }
}
