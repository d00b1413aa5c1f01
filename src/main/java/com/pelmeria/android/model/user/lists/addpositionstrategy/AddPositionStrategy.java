package com.pelmeria.android.model.user.lists.addpositionstrategy;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * How an article is added to a position list.
 */
@ProductId
public interface AddPositionStrategy {}
