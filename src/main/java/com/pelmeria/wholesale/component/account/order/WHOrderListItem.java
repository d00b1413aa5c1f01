/*
 * Renders one wholesale order as a row in an order list, reusing a passed-in row when its tag
 * holds a ViewHolder and inflating a fresh one otherwise. The ViewHolder looks up the row's child
 * views once, then update fills them from the Order: a date line chosen by OrderMode and order
 * state, optional contract and reference lines, a spacer shown only when both of those are absent,
 * and a disclosure caret that follows the item's enabled flag.
 */
package com.pelmeria.wholesale.component.account.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.order.OrderListItem;
import com.pelmeria.android.component.order.OrderListItemFactory;
import com.pelmeria.android.component.order.OrderMode;
import com.pelmeria.android.model.user.order.Order;
import com.pelmeria.android.resources.order.OrderState;
import com.pelmeria.android.resources.time.DateTime;
import com.pelmeria.wholesale.R;

public class WHOrderListItem extends OrderListItem {

  public WHOrderListItem(Context context, NavigationController navigationController, Order order, OrderListItemFactory orderListItemFactory, OrderMode orderMode) {
    super(context, navigationController, order, orderListItemFactory, orderMode);
  }

  @Override
  public View getView(View view, ViewGroup parent) {
    // A passed-in view is reused only if it was built here and tagged with a ViewHolder; a null
    // view or any other view gets a fresh inflation.
    boolean newViewRequired = view == null || !(view.getTag() instanceof ViewHolder);
    ViewHolder viewHolder;

    if (newViewRequired) {
      LayoutInflater layoutInflater = LayoutInflater.from(_context);
      // Inflating with a null parent means no parent layout params are applied to the layout's
      // root.
      view = layoutInflater.inflate(R.layout.list_item_order, null);
      viewHolder = new ViewHolder(view, layoutInflater);
      // Tagging the row lets a later getView call recognise it and skip the findViewById lookups.
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }

    // Every call rebinds all fields, so a reused row shows this item's order and enabled state
    // rather than those of the item it last showed.
    viewHolder.update(_order, _orderMode, _enabled, _context, getIconId(), _orderListItemFactory);
    setView(view);
    return view;
  }

  @Override
  public View getView() {
    // Builds the view lazily on first request: getView(null, null) inflates and binds a new row
    // and passes it to setView before _view is read.
    if (_view == null) {
      getView(null, null);
    }

    return _view;
  }

  private static class ViewHolder {

    private final ImageView _icon;
    private final TextView _number;
    private final TextView _date;
    private final TextView _contract;
    private final TextView _reference;
    private final View _spacer;
    private final View _disclosure;

    private ViewHolder(@NonNull View view, @NonNull LayoutInflater layoutInflater) {
      _icon = view.findViewById(R.id.icon);
      _number = view.findViewById(R.id.text1);
      _date = view.findViewById(R.id.text2);
      _contract = view.findViewById(R.id.text3);
      _reference = view.findViewById(R.id.text4);
      _spacer = view.findViewById(R.id.spacer);
      ViewGroup widgetView = view.findViewById(R.id.widget_frame);

      if (widgetView != null) {
        // With a root given, inflate attaches the caret to widget_frame and returns widget_frame
        // itself, so _disclosure toggles the whole frame.
        _disclosure = layoutInflater.inflate(R.layout.caret, widgetView);
      } else {
        _disclosure = null;
      }
    }

    private boolean isEmpty(String text) {
      return text == null || text.isEmpty();
    }

    private void setVisibility(@NonNull View view, boolean visible) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void update(@NonNull Order order, @NonNull OrderMode orderMode, boolean enabled,
                        @NonNull Context context, int iconId, @NonNull OrderListItemFactory orderListItemFactory) {
      String orderNumber = order.getNumber();
      String contractName = order.getContractName();
      String orderReference = order.getOrderReference();
      DateTime orderDeliveryDate = null;
      DateTime dateToShow = null;
      String dateText, contractText, referenceText;

      // Delivered lists label rows by outcome: CLOSED shows the short delivery date, CANCELLED
      // shows only the cancelled label, and any other state gets no date line. All other modes
      // show the short order date.
      if (orderMode == OrderMode.DELIVERED) {
        orderDeliveryDate = order.getDeliveryDate();
        OrderState orderState = order.getOrderState();

        if (orderState == OrderState.CLOSED) {
          dateText = context.getString(R.string.delivered) + ": " + orderListItemFactory.formatDateShort(orderDeliveryDate);
        } else if (orderState == OrderState.CANCELLED) {
          dateText = context.getString(R.string.order_state_cancelled);
        } else {
          dateText = null;
        }
      } else {
        dateToShow = order.getOrderDate();
        dateText = context.getString(R.string.ordered) + ": " + orderListItemFactory.formatDateShort(dateToShow);
      }

      _icon.setImageResource(iconId);
      _number.setText(orderNumber);

      // Text is set only when the line is shown; a hidden line keeps its old text but is GONE.
      boolean showDate = !isEmpty(dateText);
      if (showDate) {
        _date.setText(dateText);
      }
      setVisibility(_date, showDate);

      boolean showContract = !isEmpty(contractName);
      if (showContract) {
        contractText = context.getString(R.string.consignment_abbreviation) + ": " + contractName;
        _contract.setText(contractText);
      }
      setVisibility(_contract, showContract);

      boolean showReference = !isEmpty(orderReference);
      if (showReference) {
        referenceText = context.getString(R.string.reference_abbreviation) + ": " + orderReference;
        _reference.setText(referenceText);
      }
      setVisibility(_reference, showReference);
      // Example: contract "North" with an empty reference gives a visible contract line, a GONE
      // reference line and a GONE spacer; the spacer appears only when both are null or empty.
      setVisibility(_spacer, isEmpty(contractName) && isEmpty(orderReference));

      // Layouts without widget_frame have no caret, so enabled has no visible effect there.
      if (_disclosure != null) {
        setVisibility(_disclosure, enabled);
      }
    }

  }

}
