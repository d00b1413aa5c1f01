package com.pelmeria.android.ui.layout.linear;

import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Children in a row or a column.
 */
@ProductId
public interface LinearLayoutUI extends ComponentUI {

    void applyStyle(LinearLayoutStyle style);

    /**
     * Adds the element at the end; it gets LinearLayout params.
     */
    void addElement(@NonNull ComponentUI element);

    /**
     * Detaches every element, so that they may be added again.
     */
    void removeAllElements();

    int getChildCount();

    void setVisibility(int visibility);

    int getVisibility();

    /**
     * Detaches the element at this index.
     */
    void removeElementAtPosition(int position);
}
