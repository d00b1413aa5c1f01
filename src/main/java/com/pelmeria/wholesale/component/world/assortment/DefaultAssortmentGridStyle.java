/*
 * Supplies the assortment's grid style. On assembly it first copies the ImageTileGridStyle the
 * factory provides, then overrides gravity, background, padding and spacing with device-dependent
 * values. The seven grid properties live in this class's own fields. The plain setters and getters
 * read and write these fields, and copyFrom fills them from any GridLayoutStyle source.
 */
package com.pelmeria.wholesale.component.world.assortment;

import android.support.annotation.NonNull;
import android.view.Gravity;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.layout.grid.GridLayoutStyle;
import com.pelmeria.android.ui.tiles.ImageTileGrid.ImageTileGridStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = AssortmentGridStyle.class)
public class DefaultAssortmentGridStyle extends StyleBase implements AssortmentGridStyle
{
    /**
     * Grid-specific values kept here in addition to what StyleBase holds. copyFrom is the only
     * place that takes them from another style.
     */
    private int _orientation;
    private int _maxColumns;
    private int _maxRows;
    private float _horizontalSpacing;
    private float _verticalSpacing;
    private float _columnWeight;
    private float _rowWeight;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        super.assemble(factory, context);

        // Copying comes first so that the assignments below override the copied values. Grid
        // fields are taken as well only when the factory's style is also a GridLayoutStyle.
        this.copyFrom(factory.create(ImageTileGridStyle.class));
        setLayoutGravity(Gravity.CENTER);
        setBackgroundColor(AppTheme.getDepartmentsColor());
        // Each pair goes through StyleUtil.getValueForDevice, which picks one value per device
        // type. These padding and spacing values feed the controller's column, row and icon
        // calculations.
        setPaddingTop(StyleUtil.getValueForDevice(16, 56));
        setPaddingBottom(StyleUtil.getValueForDevice(16, 56));
        setPaddingLeft(StyleUtil.getValueForDevice(10, 24));
        setPaddingRight(StyleUtil.getValueForDevice(10, 24));
        setHorizontalSpacing(StyleUtil.getValueForDevice(16, 35));
        setVerticalSpacing(StyleUtil.getValueForDevice(16, 35));

    }

    @Override
    public void setOrientation(int orientation) {
        _orientation = orientation;
    }

    @Override
    public void setMaxColumns(int maxColumns) {
        _maxColumns = maxColumns;
    }

    @Override
    public void setMaxRows(int maxRows) {
        _maxRows = maxRows;
    }

    @Override
    public void setHorizontalSpacing(float horizontalSpacing) {
        _horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void setVerticalSpacing(float verticalSpacing) {
        _verticalSpacing = verticalSpacing;
    }

    @Override
    public void setColumnWeight(float columnWeight) {
        _columnWeight = columnWeight;
    }

    @Override
    public void setRowWeight(float rowWeight) {
        _rowWeight = rowWeight;
    }

    @Override
    public int getOrientation() {
        return _orientation;
    }

    @Override
    public int getMaxColumns() {
        return _maxColumns;
    }

    @Override
    public int getMaxRows() {
        return _maxRows;
    }

    @Override
    public float getHorizontalSpacing() {
        return _horizontalSpacing;
    }

    @Override
    public float getVerticalSpacing() {
        return _verticalSpacing;
    }

    @Override
    public float getColumnWeight() {
        return _columnWeight;
    }

    @Override
    public float getRowWeight() {
        return _rowWeight;
    }

    @Override
    public void copyFrom(@NonNull Style style)
    {
        // Base properties are copied for any style. The grid fields change only for a
        // GridLayoutStyle source and otherwise keep their current values.
        super.copyFrom(style);
        if (style instanceof GridLayoutStyle) {
            GridLayoutStyle gridStyle = (GridLayoutStyle)style;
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
