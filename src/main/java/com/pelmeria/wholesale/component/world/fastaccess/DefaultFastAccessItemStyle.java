/*
 * Styles the fast-access tile on top of the base image tile style. The icon becomes a square
 * tinted in the theme's fast-access contrast color. The title is a single centered line in the
 * same color, and the container is made as wide as the icon. The controller reads this container
 * width as the item size for spacing the strip.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.support.annotation.NonNull;
import android.view.Gravity;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.tiles.ImageTile.DefaultImageTileStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

@Product(path = "commerce/wholesale",
        productId = FastAccessItemStyle.class)
public class DefaultFastAccessItemStyle extends DefaultImageTileStyle implements FastAccessItemStyle {
    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // The base style must run first, since the icon, title and container styles changed below
        // are the ones it sets up.
        super.assemble(factory, context);


        int fastAccessContrastColor =   AppTheme.getFastAccessContrastColor();


        ImageStyle iconStyle = getIconStyle();

        iconStyle.setWidth(StyleUtil.getValueForDevice(30, 36));
        // Height copies width, so the icon is always square.
        iconStyle.setHeight(iconStyle.getWidth());
        iconStyle.setTint(fastAccessContrastColor);


        TextStyle titleStyle = getTitleStyle();

        // The title may be as wide as the portrait screen, far wider than the tile, so a long
        // label can extend past the tile's edges.
        titleStyle.setWidth(StyleUtil.getScreenWidthInPortrait());
        titleStyle.setPaddingTop(StyleUtil.getValueForDevice(7, 10));
        titleStyle.setTextColor(fastAccessContrastColor);
        titleStyle.setTextSize(AppTheme.getSmallFontSize());
        titleStyle.setLayoutGravity(Gravity.CENTER_HORIZONTAL);
        titleStyle.setMinLines(1);
        titleStyle.setMaxLines(1);

        // Container width equals the icon width, which the controller uses as the item size in its
        // scroll-indication math.
        getContainerStyle().setWidth(iconStyle.getWidth());
    }
}
