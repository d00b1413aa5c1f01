/*
 * Satisfies the data-binding mapper contract without any layout: each binder lookup yields null,
 * each tag yields layout id 0, and each BR id yields a null name.
 */
package com.pelmeria.scanner.zxing;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The data-binding mapper of this module, which binds no layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The layout id is ignored; null comes back for all of them.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero is never a real resource id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
