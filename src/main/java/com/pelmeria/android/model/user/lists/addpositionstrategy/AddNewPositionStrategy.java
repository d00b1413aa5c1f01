package com.pelmeria.android.model.user.lists.addpositionstrategy;

/**
 * Adds every article as a new position.
 */
public class AddNewPositionStrategy implements AddPositionStrategy {}
