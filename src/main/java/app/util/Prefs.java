/*
 * Keeps key-value settings in the private SharedPreferences file "yibo", with a lazily created
 * KeyValueStore as a second source. Typed reads check SharedPreferences first and fall back to the
 * store only when the key is absent there. Writes always go to SharedPreferences and reach the
 * store only when persistent is true. AppApplication.instance must be set before any call, since
 * both sources are built from it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import app.store.KeyValueStore;
import www.bjanir.haoyu.edu.base.AppApplication;

/**
 * 读取时优先使用SharedPreferences,不存在时回退到KeyValueStore;
 * 写入时可选择同时写入KeyValueStore。
 */
public class Prefs {

	/**
	 * Shared by every method, and null whenever construction failed or has not yet happened, which
	 * is why each use is guarded.
	 */
	public static KeyValueStore store;

    public static KeyValueStore getStore(){
        // Not synchronized, and a failed construction is swallowed, so the next call tries again.
        if(store == null){
            try{
                store = new KeyValueStore(AppApplication.instance);
            }catch (Exception e){
            }
        }
        return store;
    }

    public static SharedPreferences getPrefs(){
        return AppApplication.instance.getSharedPreferences("yibo", Context.MODE_PRIVATE);
    }

    public static boolean containKey(String key){
        // A key counts as present if either source holds it.
        return getPrefs().contains(key) || (getStore() != null && getStore().contains(key));
    }

    public static Map<String, ?> getAll(){
        // Only SharedPreferences entries are returned, so keys held only in the store are missing
        // from this map.
        return getPrefs().getAll();
    }

    public static boolean getBoolean(String key){
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue){
        // The fallback depends on presence, not value: a key stored as false in SharedPreferences
        // wins over true in the store.
        if(getPrefs().contains(key)){
            return getPrefs().getBoolean(key, defValue);
        }else{
            if(getStore() != null){
                return getStore().getBoolean(key, defValue);
            }
        }
        return defValue;
    }

    public static int getInteger(String key){
        if(getPrefs().contains(key)){
            // With the default fixed at 0, a missing key cannot be told apart from a stored 0.
            return getPrefs().getInt(key, 0);
        }else{
            if(getStore() != null){
                return getStore().getInt(key, 0);
            }
        }
        return 0;
    }

    public static long getLong(String key){
        if(getPrefs().contains(key)){
            return getPrefs().getLong(key, 0);
        }else{
            if(getStore() != null){
                return getStore().getLong(key, 0);
            }
        }
        return 0L;
    }
    /**
     * For example, setLong(k, 5, true) followed by setLong(k, 9) makes getLong return 9 but this
     * method return 5.
     */
    public static long getLongStoreFirst(String key){
        if(getStore() != null && getStore().contains(key)){
            return getStore().getLong(key, 0L);
        }
        return getPrefs().getLong(key, 0);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue){
        if(getPrefs().contains(key)){
            return getPrefs().getString(key, defValue);
        }else{
            if(getStore() != null){
                return getStore().getString(key, defValue);
            }
        }
        return defValue;
    }

    public static void setBoolean(String key, boolean value){
        setBoolean(key, value, false);
    }

    public static void setBoolean(String key, boolean value, boolean persistent){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and writes the file in the background, so reads right after
        // this see the new value.
        editor.apply();
        if(persistent && getStore() != null){
            getStore().put(key, value);
        }
    }

    public static void setInteger(String key, int value){
        setInteger(key, value, false);
    }

    public static void setInteger(String key, int value, boolean persistent){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
        if(persistent && getStore() != null){
            getStore().put(key, value);
        }
    }

    public static void setLong(String key, long value){
        setLong(key, value, false);
    }

    /**
     * When persistent is false, only SharedPreferences changes. An older store value for the key
     * stays, and getLongStoreFirst reads the store first.
     */
    public static void setLong(String key, long value, boolean persistent){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
        if(persistent && getStore() != null){
            getStore().put(key, value);
        }
    }

    public static void setString(String key, String value){
        setString(key, value, false);
    }

    public static void setString(String key, String value, boolean persistent){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
        if(persistent && getStore() != null){
            getStore().put(key, value);
        }
    }
}
