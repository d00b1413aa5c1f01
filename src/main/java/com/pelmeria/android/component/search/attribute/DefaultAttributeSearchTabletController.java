package com.pelmeria.android.component.search.attribute;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.search.SearchViewController;

public class DefaultAttributeSearchTabletController extends ViewControllerBase implements SearchViewController {}
