package com.pelmeria.android.component.checkout.model;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.model.user.position.Position;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What is ordered and the choices of the checkout steps; sent with the checkout calls.
 */
public class CheckoutData {

    public List<Position> positions;
    public Ident deliveryMethodId;
    /** The chosen address of the user or the one-off address; null for a pick-up. */
    public Address deliveryAddress;
    public Ident deliveryOptionId;
    /** Null for as soon as possible. */
    public Date deliveryDate;
    /** The entered remarks by the ids of the server's remark fields. */
    public Map<String, String> remarks = new LinkedHashMap<>();

    /**
     * A copy whose remarks can change apart from these.
     */
    @NonNull
    public CheckoutData copy() {
        CheckoutData copy = new CheckoutData();
        copy.positions = positions;
        copy.deliveryMethodId = deliveryMethodId;
        copy.deliveryAddress = deliveryAddress;
        copy.deliveryOptionId = deliveryOptionId;
        copy.deliveryDate = deliveryDate;
        copy.remarks = new LinkedHashMap<>(remarks);
        return copy;
    }
}
