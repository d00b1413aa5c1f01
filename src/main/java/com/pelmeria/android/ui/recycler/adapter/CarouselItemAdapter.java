package com.pelmeria.android.ui.recycler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.Factory;

/**
 * An item adapter for a cover flow; it creates the items through the app's factory.
 */
public class CarouselItemAdapter extends ItemAdapter {

    public CarouselItemAdapter(@NonNull Context context) {
        super(context, Factory.instance);
    }
}
