package com.pelmeria.android.component.search;

import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The screen that offers the kinds of search.
 */
@ProductId
public interface SearchChoiceViewController extends ViewController {}
