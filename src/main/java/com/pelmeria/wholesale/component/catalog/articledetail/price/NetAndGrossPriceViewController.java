/*
 * Decides which of two labeled price views, one for net and one for gross, are visible, and keeps
 * them supplied with the current price. It registers with the signed-in user when it is built and
 * recomputes visibility on each price-visibility change. That choice combines the user's net and
 * gross flags with an optional best-price-only mode. The latest GrossNetPrice is kept so that mode
 * and visibility changes can be applied again without a new setPrice. When the user has both
 * prices enabled, the gross view's container gets top padding, and both styles are applied again.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.view.View;

import com.pelmeria.android.App;
import com.pelmeria.android.model.shop.price.GrossNetPrice;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.user.PriceVisibilityListener;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.style.Dp;

public class NetAndGrossPriceViewController implements PriceVisibilityListener {

    private LabeledPriceView _grossPriceView;
    private LabeledPriceView _netPriceView;
    private LabeledPriceViewStyle _netPriceStyle;
    private LabeledPriceViewStyle _grossPriceStyle;

    /**
     * Top padding for the gross container while the user has both prices enabled; 0 otherwise.
     */
    @Dp
    private float _bothPricesVisibleSpacing;

    private boolean _showBestPriceOnly = false;

    private User _user;
    private GrossNetPrice _price;

    public NetAndGrossPriceViewController(
            LabeledPriceView grossPriceView,
            LabeledPriceViewStyle grossPriceViewStyle,
            LabeledPriceView netPriceView,
            LabeledPriceViewStyle netPriceViewStyle) {
        _grossPriceView = grossPriceView;
        _netPriceView = netPriceView;
        _netPriceStyle = netPriceViewStyle;
        _grossPriceStyle = grossPriceViewStyle;
        // The signed-in user is used at once, so one must exist when this controller is built;
        // every visibility decision reads its net and gross flags.
        _user = App.getInstance().getSignedInUser();
        _user.addPriceVisibilityListener(this, true);
    }

    @Override
    public void onPriceVisibilityChanged(
            boolean grossPriceVisible,
            boolean netPriceVisible) {
        // The handler arguments are ignored in favor of the user's current flags. Once a price is
        // set, updateWithPrice applies the best-price rule on top of them.
        updatePriceVisibility(_netPriceView, _user.isNetPriceVisible());
        updatePriceVisibility(_grossPriceView, _user.isGrossPriceVisible());
        updateWithPrice(_price);
        updateVerticalSpacingAndApplyStyles();
    }

    public void setPrice(GrossNetPrice price) {
        _price = price;
        updateWithPrice(price);
    }

    public void showBestPriceOnly(boolean value) {
        _showBestPriceOnly = value;
        updateWithPrice(_price);
    }

    public void setBothPricesVisibleSpacing(@Dp float dp) {
        // A new value takes effect at once only when both prices are enabled; otherwise it waits
        // for the next visibility change.
        if (_bothPricesVisibleSpacing != dp) {
            _bothPricesVisibleSpacing = dp;
            if (areBothPricesVisible()) {
                updateVerticalSpacingAndApplyStyles();
            }
        }
    }

    public boolean shouldDisplayNetPrice() {
        // This is a reference comparison. In best-only mode, net is shown only when the best price
        // is the very same object as the net price.
        return _user.isNetPriceVisible() && _price != null
                && (!_showBestPriceOnly || _price.getBestPrice() == _price.getNetPrice());
    }

    private boolean areBothPricesVisible() {
        return _user.isNetPriceVisible() && _user.isGrossPriceVisible();
    }

    /**
     * In best-only mode gross is the opposite of net. With both flags on and best-only set, best
     * equal to net shows net and hides gross, while a different best hides net and shows gross.
     * Without best-only, each view follows its own user flag.
     */
    private boolean shouldDisplayGrossPrice() {
        return (!shouldDisplayNetPrice() || !_showBestPriceOnly)
                && _user.isGrossPriceVisible()
                && _price != null;
    }

    private void updateWithPrice(GrossNetPrice price) {
        // Without a price nothing changes, so showBestPriceOnly before the first setPrice leaves
        // the views as onPriceVisibilityChanged last set them.
        if (price != null) {
            updateNetPrice(price.getNetPriceObservable());
            updateGrossPrice(price.getGrossPriceObservable());
        }
    }

    private void updateGrossPrice(Price.Observable grossPriceObservable) {
        updatePrice(grossPriceObservable, _grossPriceView, shouldDisplayGrossPrice());
    }

    private void updateNetPrice(Price.Observable netPriceObservable) {
        updatePrice(netPriceObservable, _netPriceView, shouldDisplayNetPrice());
    }

    private void updatePrice(Price.Observable price, LabeledPriceView priceView,
                             boolean visible) {
        // Visibility is set before the price is passed on, and a hidden view still receives the
        // price.
        updatePriceVisibility(priceView, visible);
        priceView.setPrice(price);
    }

    private void updatePriceVisibility(LabeledPriceView priceView, boolean visible) {
        priceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateVerticalSpacingAndApplyStyles() {
        // This check reads only the user's flags and not best-only mode, so the padding is applied
        // even when best-only hides one of the views.
        if (areBothPricesVisible()) {
            _grossPriceStyle.getContainerStyle().setPaddingTop(_bothPricesVisibleSpacing);
        } else {
            _grossPriceStyle.getContainerStyle().setPaddingTop(0.0F);
        }
        _netPriceView.applyStyle(_netPriceStyle);
        _grossPriceView.applyStyle(_grossPriceStyle);
    }
}
