package com.pelmeria.android.service.core;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.ConfigurationException;
import com.pelmeria.android.ifxcore.Resource;
import com.pelmeria.utils.componentfactory.ProductId;

import java.util.List;

/**
 * The app's resources and which data domain each belongs to.
 */
@ProductId
public interface CoreServiceConfig {

    /** Resources kept on the device only. */
    int[] getLocalDomainResourceIds();

    /** Resources of the shop, the same for every user. */
    int[] getShopDomainResourceIds();

    int[] getSharedDomainResourceIds();

    /** Resources of the signed-in user. */
    int[] getUserDomainResourceIds();

    /**
     * @param url     the server's address for single entries
     * @param listUrl the server's address for whole resources
     */
    @NonNull
    List<Resource> getResources(String url, String listUrl) throws ConfigurationException;
}
