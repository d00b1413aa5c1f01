/*
 * Carousel item style registered as the CarouselItemStyle product for the commerce/wholesale/nl
 * path. Assembly runs the inherited setup first. It then changes the inherited label text style
 * and creates a separate style for a frame that holds the label. Callers read that frame style
 * back through getLabelContainerStyle.
 */
package com.pelmeria.sonepar.nl.tu.news;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.pelmeria.android.style.Padding;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItemStyle;
import com.pelmeria.wholesale.component.world.carousel.item.DefaultCarouselItemStyle;

@Product(path = "commerce/wholesale/nl", productId = CarouselItemStyle.class)
public class TUCarouselItemStyle extends DefaultCarouselItemStyle {
    /**
     * Null until assemble has run, so callers must read it only after assembly.
     */
    private FrameLayoutStyle _labelContainerStyle;

    public FrameLayoutStyle getLabelContainerStyle() {
        return _labelContainerStyle;
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext assemblyContext) {
        // Runs before the label changes below, so those changes are applied on top of whatever the
        // inherited assembly set.
        super.assemble(factory, assemblyContext);
        overwriteLabelStyle();
        createLabelContainerStyle(factory);
    }

    private void createLabelContainerStyle(@NonNull ComponentFactory factory) {
        // The label frame spans the full width through MATCH_PARENT, sits at the bottom of its
        // parent frame and takes its background from a colour resource.
        _labelContainerStyle = factory.create(FrameLayoutStyle.class);
        _labelContainerStyle.setLayoutGravity(Gravity.BOTTOM);
        _labelContainerStyle.setBackgroundResourceId(R.color.news_entry_item_background);
        _labelContainerStyle.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void overwriteLabelStyle() {
        TextStyle labelStyle = getLabelStyle();
        labelStyle.setLayoutGravity(Gravity.BOTTOM);
        // Label text is capped at two lines, centred, with a Padding of 4f.
        labelStyle.setMaxLines(2);
        labelStyle.setGravity(Gravity.CENTER);
        labelStyle.setPadding(new Padding(4f));
    }
}
