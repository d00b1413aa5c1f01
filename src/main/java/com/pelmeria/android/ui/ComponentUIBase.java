package com.pelmeria.android.ui;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelmeria.utils.ui.ComponentUI;

/**
 * A component over a given root view, or over the root of a data binding.
 */
public class ComponentUIBase implements ComponentUI {

    private View _root;

    public ComponentUIBase() {
    }

    public ComponentUIBase(View root) {
        _root = root;
    }

    @Override
    public View getRoot() {
        return _root;
    }

    protected void setRoot(View root) {
        _root = root;
    }

    protected void setBinding(ViewDataBinding binding) {
        _root = binding.getRoot();
    }

    public void setVisibility(int visibility) {
        _root.setVisibility(visibility);
    }

    public int getVisibility() {
        return _root.getVisibility();
    }
}
