package com.pelmeria.wholesale.component.search;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The quick add screen: articles found by their number as it is typed.
 */
@ProductId
public interface QuickAddViewController extends ViewController {}
