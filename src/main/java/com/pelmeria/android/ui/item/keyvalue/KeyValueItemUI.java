package com.pelmeria.android.ui.item.keyvalue;

import android.support.annotation.StringRes;

import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * A row of a key and a disclosure widget at the end.
 */
@ProductId
public interface KeyValueItemUI extends ComponentUI {

    void setKey(@StringRes int resId);

    void hideWidget(boolean hide);

    void applyStyle(KeyValueItemStyle style);
}
