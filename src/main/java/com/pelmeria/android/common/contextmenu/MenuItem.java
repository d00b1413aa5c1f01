package com.pelmeria.android.common.contextmenu;

import android.support.annotation.Nullable;

/**
 * An entry of a {@link ContextMenu}; a disabled one can't be tapped.
 */
public class MenuItem {

    public interface OnMenuItemClickListener {

        void onMenuItemClicked(MenuItem item);
    }

    private final String _title;
    private boolean _enabled = true;
    private OnMenuItemClickListener _listener;

    MenuItem(String title) {
        _title = title;
    }

    public String getTitle() {
        return _title;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public MenuItem setEnabled(boolean enabled) {
        _enabled = enabled;
        return this;
    }

    public MenuItem setOnMenuItemClickListener(@Nullable OnMenuItemClickListener listener) {
        _listener = listener;
        return this;
    }

    void performClick() {
        if (_enabled && _listener != null) {
            _listener.onMenuItemClicked(this);
        }
    }
}
