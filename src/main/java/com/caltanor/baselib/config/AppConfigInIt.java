/*
 * Keeps app-wide settings in one static map keyed by AppConfigType. init clears the map, stores
 * the application context and marks it not ready. The returned Configurator puts each value, and
 * configure() sets the ready flag. Until configure() runs, getConfiguration returns null for every
 * key, while getApplicationContext reads the context without that check. A second init wipes every
 * earlier value, ready flag included.
 */
package com.caltanor.baselib.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltanor.baselib.net.HttpConfig;

import java.util.HashMap;

/**
 * 全局配置: AppConfigInIt.init(ctx).withXxx(...).configure(), then getConfiguration(key).
 */
public final class AppConfigInIt {

    /**
     * Shared by the static readers and every Configurator; entries live until the next init clears
     * them.
     */
    private static final HashMap<Object, Object> CONFIGS = new HashMap<>();

    private AppConfigInIt() {
    }

    public static Configurator init(Context context) {
        // Clearing first means values from an earlier init do not survive into the new setup.
        CONFIGS.clear();
        CONFIGS.put(AppConfigType.CONFIG_READY, false);
        CONFIGS.put(AppConfigType.APPLICATION_CONTEXT, context.getApplicationContext());
        return new Configurator();
    }

    /**
     * Null while the key is missing or before configure().
     */
    @SuppressWarnings("unchecked")
    public static <T> T getConfiguration(Object key) {
        // Boolean.TRUE.equals also covers a missing flag (null) when init was never called, so the
        // result is null rather than an exception.
        if (!Boolean.TRUE.equals(CONFIGS.get(AppConfigType.CONFIG_READY))) {
            return null;
        }
        return (T) CONFIGS.get(key);
    }

    /**
     * Skips the ready check, so the context can be read between init and configure().
     */
    public static Context getApplicationContext() {
        return (Context) CONFIGS.get(AppConfigType.APPLICATION_CONTEXT);
    }

    public static final class Configurator {

        private Configurator() {
        }

        public Configurator withDebug(boolean debug) {
            CONFIGS.put(AppConfigType.DEBUG, debug);
            return this;
        }

        public Configurator withHttpConfig(HttpConfig httpConfig) {
            CONFIGS.put(AppConfigType.HTTP_CONFIG, httpConfig);
            return this;
        }

        public Configurator withSharedPreferences(SharedPreferences sharedPreferences) {
            CONFIGS.put(AppConfigType.SHARED_PREFERENCES, sharedPreferences);
            return this;
        }

        public Configurator withBaseFile(String baseFile) {
            CONFIGS.put(AppConfigType.BASE_FILE, baseFile);
            return this;
        }

        /**
         * Must come last; any with-call after this still writes into the map but needs no second
         * configure().
         */
        public void configure() {
            CONFIGS.put(AppConfigType.CONFIG_READY, true);
        }
    }
}
