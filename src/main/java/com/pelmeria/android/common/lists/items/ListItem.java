package com.pelmeria.android.common.lists.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.pelmeria.android.App;

/**
 * One row of a list: it holds its view, says whether it can be tapped and reacts to a tap.
 */
public class ListItem {

    protected Context _context;
    protected View _view;
    protected boolean _enabled = true;

    public ListItem(@NonNull Context context) {
        _context = context;
    }

    public App getApp() {
        return App.getInstance();
    }

    public void setView(View view) {
        _view = view;
        if (view != null) {
            view.setEnabled(_enabled);
        }
    }

    public View getView() {
        return _view;
    }

    /**
     * The row's view for a list; the base ignores the recycled view.
     */
    public View getView(View convertView, ViewGroup parent) {
        return getView();
    }

    /**
     * The id a list gives the row.
     */
    public long getId() {
        return 0;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        _enabled = enabled;
        if (_view != null) {
            _view.setEnabled(enabled);
        }
    }

    /**
     * Acts as a tap on the row.
     */
    public void performClick() {
        onClick();
    }

    protected void onClick() {
    }
}
