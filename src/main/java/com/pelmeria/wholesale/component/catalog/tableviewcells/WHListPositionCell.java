/*
 * Builds the row for an article position in every list type that the catalog factory does not send
 * to the basket cell. The constructor branches on two things: whether the mode is MODE_EDIT, and
 * whether the list type is LIST_TYPE_ORDER. Order lists get no price or price-unit controller,
 * have the unit-price row hidden and use the small row height. In edit mode they hide the button
 * frame and show the position's quantity in the old-price view. setCellModel rebinds only when the
 * model object changes. For lists other than order lists, it moves this cell's article-observer
 * registration from the old article to the new one, and the observer callbacks feed the price
 * display unit into the price controller.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.android.component.catalog.tableviewcells.CheckBoxController;
import com.pelmeria.android.component.catalog.tableviewcells.article.ArticleNameController;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleButtonBase;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ListPositionButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ListPositionEditButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.AddToBasketDialogStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.ArticleButtonClickStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.EditPositionStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.icon.ArticleIconController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.util.ObservableSwapper;
import com.pelmeria.android.model.cell.PositionCellModel;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.PositionObserver;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.PriceDisplayUnitController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.WHArticleNumberController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController;

//--------------------------------------------------------------------------------------------------
// This type of cell is shown
// - in shopping list mode and
// - in simple list mode
// - in order list mode
//--------------------------------------------------------------------------------------------------
public class WHListPositionCell implements Cell, ArticleObserver  {

    private View _view;
    /**
     * The model bound last. setCellModel compares it by identity and uses it to find the article
     * it must stop observing.
     */
    private PositionCellModel _model;

    //----------------------------------------------------------------------------------------------
    // Controllers
    //----------------------------------------------------------------------------------------------
    private ArticleIconController _iconController;
    private ArticleNameController _nameController;

    private final Context _context;
    /**
     * Only assigned in the constructor, so isOrderList gives the same answer for the whole life of
     * the cell.
     */
    private CellConfiguration _config;

    private final WHArticleNumberController _articleNumberController;
    private ArticleButton _articleButton;

    /**
     * Non-null only for order lists in MODE_EDIT.
     */
    private QuantityController _quantityController;

    /**
     * Null for order lists; setCellModel and the observer callbacks rely on this, or check for it.
     */
    private SimplePriceController _priceController;
    /**
     * Also null for order lists, so setCellModel checks it before use.
     */
    private PriceDisplayUnitController _priceDisplayUnitController;
    private CheckBoxController _checkBoxController;

    //----------------------------------------------------------------------------------------------
    // Initialization
    //----------------------------------------------------------------------------------------------

    @SuppressLint("InflateParams")
    public WHListPositionCell(Context context, EventHandler eventHandler, CellConfiguration config) {

        _context = context;
        // This must come before the isOrderList calls below, because isOrderList reads _config.
        _config = config;

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.list_item_article, null);

        ViewGroup iconFrame = (ViewGroup) view.findViewById(R.id.icon_frame);

        ViewGroup buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);

        // This row uses the layout's price and old_price views, unlike the basket cell, which
        // writes into the button's price views.
        TextView priceView = (TextView) view.findViewById(R.id.price);
        TextView oldPriceView = (TextView) view.findViewById(R.id.old_price);

        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView numberView = (TextView) view.findViewById(R.id.number);
        TextView priceDisplayUnitView= (TextView) view.findViewById(R.id.price_display_unit);

        _iconController = Factory.instance.create(ArticleIconController.class, context);
        _iconController.init(iconFrame);

        _nameController = new ArticleNameController(context, nameView);
        // Gives the name controller the invalid_position string to use as its text when the
        // article is unavailable.
        _nameController.setArticleUnavailableStringId(R.string.invalid_position);

        _articleNumberController = new WHArticleNumberController(numberView);

        // Example of the cases: MODE_EDIT with an order list hides the button and shows the
        // quantity. MODE_EDIT with any other list gets the edit button. Any other mode, order
        // lists included, gets the list button with the add-to-basket strategy.
        if (config.getMode() == CellConfiguration.MODE_EDIT) {
            if (!isOrderList()) {
                _articleButton = new ListPositionEditButton(context, buttonFrame);
                ArticleButtonClickStrategy clickStrategy = new EditPositionStrategy();
                clickStrategy.setTrackInfo(config.getTrackCategory(), config.getTrackContext());
                _articleButton.setClickStrategy(clickStrategy);
            } else {
                // order lists show the quantity in place of the old price
                buttonFrame.setVisibility(View.GONE);
                // The old-price view shows the quantity. No price controller writes to it, because
                // order lists skip the price controllers below.
                _quantityController = new QuantityController(oldPriceView);
            }
        } else {
            // Created through the overridable hook, so a subclass can supply a different button
            // type here.
            _articleButton = createListPositionButton(context, buttonFrame);
            ArticleButtonClickStrategy clickStrategy = new AddToBasketDialogStrategy();
            clickStrategy.setTrackInfo(config.getTrackCategory(), config.getTrackContext());
            _articleButton.setClickStrategy(clickStrategy);
        }

        // For order lists both price controllers stay null, because those rows show no price.
        if (!isOrderList()) {
            _priceController = Factory.instance.create(SimplePriceController.class, context);
            _priceController.setPriceView(priceView);
            _priceController.setOldPriceView(oldPriceView);

            _priceDisplayUnitController = Factory.instance.create(PriceDisplayUnitController.class, context);
            _priceDisplayUnitController.setTextView(priceDisplayUnitView);
        }

        ViewGroup checkboxFrame = (ViewGroup) view.findViewById(R.id.checkbox_frame);
        if (checkboxFrame != null) {
            _checkBoxController = new CheckBoxController(context, checkboxFrame);
            // Created whenever the frame exists, but visible only in MODE_EDIT.
            _checkBoxController.setCheckBoxVisible(config.getMode() == CellConfiguration.MODE_EDIT);
        }

        if (isOrderList()) {
            // remove the pricePerUnit row:
            View unitPricePriceRow = view.findViewById(R.id.unit_price_row);
            // unit_price_row is null-checked here, but the inner view below is not, so the layout
            // must contain inner.
            if (unitPricePriceRow != null) {
                unitPricePriceRow.setVisibility(View.GONE);
            }

            // set the height of the cell to the small position cell height:
            View inner = view.findViewById(R.id.inner);
            ViewGroup.LayoutParams layoutParams = inner.getLayoutParams();
            Resources res = context.getResources();
            // The existing params object is changed in place before the view is attached, so the
            // first layout uses the small height.
            layoutParams.height = res.getDimensionPixelSize(R.dimen.smallPositionCellHeight);
        }

        setView(view);
    }

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void setCellModel(Object cellModel) {
        // Binding the same model object again does nothing, so the observer is not registered
        // twice and the price is not loaded again.
        if (_model != cellModel) {
            if (! isOrderList()) {
                // A reused cell stops observing the previous row's article, so that article's
                // updates no longer change this row. Order lists never registered, so they skip
                // this.
                if (_model != null) {
                    StandardArticlePosition position = (StandardArticlePosition) _model.getPosition();
                    Article.Observable articleObservable = position.getArticleObservable();
                    articleObservable.removeObserver(this);
                }
            }

            _model = (PositionCellModel)cellModel;

            StandardArticlePosition position = (StandardArticlePosition)_model.getPosition();
            Article.Observable article = position.getArticleObservable();
            if (! isOrderList()) {
                // Only lists other than order lists register, which matches the removal above, so
                // each registration has one removal.
                article.addObserver(this, true);
            }

            _iconController.setArticle(article);

            if (_checkBoxController != null) {
                _checkBoxController.setSelectionModel(_model.getSelectionModel());
            }

            _nameController.setArticle(article);

            _articleNumberController.setArticle(article);

            if (_priceDisplayUnitController != null) {
                _priceDisplayUnitController.setArticle(article);
            }

            // order lists have no article button
            if (_articleButton != null) {
                _articleButton.setArticle(article);
                _articleButton.setPosition(position);
            }
            if (! isOrderList()) {
                // The price comes from the article here, while the basket cell loads a quantity
                // price from the position.
                Price.Observable priceObservable = article.loadPrice();
                _priceController.setPrice(priceObservable);
            } else if (_quantityController != null) {
                // Order lists show the position's quantity instead of a price; outside mode 1
                // they have no quantity controller.
                _quantityController.setPosition(position);
            }
        }

    }

    //**********************************************************************************************
    // ArticleObserver implementation
    //**********************************************************************************************

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
        // FIXME we should react somehow:
        // - if available again, display values again
        // - maybe display an error info if unavailable
        if (_priceController != null) {
            // When the article becomes unavailable, the price display unit is cleared. The null
            // check covers order lists, which have no price controller.
            _priceController.setPriceDisplayUnit(null);
        }
    }

    @Override
    public void onArticleUpdated(Article article) {
        // Only a StandardArticle carries a price display unit; updates for other article types are
        // ignored.
        if (article instanceof StandardArticle) {
            if (_priceController != null) {
                _priceController.setPriceDisplayUnit(((StandardArticle)article).getPriceDisplayUnit());
            }
        }
    }

    /**
     * Lets subclasses reach the context that was passed to the constructor.
     */
    protected Context getContext() {
        return _context;
    }

    @NonNull
    protected ArticleButtonBase createListPositionButton(Context context, ViewGroup buttonFrame) {
        return new ListPositionButton(context, buttonFrame);
    }

    protected boolean isOrderList() {
        // _config is only set in the constructor, so the result is fixed for each cell.
        if (_config.getListType() == CellConfiguration.LIST_TYPE_ORDER) {
            return true;
        }
        return false;
    }

    private void setView(View view) {
        _view = view;
    }

    //**********************************************************************************************
    // Private Controller Classes
    //**********************************************************************************************
    private static class QuantityController implements PositionObserver {
        /**
         * In practice this is the row's old-price view, taken over to show the quantity.
         */
        @NonNull
        private final TextView _quantityView;
        @NonNull
        private final ObservableSwapper<Position, PositionObserver> _positionSwapper;

        public QuantityController(@NonNull TextView quantityView) {
            _quantityView = quantityView;
            // The swapper holds this controller as the observer that it registers on the positions
            // it is given.
            _positionSwapper = new ObservableSwapper<>(this);
        }

        private void setPosition(@Nullable Position position) {
            // The position may be null, as the annotation allows; the swapper gets whatever is
            // passed in.
            _positionSwapper.swapAndNotify(position);
        }

        //**********************************************************************************************
        // PositionObserver implementation
        //**********************************************************************************************
        @Override
        public void onPositionUnavailable(Ident positionId, int httpStatus, int errorCode) {
            // FIXME: order list: based on errors handling we should display some error info here, that's why
            // FIXME: the quantity text is cleared. If not the order list makes not much sense
            _quantityView.setText("");
        }

        @Override
        public void onPositionUpdated(Position position) {
            // The quantity is turned into plain text with String.valueOf; for example, a quantity
            // of 12 shows as "12".
            _quantityView.setText(String.valueOf(position.getQuantity()));
        }
    }

}
