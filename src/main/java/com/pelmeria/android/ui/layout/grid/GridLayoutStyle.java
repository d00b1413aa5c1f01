package com.pelmeria.android.ui.layout.grid;

import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.Style;

/**
 * Style of a grid: how many columns and rows it may have and the space between its cells.
 */
public interface GridLayoutStyle extends Style {

    void setOrientation(int orientation);

    int getOrientation();

    void setMaxColumns(int maxColumns);

    int getMaxColumns();

    void setMaxRows(int maxRows);

    int getMaxRows();

    void setHorizontalSpacing(@Dp float horizontalSpacing);

    @Dp
    float getHorizontalSpacing();

    void setVerticalSpacing(@Dp float verticalSpacing);

    @Dp
    float getVerticalSpacing();

    void setColumnWeight(float columnWeight);

    float getColumnWeight();

    void setRowWeight(float rowWeight);

    float getRowWeight();
}
