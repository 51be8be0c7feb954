package com.caltanor.baselib.config;

/**
 * Keys of the AppConfigInIt configuration map.
 */
public enum AppConfigType {
    APPLICATION_CONTEXT,
    DEBUG,
    HTTP_CONFIG,
    SHARED_PREFERENCES,
    BASE_FILE,
    CONFIG_READY
}
