/*
 * Describes the container the world controller fills: addSection takes a title as a string
 * resource, as a nullable string, or no title at all. removeAllSections clears the sections so the
 * whole list can be rebuilt, and applyStyle takes a linear layout style.
 */
package com.pelmeria.wholesale.component.world;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface WorldViewUI extends ComponentUI {

    void                    addSection(@StringRes final int titleResId, @NonNull final ComponentUI component);
    void                    addSection(@Nullable final String title, @NonNull final ComponentUI component);
    void                    addSection(@NonNull final ComponentUI component);
    void                    applyStyle(@NonNull final LinearLayoutStyle style);
    void                    removeAllSections();
}
