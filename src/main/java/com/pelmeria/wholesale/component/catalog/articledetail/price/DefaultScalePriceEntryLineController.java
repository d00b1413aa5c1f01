/*
 * Controls one row of a scale-price list: a label that shows the quantity threshold and a
 * SimplePriceView that shows the price for that quantity, side by side. assemble builds the row
 * and keeps the label's TextStyle in a field. setLabelColor and setLabelSize change that stored
 * style and apply it again, so earlier style changes stay in effect. setScalePriceEntry is the
 * usual way in: it passes the entry's price to the price view and its limit to the label. getRoot
 * returns the row's ComponentUI so that a parent layout can add it.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.price;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.ScalePriceEntry;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.text.SecondaryTextStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.R;

@Product(path = "commerce/wholesale", productId = ScalePriceEntryLineController.class)
public class DefaultScalePriceEntryLineController
        implements ScalePriceEntryLineController  {
    /**
     * setLimit needs this to format the label from a string resource.
     */
    @Inject
    private Context _context;

    private TextUI _labelUI;
    private SimplePriceView _priceView;
    private LinearLayoutUI _layoutUI;
    private TextStyle _labelUIStyle;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _layoutUI = factory.create(LinearLayoutUI.class);
        _labelUI = factory.create(TextUI.class);
        _layoutUI.addElement(_labelUI);
        _priceView = factory.create(SimplePriceView.class);
        _layoutUI.addElement(_priceView);
        LinearLayoutStyle linearLayoutStyle = factory.create(LinearLayoutStyle.class);
        _labelUIStyle = factory.create(SecondaryTextStyle.class);
        linearLayoutStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayoutStyle.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutStyle.setOrientation(LinearLayout.HORIZONTAL);
        // A zero width with weight 1 makes the label take all the space the price view leaves in
        // the horizontal row, which pushes the price to the end.
        _labelUIStyle.setWidth(0.0F);
        _labelUIStyle.setWeight(1.0F);
        _labelUIStyle.setTextColorResourceId(R.color.text_primary_default);
        _labelUI.applyStyle(_labelUIStyle);
        _layoutUI.applyStyle(linearLayoutStyle);
    }

    @Override
    public ComponentUI getRoot() {
        return _layoutUI;
    }

    @Override
    public void setLabelColor(int labelColor) {
        _labelUIStyle.setTextColor(labelColor);
        _labelUI.applyStyle(_labelUIStyle);
    }

    @Override
    public void setLabelSize(int labelSize) {
        _labelUIStyle.setTextSize(labelSize);
        _labelUI.applyStyle(_labelUIStyle);
    }

    @Override
    public void setLimit(int limit) {
        // The label is the resource string formatted with the limit as its argument, so an entry
        // with limit 10 shows that text with 10 filled in.
        String scalePriceFrom = _context.getString(R.string.scale_price_from_quantity, limit);
        _labelUI.setText(scalePriceFrom);
    }

    @Override
    public void setPrice(@Nullable Price price) {
        // A null price leaves the price view showing whatever it showed before.
        if (price != null) {
            _priceView.setPrice(price.getObservable());
        }
    }

    @Override
    public void setPriceDisplayUnit(Unit priceDisplayUnit) {
        _priceView.setPriceDisplayUnit(priceDisplayUnit);
    }

    @Override
    public void setScalePriceEntry(@Nullable ScalePriceEntry scalePriceEntry) {
        // A null entry changes nothing; otherwise the price is set before the limit label.
        if (scalePriceEntry != null) {
            setPrice(scalePriceEntry.getPrice());
            setLimit(scalePriceEntry.getLimit());
        }
    }
}
