package com.pelmeria.wholesale.component.gridlayout;

import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.Style;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Style of a grid: its column count and the space between its cells.
 */
@ProductId
public interface GridStyle extends Style {

    int getColumnCount();

    void setColumnCount(int columnCount);

    @Dp
    float getHorizontalSpacing();

    void setHorizontalSpacing(@Dp float horizontalSpacing);

    @Dp
    float getVerticalSpacing();

    void setVerticalSpacing(@Dp float verticalSpacing);
}
