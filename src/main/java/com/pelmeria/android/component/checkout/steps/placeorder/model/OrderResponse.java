package com.pelmeria.android.component.checkout.steps.placeorder.model;

import com.pelmeria.android.model.user.position.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to an order: its message and the positions it could not order.
 */
public class OrderResponse {

    public String acceptanceMessage;
    public List<Position> notOrderedPositions = new ArrayList<>();
}
