package com.pelmeria.wholesale.component.search;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The product id of the quick add screen (adding articles by their number).
 */
@ProductId
public interface QuickAddViewController extends ViewController {
}
