/*
 * Holds the resource id that the live stock loader passes to the resource model manager.
 */
package com.pelmeria.sonepar.nl.resources;

public interface SoneparNLResourceId {
    int TU_STOCK = 310;
}
