/*
 * Reads and writes single typed values in a SharedPreferences instance that is looked up from the
 * app configuration store on every call rather than kept in a field. When that lookup yields null,
 * the boolean, float and int getters return the caller's default and every setter does nothing.
 * Setters and remove each open a fresh editor, apply one change and commit it before returning, so
 * no call order between them is required.
 */
package com.caltanor.baselib.utils;

import android.content.SharedPreferences;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;

/**
 * SharedPreferences utils
 *
 */

public class PreferenceUtils {

    /**
     * Fetches the instance registered under the SHARED_PREFERENCES configuration key each time. A
     * null result is what every caller below checks for. A non-null value of another type would
     * fail this cast with a ClassCastException.
     */
    private static SharedPreferences getSharedPreferences() {
        return (SharedPreferences) AppConfigInIt.getConfiguration(AppConfigType.SHARED_PREFERENCES);
    }

    /**
     * Returns null instead of throwing when no preferences are configured, so each setter and
     * remove must check the editor before writing.
     */
    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.edit();
        } else {
            return null;
        }
    }

    /**
     * With preferences present but the key absent, the default also comes back, e.g.
     * getBoolean("k", true) returns true before any setBoolean("k", ...) has run.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        if(editor != null) {
            editor.putBoolean(key, value);
            // commit() persists synchronously on the calling thread before returning, so a read
            // right after this call sees the new value; every setter below follows the same
            // put-then-commit pattern.
            editor.commit();
        }
    }

    public static void setFloat(String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        if(editor != null) {
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    /**
     * The primitive float read from storage is boxed into a Float on return.
     */
    public static Float getFloat(String key, float defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences != null) {
            return sharedPreferences.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        if(editor != null) {
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public static Long getLong(String key, long defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences != null) {
            return sharedPreferences.getLong(key, defaultValue);
        }
        return null;
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        if(editor != null) {
            editor.putString(key, value);
            editor.commit();
        }
    }
    
    public static String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences != null) {
            return sharedPreferences.getString(key, defaultValue);
        }
        return null;
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences != null) {
            return sharedPreferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        if(editor != null) {
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * Deleting the key means later getters fall back to the default argument they are given,
     * exactly as if the key had never been set.
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        if(editor != null) {
            editor.remove(key);
            editor.commit();
        }
    }
}
