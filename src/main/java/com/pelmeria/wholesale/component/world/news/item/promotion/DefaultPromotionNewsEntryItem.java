/*
 * Builds a promotion tile from factory-made parts and refreshes it from news entry callbacks.
 * assemble creates a container holding an image and a title, then styles all three from one
 * PromotionNewsEntryStyle. The update callbacks fill or clear the image and the text. assemble
 * must run before every other method, because they all use fields it sets.
 */
package com.pelmeria.wholesale.component.world.news.item.promotion;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.common.list.item.image.IconResourceModelProvider;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.news.NewsEntry;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.android.ui.tiles.LabeledImage.LabeledImageUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryItem;

/**
 * A promotion tile: the entry's icon above its label.
 */
@Product(path = "commerce/wholesale", productId = PromotionNewsEntryItem.class)
public class DefaultPromotionNewsEntryItem extends NewsEntryItem implements PromotionNewsEntryItem {

    /**
     * Injected by the factory on creation rather than set by assemble; it is used to build the
     * icon provider on each update.
     */
    @Inject
    private Context _context;

    private LinearLayoutUI _container;
    private LabeledImageUI _image;
    private TextUI _title;
    private PromotionNewsEntryStyle _style;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _container = factory.create(LinearLayoutUI.class);
        _image = factory.create(LabeledImageUI.class);
        _title = factory.create(TextUI.class);
        // The order of adding sets the order shown: the image comes first and the title follows
        // it.
        _container.addElement(_image);
        _container.addElement(_title);
        _style = factory.create(PromotionNewsEntryStyle.class);
        _container.applyStyle(_style.getContainerStyle());
        _image.applyStyle(_style.getImageStyle());
        _title.applyStyle(_style.getTitleStyle());
    }

    @Override
    public void onNewsEntryUpdated(NewsEntry newsEntry) {
        // A new icon provider is created from the entry's icon id on every update, replacing the
        // previous one.
        _image.setImageProvider(new IconResourceModelProvider(_context, newsEntry.getIconId()));
        _title.setText(newsEntry.getLabel());
    }

    @Override
    public void onNewsEntryUnavailable(Ident32 newsEntryId, int httpStatus, int errorCode) {
        // Clears both parts so that a tile whose entry is unavailable shows no earlier icon or
        // label.
        _image.setImageProvider(null);
        _title.setText(null);
    }

    @NonNull
    @Override
    public View getView() {
        return _container.getRoot();
    }

    @Override
    public float getItemWidth() {
        // Reports the container's styled width as the item width; with the default style this is
        // 140 dp on phones or 180 dp on tablets.
        return _style.getContainerStyle().getWidth();
    }
}
