package com.pelmeria.android.ifxcore.domain;

import android.support.annotation.NonNull;

/**
 * One instance of a data domain, such as the user domain of one user.
 */
public class DomainKey {

    private final int _domainId;
    private final String _key;

    public DomainKey(int domainId, @NonNull String key) {
        _domainId = domainId;
        _key = key;
    }

    public int getDomainId() {
        return _domainId;
    }

    @NonNull
    public String getKey() {
        return _key;
    }
}
