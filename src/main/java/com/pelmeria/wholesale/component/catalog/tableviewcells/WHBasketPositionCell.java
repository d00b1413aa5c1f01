/*
 * Builds the compact row for a position in the shopping basket. The constructor inflates the
 * shared article layout, hides its unit-price row, shrinks the inner container to the small
 * position height, and sets up the controllers. These are an icon controller from the component
 * Factory, name and number controllers, a basket position button with an edit-position click
 * strategy, a price controller on the button's price views, and a checkbox only when the layout
 * has a frame for it. setCellModel unwraps the PositionCellModel to a StandardArticlePosition. It
 * gives the article observable to the display controllers, the position to the button, and the
 * position's own quantity price to the price controller.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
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
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.WHArticleNumberController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController;

//--------------------------------------------------------------------------------------------------
// This type of cell is shown in shopping basket mode
//--------------------------------------------------------------------------------------------------
public class WHBasketPositionCell implements Cell {

    /**
     * Built once in the constructor and returned by getView for every model this cell is later
     * bound to.
     */
    private View _view;

    //----------------------------------------------------------------------------------------------
    // Controllers
    //----------------------------------------------------------------------------------------------
    private ArticleIconController _iconController;
    private ArticleNameController _nameController;
    private WHArticleNumberController _articleNumberController;
    private ArticleButton _articleButton;
    private SimplePriceController _priceController;
    /**
     * Stays null when the layout has no checkbox_frame; setCellModel checks for this before using
     * it.
     */
    private CheckBoxController _checkBoxController;

    //----------------------------------------------------------------------------------------------
    // Initialization
    //----------------------------------------------------------------------------------------------

    @SuppressLint("InflateParams")
    public WHBasketPositionCell(Context context, EventHandler eventHandler, CellConfiguration config) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_article, null);

        ViewGroup iconFrame = (ViewGroup) view.findViewById(R.id.icon_frame);
        ViewGroup buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);

        // The price goes into the button_price views inside the button area, not the row's price
        // and old_price views that the list position cell uses.
        TextView priceView = (TextView) view.findViewById(R.id.button_price);
        TextView oldPriceView = (TextView) view.findViewById(R.id.button_old_price);

        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView numberView = (TextView) view.findViewById(R.id.number);

        // remove the pricePerUnit row:
        View unitPricePriceRow = view.findViewById(R.id.unit_price_row);
        // There is no null check here, so the layout must contain unit_price_row or the
        // constructor throws.
        unitPricePriceRow.setVisibility(View.GONE);

        // set the height of the cell to the small position cell height:
        View inner = view.findViewById(R.id.inner);
        // The existing params object is changed in place before the view is attached, so the new
        // height is read at its first layout without a setLayoutParams call.
        ViewGroup.LayoutParams layoutParams = inner.getLayoutParams();
        Resources res = context.getResources();
        layoutParams.height = res.getDimensionPixelSize(R.dimen.smallPositionCellHeight);

        // The icon controller comes from the component Factory and not a direct constructor. It
        // must get its frame through init before any article is set on it.
        _iconController = Factory.instance.create(ArticleIconController.class, context);
        _iconController.init(iconFrame);

        _nameController = new ArticleNameController(context, nameView);

        _articleNumberController = new WHArticleNumberController(numberView);

        _articleButton = new BasketPositionButton(context, buttonFrame);
        // A basket row edits its existing position; the edit strategy gets the tracking values
        // from the configuration.
        ArticleButtonClickStrategy clickStrategy = new EditPositionStrategy();
        clickStrategy.setTrackInfo(config.getTrackCategory(), config.getTrackContext());
        _articleButton.setClickStrategy(clickStrategy);

        _priceController = Factory.instance.create(SimplePriceController.class, context);
        _priceController.setPriceView(priceView);
        _priceController.setOldPriceView(oldPriceView);

        ViewGroup checkboxFrame = (ViewGroup) view.findViewById(R.id.checkbox_frame);
        if (checkboxFrame != null) {
            _checkBoxController = new CheckBoxController(context, checkboxFrame);
            // The checkbox is created whenever the frame exists, but it is only visible in
            // MODE_EDIT.
            _checkBoxController.setCheckBoxVisible(config.getMode() == CellConfiguration.MODE_EDIT);
        }

        setView(view);
    }

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void setCellModel(Object cellModel) {
        // The model must be a PositionCellModel whose position is a StandardArticlePosition;
        // anything else throws ClassCastException.
        PositionCellModel positionCellModel = (PositionCellModel) cellModel;

        StandardArticlePosition position = (StandardArticlePosition) positionCellModel.getPosition();
        Article.Observable article = position.getArticleObservable();
        _iconController.setArticle(article);

        // The selection model is only passed on when a checkbox was created, because the layout
        // may have no checkbox frame.
        if (_checkBoxController != null) {
            _checkBoxController.setSelectionModel(positionCellModel.getSelectionModel());
        }

        _nameController.setArticle(article);
        _articleNumberController.setArticle(article);
        _articleButton.setArticle(article);
        // The button gets both the article and the position, because its edit strategy works on
        // the position and not only on the article.
        _articleButton.setPosition(position);

        // The price comes from the position, so it reflects the quantity in the basket. This runs
        // on every bind, because this cell has no same-model check.
        QuantityPriceObservable quantityPriceObservable = position.loadPrice();
        _priceController.setPrice(quantityPriceObservable);
    }

    private void setView(View view) {
        _view = view;
    }

}
