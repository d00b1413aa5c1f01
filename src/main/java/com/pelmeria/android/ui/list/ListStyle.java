package com.pelmeria.android.ui.list;

import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.Style;

/**
 * Style of a list: the layout values of {@link Style} and the space between items.
 */
public interface ListStyle extends Style {

    void setSpacing(@Dp float spacing);

    @Dp
    float getSpacing();
}
