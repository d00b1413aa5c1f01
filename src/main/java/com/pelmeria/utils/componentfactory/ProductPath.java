package com.pelmeria.utils.componentfactory;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A slash separated product path such as "commerce/wholesale/nl".
 */
public final class ProductPath {
    private final String _path;

    public ProductPath(@NonNull String path) {
        if (path == null) {
            throw new IllegalArgumentException("path must not be null");
        }
        _path = path;
    }

    /**
     * @return the path without its last segment, or null for a top level path
     */
    @Nullable
    public ProductPath getParent() {
        int index = _path.lastIndexOf('/');
        return index < 0 ? null : new ProductPath(_path.substring(0, index));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductPath && _path.equals(((ProductPath) o)._path);
    }

    @Override
    public int hashCode() {
        return _path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return _path;
    }
}
