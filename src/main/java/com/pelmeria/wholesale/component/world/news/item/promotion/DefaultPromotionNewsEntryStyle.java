/*
 * Fills the three styles a promotion tile uses during assembly and hands them out through getters,
 * which return null until assemble has run. One device-dependent width is shared by the container,
 * the image's container and icon, and the title, so the parts line up in one column.
 */
package com.pelmeria.wholesale.component.world.news.item.promotion;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.tiles.LabeledImage.DefaultLabeledImageStyle;
import com.pelmeria.android.ui.tiles.LabeledImage.LabeledImageStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;

/**
 * A 140 by 100 dp image (180 by 130 on tablets) above a title of two lines in the promotions'
 * contrast colour.
 */
@Product(path = "commerce/wholesale", productId = PromotionNewsEntryStyle.class)
public class DefaultPromotionNewsEntryStyle implements PromotionNewsEntryStyle, ComponentAssembly {

    private LinearLayoutStyle _containerStyle;
    private LabeledImageStyle _imageStyle;
    private TextStyle _titleStyle;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // getValueForDevice picks the first value on phones and the second on tablets, so the
        // width is 140 dp or 180 dp.
        int width = StyleUtil.getValueForDevice(140, 180);

        _containerStyle = factory.create(LinearLayoutStyle.class);
        _containerStyle.setOrientation(LinearLayout.VERTICAL);
        _containerStyle.setWidth(width);
        _containerStyle.setPaddingTop(8);
        _containerStyle.setPaddingBottom(8);

        // Asks the factory for the concrete default labeled image style rather than an interface;
        // its container and icon styles are then adjusted below.
        _imageStyle = factory.create(DefaultLabeledImageStyle.class);
        _imageStyle.getContainerStyle().setWidth(width);
        _imageStyle.getIconStyle().setWidth(width);
        // The icon is 100 dp high on phones or 130 dp on tablets. Center crop fills that box and
        // trims any overflow, so the image never changes the tile's size.
        _imageStyle.getIconStyle().setHeight(StyleUtil.getValueForDevice(100, 130));
        _imageStyle.getIconStyle().setScaleType(ImageView.ScaleType.CENTER_CROP);
        _imageStyle.getIconStyle().setCornerRadius(5);

        _titleStyle = factory.create(TextStyle.class);
        _titleStyle.setWidth(width);
        _titleStyle.setPaddingTop(4);
        // Equal minimum and maximum line counts fix the title at two lines, so tiles with short
        // and long labels keep the same height.
        _titleStyle.setMinLines(2);
        _titleStyle.setMaxLines(2);
        _titleStyle.setTextColor(AppTheme.getPromotionsContrastColor());
        // The text size is 14 on phones and 16 on tablets.
        _titleStyle.setTextSize(StyleUtil.getValueForDevice(14, 16));
    }

    @Override
    public LinearLayoutStyle getContainerStyle() {
        return _containerStyle;
    }

    @Override
    public LabeledImageStyle getImageStyle() {
        return _imageStyle;
    }

    @Override
    public TextStyle getTitleStyle() {
        return _titleStyle;
    }
}
