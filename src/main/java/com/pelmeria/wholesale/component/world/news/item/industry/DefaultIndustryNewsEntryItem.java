/*
 * Shows a news entry as a labeled image tile. assemble creates the tile UI and its style, and it
 * must run before any entry callback, since those write to the tile. Updates set the icon and
 * label, and an unavailable entry clears both.
 */
package com.pelmeria.wholesale.component.world.news.item.industry;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.common.list.item.image.IconResourceModelProvider;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.news.NewsEntry;
import com.pelmeria.android.ui.tiles.LabeledImage.LabeledImageUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryItem;

@Product(path = "commerce/wholesale", productId = IndustryNewsEntryItem.class)
public class DefaultIndustryNewsEntryItem extends NewsEntryItem implements IndustryNewsEntryItem {

    @Inject
    private Context _context;

    private LabeledImageUI _newsEntryUI;
    private IndustryNewsEntryStyle _style;

    @Override
    public void onNewsEntryUnavailable(Ident32 newsEntryId, int httpStatus, int errorCode) {
        // Both are reset so a reused tile does not keep showing the previous entry.
        _newsEntryUI.setImageProvider(null);
        _newsEntryUI.setLabel(null);
    }

    @Override
    public void onNewsEntryUpdated(NewsEntry newsEntry) {
        _newsEntryUI.setImageProvider(new IconResourceModelProvider(_context, newsEntry.getIconId()));
        _newsEntryUI.setLabel(newsEntry.getLabel());
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _newsEntryUI = factory.create(LabeledImageUI.class);
        _style = factory.create(IndustryNewsEntryStyle.class);
        _newsEntryUI.applyStyle(_style);
    }

    @Override
    @NonNull
    public View getView() {
        return _newsEntryUI.getRoot();
    }

    @Override
    public float getItemWidth() {
        // The container width from the style, which the horizontal list controller reads as
        // itemSize for scroll indication.
        return _style.getContainerStyle().getWidth();
    }
}
