/*
 * Contract for one availability row: state setters for loading, unavailable or available with a
 * quantity; setters for the descriptions and the delivery speed; and the view to add to a layout.
 * SoneparNLArticleAvailabilityController creates one row for delivery and one for pickup.
 */
package com.pelmeria.sonepar.nl.component.catalog.articledetail.cell;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.resources.delivery.DeliverySpeed;
import com.pelmeria.utils.componentfactory.ProductId;
import com.pelmeria.utils.ui.ComponentUI;

@ProductId
public interface SoneparNLArticleAvailabilityEntryController {

    void setLoading();
    void setUnavailable();
    /**
     * A null quantity is allowed and leads to the unavailable state.
     */
    void setAvailable(@Nullable Integer availableQuantity);

    void setAvailableDescription(@NonNull String descriptionAvailable);
    void setArticleUnavailableDescription(@NonNull String articleUnavailableDescription);
    void setDeliverySpeed(@NonNull DeliverySpeed deliverySpeed);

    @NonNull
    ComponentUI getComponentUI();
}
