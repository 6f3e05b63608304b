/*
 * Stand-in for Realm's queries (io.realm); see Realm.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private Predicate<Object> condition = object -> true;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        condition = condition.and(object -> Objects.equals(Realm.value(object, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E object : find()) {
            // A null field value throws here, whereas Realm's max skips null values.
            Number value = (Number) Realm.value(object, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object object : Realm.objects(clazz)) {
            if (condition.test(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }
}
