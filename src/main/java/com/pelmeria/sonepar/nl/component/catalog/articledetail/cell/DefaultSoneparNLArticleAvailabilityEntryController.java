/*
 * Drives one availability row made of a name label, a stock value and a colored indicator.
 * setLoading and setUnavailable put the row into an unknown state: a placeholder name, a hidden
 * stock value, the unknown color and a cleared _stockValue. setAvailable shows a number and then
 * picks the color and description from _stockValue and _speed. assemble must run first, since it
 * creates the UI and style and sets the default unavailable description. The description setters
 * only store text, which appears at the next setAvailable, while setDeliverySpeed recolors at
 * once.
 */
package com.pelmeria.sonepar.nl.component.catalog.articledetail.cell;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.pelmeria.android.component.catalog.articledetail.availability.StockAvailabilityStyle;
import com.pelmeria.android.component.catalog.articledetail.availability.detail.listitem.entry.AvailabilityEntryStyle;
import com.pelmeria.android.component.catalog.articledetail.availability.detail.listitem.entry.AvailabilityEntryUI;
import com.pelmeria.android.resources.delivery.DeliverySpeed;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;

/**
 * Default controller to display availability information in a generic context.
 */
@Product(path = "commerce/wholesale/nl", productId = SoneparNLArticleAvailabilityEntryController.class)
public class DefaultSoneparNLArticleAvailabilityEntryController implements SoneparNLArticleAvailabilityEntryController, ComponentAssembly {

    @Inject
    @NonNull
    private Context _context;

    @NonNull
    private StockAvailabilityStyle _stockAvailabilityStyle;

    @NonNull
    private AvailabilityEntryUI _entryUI;

    // Local states
    @NonNull
    private AvailabilityEntryStyle _style;
    /**
     * Defaults to R.string.article_unavailable in assemble; setArticleUnavailableDescription
     * replaces it.
     */
    private String _articleUnavailableDescription;
    /**
     * Shown as the name when the stock is positive or Integer.MAX_VALUE; it has no default.
     */
    private String _availableDescription;
    /**
     * Stays null until setDeliverySpeed; null is not DeliverySpeed.UNKNOWN, so a positive stock
     * then takes the available color.
     */
    private DeliverySpeed _speed;
    /**
     * null marks the unknown state, and Integer.MAX_VALUE marks unlimited stock.
     */
    @Nullable
    private Integer _stockValue;

    // --------------------------------------------------------------------------------------
    // ComponentAssembly
    // --------------------------------------------------------------------------------------

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {

        _stockAvailabilityStyle = componentFactory.create(StockAvailabilityStyle.class);
        _entryUI = componentFactory.create(AvailabilityEntryUI.class);
        _style = componentFactory.create(AvailabilityEntryStyle.class);

        _articleUnavailableDescription = _context.getString(R.string.article_unavailable);
    }

    // --------------------------------------------------------------------------------------
    // SoneparNLArticleAvailabilityEntryController
    // --------------------------------------------------------------------------------------

    @NonNull
    @Override
    public ComponentUI getComponentUI() {
        return _entryUI;
    }

    @Override
    public void setLoading() {
        setUnknownState(R.string.resource_loading_placeholder);
    }

    @Override
    public void setUnavailable() {
        setUnknownState(R.string.resource_unavailable_placeholder);
    }

    @Override
    public void setAvailable(@Nullable Integer stock) {
        _stockValue = stock;

        // A null quantity is shown as the unavailable placeholder rather than as stock.
        if (_stockValue != null) {
            // Unlimited or empty stock shows no value
            boolean hideStockValue = _stockValue == Integer.MAX_VALUE || _stockValue == 0;
            // For example, 12 shows "12", while 0 or Integer.MAX_VALUE sets an empty text and
            // hides the value.
            _entryUI.setStock(hideStockValue ? "" : String.valueOf(stock));

            _entryUI.hideStockValue(hideStockValue);
            updateColor();
            updateDescriptionLabel();
        } else {
            setUnavailable();
        }
    }

    @Override
    public void setAvailableDescription(@NonNull String availableDescription) {
        _availableDescription = availableDescription;
    }

    @Override
    public void setArticleUnavailableDescription(@NonNull String articleUnavailableDescription) {
        _articleUnavailableDescription = articleUnavailableDescription;
    }

    @Override
    public void setDeliverySpeed(@NonNull DeliverySpeed speed) {
        _speed = speed;
        updateColor();
    }

    // --------------------------------------------------------------------------------------
    // Internal
    // --------------------------------------------------------------------------------------

    private void setUnknownState(@StringRes int labelRes) {
        // The placeholder replaces the description as the name, and nothing restores the
        // description until the next setAvailable with a non-null stock.
        _entryUI.setName(_context.getString(labelRes));

        // Clearing the stock makes updateColor choose the unknown color.
        _stockValue = null;

        _entryUI.hideStockValue(true);

        updateColor();
    }

    private void updateColor() {
        // Worked cases: 5 with speed UNKNOWN gives the unknown-speed color; 5 with any other
        // speed, including null, gives the available color; 0 or a negative number gives the
        // unavailable color; null gives the unknown color.
        if (_stockValue != null && (_stockValue == Integer.MAX_VALUE || _stockValue > 0)) {
            if (_speed == DeliverySpeed.UNKNOWN) {
                setColor(_stockAvailabilityStyle.getDeliverySpeedUnknownColor());
            } else {
                setColor(_stockAvailabilityStyle.getAvailableColor());
            }
        } else if (_stockValue != null) {
            setColor(_stockAvailabilityStyle.getUnavailableColor());
        } else {
            setColor(_stockAvailabilityStyle.getUnknownColor());
        }
        // setColor only changes the shared style object, so the style has to be applied again for
        // the new color to appear.
        _entryUI.applyStyle(_style);
    }

    private void setColor(@ColorInt int color) {
        _style.getIndicatorStyle().setTextColor(color);
    }

    private void updateDescriptionLabel() {
        if (_stockValue != null) {
            // Affiche le texte correspondant à la disponibilité (disponible ou non)
            if (_stockValue == Integer.MAX_VALUE || _stockValue > 0) {
                _entryUI.setName(_availableDescription);
            } else {
                _entryUI.setName(_articleUnavailableDescription);
            }
        }
    }
}
