/*
 * Builds the compact row view for a position in the basket list. The constructor inflates the
 * shared article list layout, hides the unit-price row and shrinks the inner area to the small
 * position height. It then wires the icon, name, number, button and button-price controllers, plus
 * a checkbox controller when the layout has a checkbox frame. setCellModel unwraps the
 * PositionCellModel into a StandardArticlePosition, binds its article observable to the article
 * controllers, gives the button both the article and the position, and feeds the price controller
 * the price that the position loads. The button uses an edit-position click strategy.
 */
package com.pelmeria.sonepar.nl.component.catalog.tableviewcells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.android.component.catalog.tableviewcells.CheckBoxController;
import com.pelmeria.android.component.catalog.tableviewcells.article.ArticleNameController;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.BasketPositionButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.ArticleButtonClickStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.EditPositionStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.icon.ArticleIconController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.cell.PositionCellModel;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.price.QuantityPriceObservable;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController;

public class SoneparNLBasketPositionCell implements Cell {

    private View _view;
    private ArticleIconController _iconController;
    private ArticleNameController _nameController;
    /**
     * Shows the article number, with the supplier number appended when one is present.
     */
    private final SoneparNLArticleNumberWithSupplierController _articleNumberController;
    private ArticleButton _articleButton;
    private SimplePriceController _priceController;
    private CheckBoxController _checkBoxController;


    @SuppressLint("InflateParams")
    public SoneparNLBasketPositionCell(Context context, EventHandler eventHandler, CellConfiguration config) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_article, null);

        ViewGroup iconFrame = (ViewGroup) view.findViewById(R.id.icon_frame);
        ViewGroup buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);
        // The price goes into the button's own price views, not into the price and old_price views
        // that the list position cell uses.
        TextView buttonPrice = (TextView) view.findViewById(R.id.button_price);
        TextView buttonOldPrice = (TextView) view.findViewById(R.id.button_old_price);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView number = (TextView) view.findViewById(R.id.number);

        View unitPriceRow = view.findViewById(R.id.unit_price_row);
        // The unit-price row and the inner view are used without null checks, so the layout must
        // contain both.
        unitPriceRow.setVisibility(View.GONE);

        // The existing layout params of the inner view are changed in place, before the view is
        // ever attached, so the row is measured at the small height.
        view.findViewById(R.id.inner).getLayoutParams().height =
                context.getResources().getDimensionPixelSize(R.dimen.smallPositionCellHeight);

        // The icon and price controllers are obtained through Factory.instance by class instead of
        // being constructed directly. init must receive the frame before setArticle is called.
        _iconController = Factory.instance.create(ArticleIconController.class, context);
        _iconController.init(iconFrame);

        _nameController = new ArticleNameController(context, name);

        _articleNumberController = new SoneparNLArticleNumberWithSupplierController(number);

        _articleButton = new BasketPositionButton(context, buttonFrame);
        // Tracking info comes from the configuration and is attached before the strategy reaches
        // the button.
        ArticleButtonClickStrategy clickStrategy = new EditPositionStrategy();
        clickStrategy.setTrackInfo(config.getTrackCategory(),config.getTrackContext());
        _articleButton.setClickStrategy(clickStrategy);

        _priceController = Factory.instance.create(SimplePriceController.class, context);
        _priceController.setPriceView(buttonPrice);
        _priceController.setOldPriceView(buttonOldPrice);

        ViewGroup checkBoxFrame = (ViewGroup) view.findViewById(R.id.checkbox_frame);
        // The checkbox frame is optional. Without it, _checkBoxController stays null and
        // setCellModel skips the selection model.
        if (checkBoxFrame != null)
        {
            _checkBoxController = new CheckBoxController(context, checkBoxFrame);
            // Mode 1: edit mode
            _checkBoxController.setCheckBoxVisible(config.getMode() == CellConfiguration.MODE_EDIT);
        }

        setView(view);
    }

    // region Cell implementation

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void setCellModel(Object cellModel) {
        // The model must be a PositionCellModel whose position is a StandardArticlePosition;
        // otherwise the casts throw.
        PositionCellModel positionCellModel = (PositionCellModel)cellModel;
        // The cell rebinds on every call, even when the same model is passed again.
        StandardArticlePosition position = (StandardArticlePosition) positionCellModel.getPosition();
        Article.Observable article = position.getArticleObservable();

        _iconController.setArticle(article);

        if (_checkBoxController != null) {
            _checkBoxController.setSelectionModel(positionCellModel.getSelectionModel());
        }

        _nameController.setArticle(article);
        _articleNumberController.setArticle(article);

        _articleButton.setArticle(article);
        // The button receives the position as well as the article, because its strategy acts on
        // the basket position.
        _articleButton.setPosition(position);

        // The price is loaded from the position, unlike the list position cell, which loads it
        // from the article.
        QuantityPriceObservable price = position.loadPrice();

        _priceController.setPrice(price);
    }

    private void setView(View view) { _view = view; }

    // endregion
}
