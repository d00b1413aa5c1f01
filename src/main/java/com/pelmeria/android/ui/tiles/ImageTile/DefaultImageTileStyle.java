/*
 * Builds the default image tile style during assembly by creating an image style, a text style and
 * a linear layout style from the factory and filling in fixed values. The getters return the very
 * instances built in assemble, so they are null before assemble runs. A caller that changes a
 * returned style therefore changes what this object hands out afterwards.
 */
package com.pelmeria.android.ui.tiles.ImageTile;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * A 100 dp square icon above a centred title of at most two lines, in the departments' contrast
 * colour.
 */
@Product(path = "commerce", productId = ImageTileStyle.class)
public class DefaultImageTileStyle implements ImageTileStyle, ComponentAssembly {

    private ImageStyle _iconStyle;
    private TextStyle _titleStyle;
    private LinearLayoutStyle _containerStyle;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _iconStyle = factory.create(ImageStyle.class);
        // These sizes also fix the image size that DefaultImageTileUI asks its image provider for,
        // once StyleUtil has converted them to pixels.
        _iconStyle.setWidth(100);
        _iconStyle.setHeight(100);
        _iconStyle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _iconStyle.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

        _titleStyle = factory.create(TextStyle.class);
        // Gravity centres the title's lines inside the text view; layout gravity centres the view
        // itself within the vertical container.
        _titleStyle.setGravity(Gravity.CENTER_HORIZONTAL);
        _titleStyle.setLayoutGravity(Gravity.CENTER_HORIZONTAL);
        _titleStyle.setTextColor(AppTheme.getDepartmentsContrastColor());
        _titleStyle.setTextSize(AppTheme.getSmallFontSize());
        // The top padding keeps a gap below the icon, and the two-line limit keeps long titles
        // from growing the tile.
        _titleStyle.setPaddingTop(4);
        _titleStyle.setMaxLines(2);

        _containerStyle = factory.create(LinearLayoutStyle.class);
        // Vertical orientation stacks the children in the order DefaultImageTileUI adds them: icon
        // first, then title.
        _containerStyle.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public ImageStyle getIconStyle() {
        return _iconStyle;
    }

    @Override
    public TextStyle getTitleStyle() {
        return _titleStyle;
    }

    @Override
    public LinearLayoutStyle getContainerStyle() {
        return _containerStyle;
    }
}
