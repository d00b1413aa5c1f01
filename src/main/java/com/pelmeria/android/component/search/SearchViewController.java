package com.pelmeria.android.component.search;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The search screen.
 */
@ProductId
public interface SearchViewController extends ViewController {}
