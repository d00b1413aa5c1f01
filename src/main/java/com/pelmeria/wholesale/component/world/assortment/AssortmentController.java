/*
 * Declares the contract of a wholesale assortment component, which exposes its UI and accepts an
 * event handler, the top department ids to show and the available size.
 */
package com.pelmeria.wholesale.component.world.assortment;

import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface AssortmentController {
    ComponentUI getAssortment();
    void setEventHandler(EventHandler eventHandler);
    void setTopDepartmentIds(Ident32[] topDepartmentIds);
    void setAvailableSize(float availableSize);
}
