package com.pelmeria.android.component.checkout.steps.deliverydate.model;

import java.util.Date;
import java.util.List;

/**
 * The dates on which the server can deliver the order.
 */
public class DeliveryDatesResponse {

    private List<Date> deliveryDates;

    public List<Date> getDeliveryDates() {
        return deliveryDates;
    }
}
