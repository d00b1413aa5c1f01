/*
 * Keeps a tablet toolbar label in step with the basket total. The constructor inflates the
 * toolbar, takes its text view and registers with the basket, after which each
 * onBasketValueUpdated stores the value and redraws the label through update. release has to be
 * called when the screen goes away to unregister from the basket.
 */
package com.pelmeria.wholesale.component.basket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmeria.android.App;
import com.pelmeria.android.model.shop.price.PriceValue;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.android.model.user.basket.BasketValueObserver;
import com.pelmeria.wholesale.R;

public class BasketTabletToolbar implements BasketValueObserver {

  protected View _toolbarView;
  protected TextView _basketTextView;
  protected Context _context;
  protected Basket _basket;
  protected PriceValue _value;


  @SuppressLint("InflateParams")
  public BasketTabletToolbar(Context context, Basket basket, TextView basketTextView) {
    _context = context;
    _basket = basket;
    _basketTextView = basketTextView;
    _toolbarView = LayoutInflater.from(context).inflate(R.layout.basket_toolbar, null);
    _basketTextView = (TextView) _toolbarView.findViewById(R.id.text);
    // Registration comes last, after the label is assigned, so any callback finds it ready.
    _basket.addBasketValueObserver(this, true);
  }

  @Override
  public void onBasketValueUpdated(PriceValue value) {
    _value = value;

    update();
  }

  public View getView() {
    return _toolbarView;
  }

  /**
   * Detaches the toolbar from the basket; its screen calls this when it is destroyed.
   */
  public void release() {
    _basket.removeBasketValueObserver(this);
  }

  public void update() {
    if (App.getInstance().getSignedInUser().isPriceVisible()) {
      // Shows "-" until a value has arrived, then the value with its currency; for users who may
      // not see prices the label is cleared.
      String price = "-";

      if (_value != null) {
        price = _value.getFormattedValueWithCurrency();
      }

      _basketTextView.setText(_context.getString(R.string.basket_total) + ": " + price);
    } else {
      _basketTextView.setText(null);
    }
  }

}
