package com.pelmeria.android.ifxcore;

/**
 * A resource configuration that can't be used.
 */
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}
