/*
 * Stand-in for Realm's configuration (io.realm); see Realm. It holds nothing: the stand-in has one
 * store.
 */
package io.realm;

public class RealmConfiguration {
    public static class Builder {
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
