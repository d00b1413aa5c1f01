/*
 * Builds a horizontal availability cell: a vertical column with an "availability" header, a
 * delivery row and a pickup row, and a disclosure image on the right. updateView stores the lock
 * flag and acts only on a SoneparNLStockHelper. When stock is available, the fastest delivery
 * category with stock fills the delivery row and the selected store's stock fills the pickup row.
 * Otherwise both rows show loading or unavailable. The image is shown only when neither row
 * displays a number. The cell is enabled only when a helper is stored, stock is available and the
 * article is not locked.
 */
package com.pelmeria.sonepar.nl.component.catalog.articledetail.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmeria.android.component.catalog.articledetail.availability.cell.ArticleAvailabilityController;
import com.pelmeria.android.model.shop.delivery.DeliveryCategory;
import com.pelmeria.android.resources.delivery.DeliverySpeed;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Padding;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.image.ImageUI;
import com.pelmeria.android.ui.item.keyvalue.KeyValueItemStyle;
import com.pelmeria.android.ui.item.keyvalue.KeyValueItemUI;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.util.stock.StockHelper;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.sonepar.nl.component.stock.SoneparNLStockHelper;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;

import java.util.Collections;
import java.util.List;

/**
 * Controller to display availability information in a generic context.
 */
@Product(path = "commerce/wholesale/nl", productId = ArticleAvailabilityController.class)
public class SoneparNLArticleAvailabilityController implements ArticleAvailabilityController, ComponentAssembly {

    @Inject
    private Context _context;

    /**
     * Delivery row; its description and speed are set on each updateView from the chosen category.
     */
    private SoneparNLArticleAvailabilityEntryController _deliveryEntryController;
    /**
     * Pickup row; its two descriptions are fixed once in assemble.
     */
    private SoneparNLArticleAvailabilityEntryController _pickupEntryController;
    private LinearLayoutUI _container;
    private LinearLayoutUI _content;
    /**
     * Disclosure image; its visibility goes together with the header widget in centerWidget.
     */
    private ImageUI _centerWidget;
    private KeyValueItemUI _header;
    /**
     * Stays null until updateView receives a SoneparNLStockHelper, which keeps isEnabled false
     * until then.
     */
    @Nullable
    private SoneparNLStockHelper _stockHelper;
    private boolean _isArticleLocked;
    /**
     * Set true in assemble; when false, centerWidget leaves the image and header untouched.
     */
    private boolean _isWidgetEnabled;


    @Override
    public ComponentUI getCell() {
        return _container;
    }

    @Override
    public boolean isEnabled() {
        // For example, a locked article is never enabled, even when stock is available.
        return (_stockHelper != null && _stockHelper.isStockAvailable() && !_isArticleLocked);
    }

    // --------------------------------------------------------------------------------------
    // ComponentAssembly
    // --------------------------------------------------------------------------------------
    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {

        Padding padding = AppTheme.getDefaultPadding();

        _container = componentFactory.create(LinearLayoutUI.class);
        LinearLayoutStyle containerStyle = componentFactory.create(LinearLayoutStyle.class);
        containerStyle.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        containerStyle.setOrientation(LinearLayout.HORIZONTAL);
        containerStyle.setPaddingTop(padding.top);
        containerStyle.setPaddingBottom(padding.bottom);
        containerStyle.setRippleColor(0xffdcdcdc);
        _container.applyStyle(containerStyle);

        // Content area takes the remaining width next to the disclosure image
        _content = componentFactory.create(LinearLayoutUI.class);
        LinearLayoutStyle contentStyle = componentFactory.create(LinearLayoutStyle.class);
        contentStyle.setWidth(0);
        contentStyle.setWeight(1);
        contentStyle.setOrientation(LinearLayout.VERTICAL);
        _content.applyStyle(contentStyle);
        _container.addElement(_content);

        _header = componentFactory.create(KeyValueItemUI.class);
        KeyValueItemStyle headerStyle = componentFactory.create(KeyValueItemStyle.class);
        headerStyle.getContainerStyle().setMinHeight(0);
        headerStyle.getContainerStyle().setPaddingTop(0);
        headerStyle.getContainerStyle().setPaddingBottom(0);
        _header.applyStyle(headerStyle);
        // The header's own root is disabled, while the enabled state of the cell comes from
        // _container in updateView.
        _header.getRoot().setEnabled(false);
        _header.setKey(R.string.availability);
        _content.addElement(_header);

        _deliveryEntryController = componentFactory.create(SoneparNLArticleAvailabilityEntryController.class);
        _content.addElement(_deliveryEntryController.getComponentUI());

        _pickupEntryController = componentFactory.create(SoneparNLArticleAvailabilityEntryController.class);
        _content.addElement(_pickupEntryController.getComponentUI());

        // The pickup row's texts never change after this, unlike the delivery row's.
        _pickupEntryController.setArticleUnavailableDescription(_context.getString(R.string.no_pickup_home_store));
        _pickupEntryController.setAvailableDescription(_context.getString(R.string.pickup_home_store));

        // Disclosure image on the right
        _centerWidget = componentFactory.create(ImageUI.class);
        _container.addElement(_centerWidget);
        _centerWidget.setImageResourceId(R.drawable.disclosure);

        ImageStyle imageStyle = componentFactory.create(ImageStyle.class);
        imageStyle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageStyle.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        imageStyle.setPaddingRight(padding.right);

        _centerWidget.applyStyle(imageStyle);
        // The image starts enabled, so the first updateView already controls its visibility.
        _isWidgetEnabled = true;
    }

