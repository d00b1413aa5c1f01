/*
 * Contract for the strip controller: it exposes the list UI and takes the parent view controller
 * that receives tile events.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface FastAccessController {
    ComponentUI getListUI();

    void setParentViewController(ViewController parentViewController);
}
