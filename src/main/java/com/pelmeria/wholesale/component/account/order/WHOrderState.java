/*
 * Maps the shared OrderState values to wholesale display names held as string resources. The of
 * method searches the constants in declaration order for a matching state; UNKNOWN has no state
 * and resource id 0, so it never matches and getName returns null for it.
 */
package com.pelmeria.wholesale.component.account.order;

import android.content.Context;

import com.pelmeria.android.resources.order.OrderState;
import com.pelmeria.utils.common.IfxAssert;
import com.pelmeria.wholesale.R;

public enum WHOrderState {
  PENDING(OrderState.PENDING, R.string.order_state_pending),
  CLOSED(OrderState.CLOSED, R.string.order_state_closed),
  CANCELLED(OrderState.CANCELLED, R.string.order_state_cancelled),
  PARTIALLY_DELIVERED(OrderState.PARTIALLY_DELIVERED, R.string.order_state_partially_delivered),
  UNKNOWN(null, 0);

  private OrderState _orderState;
  private int _resId;

  private WHOrderState(OrderState orderState, int resId) {
    _orderState = orderState;
    _resId = resId;
  }

  public static WHOrderState of(OrderState orderState) {
    for (WHOrderState value : values()) {
      // UNKNOWN carries no order state
      if (value.getOrderState() != null && value.getOrderState().equals(orderState)) {
        return value;
      }
    }

    // A null or unlisted state reaches this point; IfxAssert.fail reports it, and if execution
    // continues UNKNOWN is the fallback.
    IfxAssert.fail("Unsupported order state: " + orderState);

    return UNKNOWN;
  }

  public String getName(Context context) {
    return _resId != 0 ? context.getString(_resId) : null;
  }

  public OrderState getOrderState() {
    return _orderState;
  }

}