    @Override
    public void updateView(boolean isArticleLocked, @NonNull StockHelper stockHelper) {

        _isArticleLocked = isArticleLocked;

        // Any other helper type leaves both rows and _stockHelper as they were, but the enabled
        // state is still recomputed.
        if(stockHelper instanceof SoneparNLStockHelper) {
            //La disponibilité est répartie sur deux lignes : Livraison et Retrait magasin

            _stockHelper = (SoneparNLStockHelper) stockHelper;
            if (_stockHelper.isStockAvailable()) {

                // Starts true so that a missing category, or a hidden stock value, counts as "no
                // number shown" for the image decision.
                boolean deliveryStockHidden = true;
                DeliveryCategory fastestCategory = fastestDeliveryCategoryAvailable();
                if (fastestCategory != null) {
                    _deliveryEntryController.setAvailableDescription(fastestCategory.getName());
                    _deliveryEntryController.setDeliverySpeed(fastestCategory.getDeliverySpeed());
                    // The stock for the chosen category id is passed to the row, which hides the
                    // number for 0 or Integer.MAX_VALUE.
                    int stockOutput = _stockHelper.availableForDeliveryCategory(fastestCategory.getCategoryId());
                    _deliveryEntryController.setAvailable(stockOutput);
                    // This applies the row's own hiding rule, so the flag matches what the
                    // delivery row shows.
                    if (stockOutput != Integer.MAX_VALUE && stockOutput != 0) {
                        deliveryStockHidden = false;
                    }
                } else {
                    // With no category available, 0 makes the row show the default unavailable
                    // description and color.
                    _deliveryEntryController.setAvailable(0);
                }

                Integer stockInCollectPoint = _stockHelper.availableInSelectedStore();
                // A null store stock makes the pickup row show the unavailable placeholder.
                _pickupEntryController.setAvailable(_stockHelper.availableInSelectedStore());

                // The widget is shown only when neither line displays a stock value
                centerWidget(stockInCollectPoint == null || stockInCollectPoint == Integer.MAX_VALUE
                        || stockInCollectPoint == 0 ? deliveryStockHidden : false);

            } else if (_stockHelper.isStockLoading()) {

                _deliveryEntryController.setLoading();
                _pickupEntryController.setLoading();

                // While loading, the image is hidden and the header widget is shown.
                centerWidget(false);

            } else {

                _deliveryEntryController.setUnavailable();
                _pickupEntryController.setUnavailable();

                centerWidget(false);
            }
        }
        // isEnabled reads the helper stored above, so the tap state follows this call's stock.
        _container.getRoot().setEnabled(isEnabled());
    }

    public void setWidgetEnabled(boolean widgetEnabled) {
        // The flag is stored before branching, so centerWidget keeps the image hidden while the
        // widget is disabled.
        _isWidgetEnabled = widgetEnabled;
        if (!_isWidgetEnabled) {
            _header.hideWidget(true);
            _centerWidget.setVisibility(View.GONE);
        } else {
            // update widget visibility
            updateView(_isArticleLocked, _stockHelper);
        }
    }

    @Nullable
    private DeliveryCategory fastestDeliveryCategoryAvailable() {
        if (_stockHelper != null) {
            // Collections.sort reorders the list returned by the helper in place.
            List<DeliveryCategory> availableCategories = _stockHelper.getDeliveryCategories();
            // Fastest delivery speed first
            Collections.sort(availableCategories, (deliveryCategory1, deliveryCategory2) -> {
                DeliverySpeed deliverySpeed1 = deliveryCategory1.getDeliverySpeed();
                DeliverySpeed deliverySpeed2 = deliveryCategory2.getDeliverySpeed();
                if (deliverySpeed1 == deliverySpeed2) {
                    return 0;
                }
                // Categories are ordered by ascending enum ordinal, so "fastest first" depends on
                // the declaration order of DeliverySpeed.
                return deliverySpeed1.ordinal() - deliverySpeed2.ordinal();
            });

            for (DeliveryCategory deliveryCategory : availableCategories) {
                // A category is chosen only if at least one unit is available for it; the first
                // match in sorted order wins.
                if (_stockHelper.isAvailableForDeliveryCategory(deliveryCategory.getCategoryId(), 1)) {
                    return deliveryCategory;
                }
            }
        }

        return null;
    }

    private void centerWidget(boolean doCenterWidget) {
        // When the widget is disabled, visibility changes are ignored until setWidgetEnabled(true)
        // runs updateView again.
        if (_isWidgetEnabled) {
            _header.hideWidget(doCenterWidget);
            _centerWidget.setVisibility(doCenterWidget ? View.VISIBLE : View.GONE);
        }
    }
}
