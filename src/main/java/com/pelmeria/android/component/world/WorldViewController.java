package com.pelmeria.android.component.world;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The home screen.
 */
@ProductId
public interface WorldViewController extends ViewController {}
