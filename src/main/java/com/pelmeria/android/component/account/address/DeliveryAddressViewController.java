package com.pelmeria.android.component.account.address;

import com.pelmeria.utils.componentfactory.ProductId;

/**
 * The user's delivery addresses.
 */
@ProductId
public interface DeliveryAddressViewController {
}
