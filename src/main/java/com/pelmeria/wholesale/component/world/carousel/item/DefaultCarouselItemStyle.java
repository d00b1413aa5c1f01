/*
 * Builds the look of one carousel tile as four style objects: a container frame, a cropped icon
 * image, a placeholder image and a text label. The factory calls assemble once, which fills every
 * field; the getters only hand back those objects. The placeholder is copied from the finished
 * icon style, so the icon must be fully set up first.
 */
package com.pelmeria.wholesale.component.world.carousel.item;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.world.top.TopImageAndNewsSizeSpecs;

@Product(path   =   "commerce/wholesale",
         productId  =   CarouselItemStyle.class)
public class DefaultCarouselItemStyle implements CarouselItemStyle, ComponentAssembly
{
    /**
     * Frame that holds the tile; its height comes from the shared top-image size specs, so
     * carousel tiles match that layout.
     */
    private FrameLayoutStyle        _containerStyle;
    /**
     * Fills the whole container and crops the image to cover it.
     */
    private ImageStyle              _iconStyle;
    /**
     * Same geometry as the icon, but scaled to fit, so a placeholder drawable is shown whole
     * instead of cropped.
     */
    private ImageStyle              _placeholderStyle;
    private TextStyle               _labelStyle;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        // Size specs come from the factory, so the tile height follows whatever product the
        // factory supplies for the top area.
        TopImageAndNewsSizeSpecs imageSizeSpecs = factory.create(TopImageAndNewsSizeSpecs.class);

        final int DESIGN_DEVICE_WIDTH   =   320;
        final int DESIGN_DEVICE_HEIGHT  =   768;

        // The factor is the current device measured against the design device size above; the
        // container width below is scaled with it.
        float factorToCalculate = StyleUtil.getFactor(DESIGN_DEVICE_WIDTH, DESIGN_DEVICE_HEIGHT);


        _containerStyle = factory.create(FrameLayoutStyle.class);
        // StyleUtil derives the width from the factor and the two given widths.
        _containerStyle.setWidth(StyleUtil.calculateProductForDevice(factorToCalculate, 224, 392));
        _containerStyle.setHeight(imageSizeSpecs.getCarouselItemHeight());
        // The drawable is drawn as foreground, so it lies on top of the image rather than behind
        // it.
        _containerStyle.setForegroundResourceId(R.drawable.news_entry_bg);

        _iconStyle = factory.create(ImageStyle.class);

        _iconStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        _iconStyle.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        _iconStyle.setScaleType(ImageView.ScaleType.CENTER_CROP);
        _iconStyle.setCornerRadius(0f);
        _iconStyle.setLayoutGravity(Gravity.CENTER);
        _iconStyle.setCornerRadius(0.01f);

        // One physical pixel in dp, used as padding on all four sides so the image sits one pixel
        // inside each edge of the container.
        float onePixel     =   StyleUtil.pixelToDp(1);

        _iconStyle.setPaddingLeft(onePixel);
        _iconStyle.setPaddingTop(onePixel);
        _iconStyle.setPaddingRight(onePixel);
        _iconStyle.setPaddingBottom(onePixel);


        _placeholderStyle = factory.create(ImageStyle.class);

        // Copying after the icon is finished gives the placeholder the same size, gravity, corner
        // radius and one-pixel padding; only the scale type is changed after that.
        _placeholderStyle.copyFrom(_iconStyle);
        _placeholderStyle.setScaleType(ImageView.ScaleType.FIT_CENTER);


        _labelStyle = factory.create(TextStyle.class);

        // The label is offset 10 from the top-left corner and spans the full container width.
        _labelStyle.setPaddingTop(10f);
        _labelStyle.setPaddingLeft(10f);
        _labelStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        _labelStyle.setTextColor(0xFF4C4C4C);
        // StyleUtil picks the text size from these two per-device values.
        _labelStyle.setTextSize(StyleUtil.getValueForDevice(17, 20));
    }

    @Override
    public FrameLayoutStyle getContainerStyle() {
        return _containerStyle;
    }

    /**
     * Returns the image style that contains the info like image size and scale
     */
    @Override
    public ImageStyle getPlaceholderStyle() {
        return _placeholderStyle;
    }

    /**
     * Returns the image style that contains the info like image size and scale
     */
    @Override
    public ImageStyle getIconStyle() {
        return _iconStyle;
    }

    /**
     * Returns the label style that contains width (could be for example 100%), color, font-size etc.
     */
    @Override
    public TextStyle getLabelStyle() {
        return _labelStyle;
    }
}
