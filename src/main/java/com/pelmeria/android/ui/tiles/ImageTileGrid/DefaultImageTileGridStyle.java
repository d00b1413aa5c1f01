/*
 * Mutable grid style holding orientation, column and row limits, spacings and weights. The
 * defaults are horizontal orientation, 3 columns, a spacing of 16 each way, and 0 for the row
 * limit and both weights. copyFrom always copies the base style values through StyleBase. Only
 * when the source is a GridLayoutStyle does it then overwrite all seven grid fields; for any other
 * style they keep their current values.
 */
package com.pelmeria.android.ui.tiles.ImageTileGrid;

import android.support.annotation.NonNull;
import android.widget.GridLayout;

import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.android.ui.layout.grid.GridLayoutStyle;
import com.pelmeria.utils.componentfactory.Product;

/**
 * Three columns filled row by row, 16 dp apart.
 */
@Product(path = "commerce", productId = ImageTileGridStyle.class)
public class DefaultImageTileGridStyle extends StyleBase implements ImageTileGridStyle {

    /**
     * DefaultImageTileGridUI passes this value straight to GridLayout.setOrientation.
     */
    private int _orientation = GridLayout.HORIZONTAL;
    /**
     * DefaultImageTileGridUI raises values below 1 to 1, so 0 or a negative count gives a single
     * column.
     */
    private int _maxColumns = 3;
    private int _maxRows;
    /**
     * Value in dp; DefaultImageTileGridUI converts it with StyleUtil.dpToPixel and uses it as the
     * margin between neighbouring tiles.
     */
    private float _horizontalSpacing = 16;
    private float _verticalSpacing = 16;
    private float _columnWeight;
    private float _rowWeight;

    @Override
    public void setOrientation(int orientation) {
        _orientation = orientation;
    }

    @Override
    public int getOrientation() {
        return _orientation;
    }

    @Override
    public void setMaxColumns(int maxColumns) {
        // Stored as given with no range check; clamping happens only where the grid UI reads it.
        _maxColumns = maxColumns;
    }

    @Override
    public int getMaxColumns() {
        return _maxColumns;
    }

    @Override
    public void setMaxRows(int maxRows) {
        _maxRows = maxRows;
    }

    @Override
    public int getMaxRows() {
        return _maxRows;
    }

    @Override
    public void setHorizontalSpacing(float horizontalSpacing) {
        _horizontalSpacing = horizontalSpacing;
    }

    @Override
    public float getHorizontalSpacing() {
        return _horizontalSpacing;
    }

    @Override
    public void setVerticalSpacing(float verticalSpacing) {
        _verticalSpacing = verticalSpacing;
    }

    @Override
    public float getVerticalSpacing() {
        return _verticalSpacing;
    }

    @Override
    public void setColumnWeight(float columnWeight) {
        _columnWeight = columnWeight;
    }

    @Override
    public float getColumnWeight() {
        return _columnWeight;
    }

    @Override
    public void setRowWeight(float rowWeight) {
        _rowWeight = rowWeight;
    }

    @Override
    public float getRowWeight() {
        return _rowWeight;
    }

    @Override
    public void copyFrom(@NonNull Style style) {
        // Runs for any style, so base values are copied even when the source is not a
        // GridLayoutStyle.
        super.copyFrom(style);
        if (style instanceof GridLayoutStyle) {
            GridLayoutStyle gridStyle = (GridLayoutStyle) style;
            _orientation = gridStyle.getOrientation();
            _maxColumns = gridStyle.getMaxColumns();
            _maxRows = gridStyle.getMaxRows();
            _horizontalSpacing = gridStyle.getHorizontalSpacing();
            _verticalSpacing = gridStyle.getVerticalSpacing();
            _columnWeight = gridStyle.getColumnWeight();
            _rowWeight = gridStyle.getRowWeight();
        }
    }
}
