/*
 * Base for price views that switch between a scale layout and a simple layout. It owns a frame
 * container styled by the subclass and listens to the signed-in user's price visibility to show or
 * hide that container. On price updates it asks the subclass whether a scale price applies, and
 * the subclass rebuilds its content only when that answer changes.
 */
package com.pelmeria.wholesale.component.catalog.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceObserver;
import com.pelmeria.android.model.shop.price.ScalePrice;
import com.pelmeria.android.model.user.PriceVisibilityListener;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

import java.util.Objects;

/**
 * Proxy controller for controllers showing (simple/scale) prices.
 */
public abstract class PriceProxyController implements PriceObserver, PriceVisibilityListener, ComponentAssembly {

    private FrameLayoutUI _layoutUI;
    private Price         _price;
    /**
     * Null until the first updateView, so the first call always builds content. For example, null
     * then false creates the simple layout, while a later false does nothing.
     */
    private Boolean       _hasScalePrice;

    @Override
    public void onPriceUpdated(Price price){
        updateView();
    }

    @Override
    public void onPriceUnavailable(Ident32 priceId, int httpStatus, int errorCode){
        updateView();
    }

    @Override
    public void onPriceVisibilityChanged(boolean isGrossVisible, boolean isNetVisible){
        // The container stays visible while either gross or net prices are visible, and is gone
        // when both are hidden.
        if(isGrossVisible || isNetVisible){
            _layoutUI.setVisibility(View.VISIBLE);
        }else{
            _layoutUI.setVisibility(View.GONE);
        }
        // The scale-or-simple choice reads the visible parts, so once made it is checked again.
        if(_hasScalePrice != null){
            updateView();
        }
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context){
        // The container is created before the listener is registered, because
        // onPriceVisibilityChanged uses it.
        _layoutUI = factory.create(FrameLayoutUI.class);
        FrameLayoutStyle layoutStyle = factory.create(FrameLayoutStyle.class);
        setupLayoutStyle(layoutStyle);
        _layoutUI.applyStyle(layoutStyle);

        User user = App.getInstance().getSignedInUser();
        user.addPriceVisibilityListener(this, true);
     }

    public void setPrice(@Nullable Price price){
        // The same instance is ignored; otherwise the old price stops being observed before the
        // new one is observed.
        if(_price != price){
            if(_price != null){
                _price.removeObserver(this);
            }
            this._price = price;
            if(_price != null){
                _price.addObserver(this, true);
            }
        }
    }

    @NonNull
    protected FrameLayoutUI getContainer(){
        return _layoutUI;
    }

    @Nullable
    protected Price getPrice(){
        return _price;
    }

    protected void updateView(){
        boolean isScalePrice = hasScalePrice();
        if(!Objects.equals(_hasScalePrice, isScalePrice)){
            _hasScalePrice = isScalePrice;
            updateViewWithNewPriceType(_hasScalePrice);
        }
    }

    protected boolean isScalePrice(Price price){
        // A price counts only when it is non-null and available, so an unavailable ScalePrice is
        // treated as simple.
        return isPriceReady(price) && price instanceof ScalePrice;
    }

    protected boolean isPriceReady(Price price){
        return price != null && price.isAvailable();
    }

    protected abstract void updateViewWithNewPriceType(boolean isScalePrice);
    protected abstract void setupLayoutStyle(FrameLayoutStyle layoutStyle);
    protected abstract boolean hasScalePrice();
}
