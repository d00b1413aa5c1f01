/*
 * Sizes and lays out the industry news tile. The container, icon and label all share one
 * device-dependent width, so the image fills the tile and the label spans it. The label sits at
 * the bottom over its own background.
 */
package com.pelmeria.wholesale.component.world.news.item.industry;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;

import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.tiles.LabeledImage.DefaultLabeledImageStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;

@Product(path = "commerce/wholesale", productId = IndustryNewsEntryStyle.class)
public class DefaultIndustryNewsEntryStyle extends DefaultLabeledImageStyle implements IndustryNewsEntryStyle,
        ComponentAssembly {

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // The settings below are applied after the base assembly, so they take precedence over any
        // values it sets.
        super.assemble(factory, context);

        // StyleUtil picks one of each pair of values per device, and the same width and height are
        // reused for container, icon and label.
        int itemWidth = StyleUtil.getValueForDevice(200, 250);
        int itemHeight = StyleUtil.getValueForDevice(100, 125);

        FrameLayoutStyle container = getContainerStyle();
        container.setForegroundResourceId(R.drawable.news_entry_bg);
        container.setWidth(itemWidth);
        container.setHeight(itemHeight);

        ImageStyle icon = getIconStyle();
        icon.setWidth(itemWidth);
        icon.setHeight(itemHeight);
        icon.setLayoutGravity(Gravity.CENTER);
        // CENTER_CROP fills the icon's box and crops the overflow instead of distorting the image.
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setCornerRadius(5);

        TextStyle text = getLabelStyle();
        text.setGravity(Gravity.START);
        // Bottom gravity with the full item width places the label as a strip across the lower
        // edge of the image.
        text.setLayoutGravity(Gravity.BOTTOM);
        text.setWidth(itemWidth);
        text.setTextColor(AppTheme.getDepartmentsContrastColor());
        text.setTextSize(StyleUtil.getValueForDevice(14, 16));
        text.setBackgroundResourceId(R.drawable.wh_world_news_entry_title_background);
        text.setPaddingLeft(5);
        text.setPaddingRight(5);
        text.setPaddingTop(2);
        text.setPaddingBottom(2);
    }
}
