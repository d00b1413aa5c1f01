package com.pelmeria.android.model.keyvalue;

/**
 * Values by key path, such as "postalAddress.zip".
 */
public interface KeyValueModel {

    Object getValue(String keyPath);

    void setValue(String keyPath, Object value);
}
