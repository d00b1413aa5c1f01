package com.pelmeria.android.component.common.socialmedia;

import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.utils.componentfactory.ProductId;

/**
 * Writes the e-mails the app sends.
 */
@ProductId
public interface MessageComposer {

    Email composeBasketEmail(Basket basket);
}
