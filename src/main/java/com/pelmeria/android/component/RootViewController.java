package com.pelmeria.android.component;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The view controller the root activity shows.
 */
@ProductId
public interface RootViewController extends ViewController {}
