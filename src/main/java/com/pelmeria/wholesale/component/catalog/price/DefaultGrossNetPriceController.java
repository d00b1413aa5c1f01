/*
 * Shows a gross/net price by hosting either a scale or a simple combined price controller inside
 * the base class's frame container. That inner controller is rebuilt only when the base class
 * reports that the price kind has changed. The price, display unit, show-unit and best-price-only
 * settings are stored here and pushed to the current inner controller, then reapplied whenever it
 * is replaced. The price is held in this class's own field, observed for updates and cast to
 * GrossNetPrice, so only gross/net prices may be passed in.
 */
package com.pelmeria.wholesale.component.catalog.price;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.pelmeria.android.App;
import com.pelmeria.android.component.common.picker.header.QuantityPickerPriceController;
import com.pelmeria.android.model.shop.price.GrossNetPrice;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.component.catalog.articledetail.price.CombinedPriceController;
import com.pelmeria.wholesale.component.catalog.articledetail.price.CombinedScalePriceController;
import com.pelmeria.wholesale.component.catalog.articledetail.price.CombinedSimplePriceController;

import java.util.Objects;

/**
 * Displays a combined gross/net price
 */
@Product(
        path = "commerce/wholesale",
        productId = GrossNetPriceController.class
)
public class DefaultGrossNetPriceController extends PriceProxyController implements  GrossNetPriceController {

    /**
     * Creates the scale or simple inner combined controller.
     */
    @Inject
    private ComponentFactory _factory;

    private CombinedPriceController              _combinedPriceController;
    private boolean                              _addHorizontalPadding;
    private User                                 _user;
    private Price                                _price;
    private Unit                                 _unit;
    private boolean                              _showPriceUnit;
    private boolean                              _showBestPriceOnly;

    /* GrossNetPriceController implementation */

    @Override
    public void setPrice(@Nullable Price price){
        // Setting the same instance again does nothing, so the observer is never registered twice.
        // Passing null only detaches the old price, and no view update follows.
        if(_price != price){
            if(_price != null){
                _price.removeObserver(this);
            }
            this._price = price;
            if(_price != null){
                _price.addObserver(this, false);
                updateView();
            }
        }
    }

    @Override
    public void setPriceDisplayUnit(@Nullable Unit unit){
        // Compared with Objects.equals, so two null units count as equal and cause no update.
        if(!Objects.equals(_unit, unit)){
            _unit = unit;
            updateUnit();
        }
    }

    @Override
    public void showPriceUnit(boolean enabled) {
        if(_showPriceUnit != enabled){
            _showPriceUnit = enabled;
            updateShowPriceUnit();
        }
    }

    @Override
    public void showBestPriceOnly(boolean enabled){
        if(_showBestPriceOnly != enabled){
            _showBestPriceOnly = enabled;
            updateBestPriceOnly();
        }
    }

    @NonNull
    @Override
    public ComponentUI getComponent(){
        return getContainer();
    }

    /* ComponentAssembly implementation */

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context){
        // Must be set before super.assemble, because the base class calls setupLayoutStyle there
        // and that method reads this flag.
        _addHorizontalPadding = context.isChildOf(QuantityPickerPriceController.class);
        super.assemble(factory, context);
        _user = App.getInstance().getSignedInUser();
    }

    /* Internal methods */

    @Override
    protected void updateView(){
        // The base call may first replace the inner controller if the price kind changed; only
        // after that is the price handed to the current one.
        super.updateView();
        _combinedPriceController.setPrice((GrossNetPrice)_price);
    }

    @Override
    protected void updateViewWithNewPriceType(boolean isScalePrice){
        FrameLayoutUI container = getContainer();
        // The previous inner controller's view is discarded. Unit, show-price-unit and
        // best-price-only settings are reapplied to the new one.
        container.removeAllChildren();
        if(isScalePrice){
            _combinedPriceController = _factory.create(CombinedScalePriceController.class);
        }else{
            _combinedPriceController = _factory.create(CombinedSimplePriceController.class);
        }
        container.addChild(_combinedPriceController.getComponent());
        updateUnit();
        updateShowPriceUnit();
        updateBestPriceOnly();
    }

    @Override
    protected boolean hasScalePrice(){
        // The price counts as scale when any part the user may see is an available ScalePrice.
        // With gross hidden and net an available scale price, the result is true. A null price, or
        // hidden parts, give false and a simple controller.
        if(_price != null){
            GrossNetPrice combinedPrice = (GrossNetPrice)_price;
            if(_user.isGrossPriceVisible() && isScalePrice(combinedPrice.getGrossPrice())){return true;}
            if(_user.isNetPriceVisible() && isScalePrice(combinedPrice.getNetPrice())){return true;}
        }

        return false;
    }

    @Override
    protected void setupLayoutStyle(FrameLayoutStyle layoutStyle){
        layoutStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        layoutStyle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds 12 of padding on the left and right only when assembled inside a
        // QuantityPickerPriceController.
        if(_addHorizontalPadding){
            layoutStyle.setPaddingLeft(12.0f);
            layoutStyle.setPaddingRight(12.0f);
        }
    }

    /* Private methods */

    private void updateUnit(){
        // The inner controller is null until the first price-kind decision. Settings made before
        // then are only stored, and updateViewWithNewPriceType applies them later.
        if(_combinedPriceController != null){
            _combinedPriceController.setPriceDisplayUnit(_unit);
        }
    }

    private void updateBestPriceOnly(){
        if(_combinedPriceController != null){
            _combinedPriceController.showBestPriceOnly(_showBestPriceOnly);
        }
    }

    private void updateShowPriceUnit(){
        if(_combinedPriceController != null){
            _combinedPriceController.showPriceUnit(_showPriceUnit);
        }
    }
}
