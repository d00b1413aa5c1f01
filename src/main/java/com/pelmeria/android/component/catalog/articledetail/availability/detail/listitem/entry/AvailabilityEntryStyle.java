package com.pelmeria.android.component.catalog.articledetail.availability.detail.listitem.entry;

import android.support.annotation.NonNull;

import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

/**
 * Style of an availability line; the indicator's colour tells the availability.
 */
public class AvailabilityEntryStyle implements ComponentAssembly {

    private TextStyle _indicatorStyle;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        _indicatorStyle = componentFactory.create(TextStyle.class);
    }

    public TextStyle getIndicatorStyle() {
        return _indicatorStyle;
    }
}
