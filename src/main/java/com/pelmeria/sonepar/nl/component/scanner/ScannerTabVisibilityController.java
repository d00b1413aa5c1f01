/*
 * Marker product id, so the scanner tab's visibility controller can be resolved through the
 * component factory.
 */
package com.pelmeria.sonepar.nl.component.scanner;

import com.pelmeria.android.common.tabbar.TabVisibilityController;
import com.pelmeria.utils.componentfactory.ProductId;

@ProductId
public interface ScannerTabVisibilityController extends TabVisibilityController {}
