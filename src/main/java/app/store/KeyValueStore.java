/*
 * Wraps one private SharedPreferences file with typed getters and overloaded put methods. Every
 * put opens its own editor and applies it, so writes are never grouped into one transaction.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Fallback key-value store behind {@link app.util.Prefs}. It keeps its entries in a separate
 * SharedPreferences file, so they are not touched by the main "yibo" file.
 */
public class KeyValueStore {

    private static final String FILE_NAME = "yibo_store";

    /**
     * Opened once in the constructor and reused by every get and put.
     */
    private final SharedPreferences preferences;

    public KeyValueStore(Context context) {
        // Using the application context means the store does not keep an Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // As with SharedPreferences, reading a key stored under another type throws
        // ClassCastException rather than returning defValue.
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a get right after the put sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
