package com.pelmeria.android.ui.layout.frame;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Children on top of each other, each placed by its layout gravity.
 */
@ProductId
public interface FrameLayoutUI extends ComponentUI {

    void applyStyle(FrameLayoutStyle style);

    /**
     * Adds the child on top; it gets FrameLayout params.
     */
    void addChild(@NonNull ComponentUI child);

    /**
     * Null does nothing.
     */
    void removeChild(@Nullable ComponentUI child);

    void removeAllChildren();

    void setVisibility(int visibility);
}
