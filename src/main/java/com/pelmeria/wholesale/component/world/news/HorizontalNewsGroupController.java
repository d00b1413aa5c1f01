/*
 * Declares what a horizontal news group component accepts: a style, a group id, an item class, a
 * parent controller and a scroll indication switch. As an EventSource, it passes its events on to
 * a handler.
 */
package com.pelmeria.wholesale.component.world.news;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.event.EventSource;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface HorizontalNewsGroupController extends EventSource {

    void applyStyle(ListStyle style);

    ComponentUI getNews();

    void setNewsGroupId(Ident32 newsGroupId);

    void setItemClass(Class<? extends Item<?>> itemClass);

    void setParentViewController(ViewController parentViewController);

    void setEnableScrollIndication(boolean enableScrollIndication);
}
