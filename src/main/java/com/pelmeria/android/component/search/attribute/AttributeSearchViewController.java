package com.pelmeria.android.component.search.attribute;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.search.SearchViewController;

public class AttributeSearchViewController extends ViewControllerBase implements SearchViewController {}
