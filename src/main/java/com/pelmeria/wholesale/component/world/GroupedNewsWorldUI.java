package com.pelmeria.wholesale.component.world;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Vertical container of the grouped news world: components, and sections under a title.
 */
@ProductId
public interface GroupedNewsWorldUI extends ComponentUI {

    void addComponent(ComponentUI component);

    void addSection(@StringRes int title, ComponentUI section);

    void applyStyle(@NonNull GroupedNewsWorldStyle style);
}
