/*
 * On tablets, replaces the basket's bottom bar with a FrameLayout stacking the inherited edit
 * toolbar and a basket-total toolbar, with only one visible at a time. onCreateBottomBar starts
 * with the summary showing, and toggleEditMode swaps the two after the parent has switched modes,
 * so it needs onCreateBottomBar to have run first. onDestroy releases the summary toolbar so it
 * stops observing the basket.
 */
package com.pelmeria.wholesale.component.basket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmeria.android.component.basket.BasketViewController;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.Product;

@Product(productId = BasketViewController.class, formFactor = FormFactor.TABLET, path = "commerce/wholesale")
public class WHTabletBasketViewController extends WHBasketViewController {

  protected static final int MESSAGE_BASKET_UPDATED = 1;

  private BasketTabletToolbar _basketSummary;
  private TextView _basketTextView;
  private View _editToolBar;
  private View _summaryToolBar;

  @SuppressLint("InflateParams")
  @Override
  public View onCreateBottomBar(LayoutInflater inflater) {
    _editToolBar = super.onCreateBottomBar(inflater);
    // Starts hidden so only the summary toolbar shows until edit mode is toggled.
    _editToolBar.setVisibility(View.GONE);

    Basket basket = getApp().getBasket();
    _basketSummary = createBasketToolbar(getContext(), basket, _basketTextView);
    _summaryToolBar = _basketSummary.getView();

    FrameLayout frameLayout = new FrameLayout(getContext());
    frameLayout.addView(_editToolBar);
    frameLayout.addView(_summaryToolBar);

    return frameLayout;
  }

  @Override
  public void onDestroy() {
    if (_basketSummary != null) {
      _basketSummary.release();
    }
    super.onDestroy();
  }

  @Override
  protected void toggleEditMode() {
    super.toggleEditMode();

    if (_editing) {
      _editToolBar.setVisibility(View.VISIBLE);
      _summaryToolBar.setVisibility(View.GONE);
    } else {
      _editToolBar.setVisibility(View.GONE);
      _summaryToolBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Subclasses can override this to supply a different toolbar.
   */
  protected BasketTabletToolbar createBasketToolbar(Context context, Basket basket, TextView basketTextView) {
    return new BasketTabletToolbar(context, basket, basketTextView);
  }

}
