/*
 * Holds a grid's layout settings: the column count, the horizontal and vertical spacing marked
 * @Dp, and the padding fields inherited from StyleBase. assemble sets the starting values, the
 * getters and setters read and replace them, and copyFrom takes them over from another style.
 * DefaultGridUI asks the component factory for a GridStyle and applies the result to its binding.
 */
package com.pelmeria.wholesale.component.gridlayout;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.Style;
import com.pelmeria.android.style.StyleBase;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale", productId = GridStyle.class)
public class DefaultGridStyle extends StyleBase implements GridStyle, ComponentAssembly {
    private int _columnCount;
    @Dp
    private float _verticalSpacing;
    @Dp
    private float _horizontalSpacing;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        // Base assembly runs first, and the assignments that follow then give this style its
        // starting column count, padding and spacing.
        super.assemble(factory, assemblyContext);

        // A single column until setColumnCount changes it; setColumnCount checks no range, so zero
        // or negative counts are stored as given.
        _columnCount = 1;

        // Each default is one of two values, and StyleUtil.getValueForDevice picks one for the
        // running device; vertical padding, for example, is 16 or 40.
        _paddingTop = StyleUtil.getValueForDevice(16, 40);
        _paddingBottom = StyleUtil.getValueForDevice(16, 40);
        _paddingLeft = StyleUtil.getValueForDevice(10, 24);
        _paddingRight = StyleUtil.getValueForDevice(10, 24);

        _horizontalSpacing = StyleUtil.getValueForDevice(10, 24);
        _verticalSpacing = StyleUtil.getValueForDevice(16, 24);
    }

    @Override
    public int getColumnCount() {
        return _columnCount;
    }

    @Override
    @Dp
    public float getHorizontalSpacing() {
        return _horizontalSpacing;
    }

    @Override
    @Dp
    public float getVerticalSpacing() {
        return _verticalSpacing;
    }

    @Override
    public void setColumnCount(int numberOfColumns) {
        _columnCount = numberOfColumns;
    }

    @Override
    public void setHorizontalSpacing(@Dp float horizontalSpacing) {
        _horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void setVerticalSpacing(@Dp float verticalSpacing) {
        _verticalSpacing = verticalSpacing;
    }

    @Override
    public void copyFrom(@NonNull Style other) {
        super.copyFrom(other);

        // Grid fields are copied only when the source is also a GridStyle; for any other Style
        // only super.copyFrom has an effect, and column count and spacing keep their current
        // values.
        if (other instanceof GridStyle) {
            GridStyle otherGridStyle = (GridStyle) other;
            _columnCount = otherGridStyle.getColumnCount();
            _horizontalSpacing = otherGridStyle.getHorizontalSpacing();
            _verticalSpacing = otherGridStyle.getVerticalSpacing();
        }
    }
}
