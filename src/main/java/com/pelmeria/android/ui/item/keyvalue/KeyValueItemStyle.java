/*
 * Holds a key-value row's container style, which assemble creates through the factory and widens
 * to the parent's width with the theme's default padding. getContainerStyle returns null until
 * assemble has run.
 */
package com.pelmeria.android.ui.item.keyvalue;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.ui.layout.linear.DefaultLinearLayoutStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

/**
 * Style of a key-value row: its container's layout values and least height.
 */
public class KeyValueItemStyle implements ComponentAssembly {

    private ContainerStyle _containerStyle;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        _containerStyle = componentFactory.create(ContainerStyle.class);
        _containerStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        _containerStyle.setPadding(AppTheme.getDefaultPadding());
    }

    /**
     * Null before assemble; afterwards the same object on each call, so changes made to it are
     * seen by the next applyStyle that reads it.
     */
    public ContainerStyle getContainerStyle() {
        return _containerStyle;
    }

    public static class ContainerStyle extends DefaultLinearLayoutStyle {

        /**
         * Minimum height in dp, 48 unless set; DefaultKeyValueItemUI converts it to pixels.
         */
        private float _minHeight = 48;

        /**
         * dp
         */
        public void setMinHeight(float minHeight) {
            _minHeight = minHeight;
        }

        public float getMinHeight() {
            return _minHeight;
        }
    }
}
