/*
 * Stand-in for Realm's object database (io.realm), whose served build runs only on Android devices.
 * One store per process keeps the RealmObjects of each class; every instance reads and writes it,
 * and each commit writes it to a file in the app's files folder, read again when the first instance
 * opens after init. Only the members that the app calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Realm {
    private static Context context;
    private static HashMap<String, ArrayList<RealmObject>> store;
    private static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
        store = null;
        liveResults.clear();
    }

    /** The stand-in has one store, so the configuration changes nothing. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    @SuppressWarnings("unchecked")
    public static Realm getDefaultInstance() {
        if (store == null) {
            store = new HashMap<>();
            if (file().exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
                    store = (HashMap<String, ArrayList<RealmObject>>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return new Realm();
    }

    private static File file() {
        return new File(context.getFilesDir(), "default.realm");
    }

    public void beginTransaction() {
    }

    /** Writes the store to its file, then refreshes the live results and calls their listeners. */
    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (WeakReference<RealmResults<?>> reference : new ArrayList<>(liveResults)) {
            RealmResults<?> results = reference.get();
            if (results == null) {
                liveResults.remove(reference);
            } else {
                results.refresh();
            }
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** A new stored object with its primary key set and its lists empty. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.set(object, primaryKeyValue);
                } else if (field.getType() == RealmList.class) {
                    field.set(object, new RealmList<>());
                }
            }
            return copyToRealm(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Stores an object; one already stored comes back as it is. */
    public <E extends RealmObject> E copyToRealm(E object) {
        List<RealmObject> objects = objects(object.getClass());
        for (RealmObject stored : objects) {
            if (stored == object) {
                return object;
            }
        }
        objects.add(object);
        return object;
    }

    /** The stand-in keeps nothing for one instance, so closing it releases nothing. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static List<RealmObject> objects(Class<?> clazz) {
        return store.computeIfAbsent(clazz.getName(), name -> new ArrayList<>());
    }

    static void track(RealmResults<?> results) {
        liveResults.add(new WeakReference<>(results));
    }

    /** The value of a model's field, by the field's name. */
    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass(), e);
        }
    }
}
