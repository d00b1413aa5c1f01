/*
 * Builds the row view for a position in a non-basket list, with behaviour set by the list type and
 * mode in the configuration. Outside edit mode, the button opens an add-to-basket dialog. In edit
 * mode, non-order lists get an edit button, while order lists hide the button and show the
 * position's quantity in the old-price view. For non-order lists the cell also observes the
 * article itself, so that it can pass the price display unit to the price controller. setCellModel
 * rebinds only when a different model object arrives, and it detaches from the previous article
 * first.
 */
package com.pelmeria.sonepar.nl.component.catalog.tableviewcells;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.PriceDisplayUnitController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController;

public class SoneparNLListPositionCell implements Cell, ArticleObserver {

    /**
     * The model is compared by reference in setCellModel, so passing the same object again does
     * nothing.
     */
    private PositionCellModel _model;
    private View _view;
    private final Context _context;
    private CellConfiguration _config;
    private ArticleIconController _iconController;
    private ArticleNameController _nameController;
    private final SoneparNLArticleNumberWithSupplierController _articleNumberController;
    /**
     * This stays null for order lists in edit mode; every use is null-checked.
     */
    private ArticleButton _articleButton;
    /**
     * This is non-null only for order lists in edit mode.
     */
    private QuantityController _quantityController;
    /**
     * Both price controllers stay null for order lists. The code reaches them only under a
     * non-order-list check or a null check.
     */
    private SimplePriceController _priceController;
    private PriceDisplayUnitController _priceDisplayUnitController;
    private CheckBoxController _checkBoxController;

    @SuppressLint("InflateParams")
    public SoneparNLListPositionCell(Context context, EventHandler eventHandler, CellConfiguration config) {
        _context = context;
        // _config must be set before isOrderList runs later in this constructor, because
        // isOrderList reads it.
        _config = config;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_article, null);

        ViewGroup iconFrame = (ViewGroup) view.findViewById(R.id.icon_frame);
        ViewGroup buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView oldPrice = (TextView) view.findViewById(R.id.old_price);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView number = (TextView) view.findViewById(R.id.number);
        TextView priceDisplayUnit = (TextView) view.findViewById(R.id.price_display_unit);

        _iconController = Factory.instance.create(ArticleIconController.class, context);
        _iconController.init(iconFrame);

        _nameController = new ArticleNameController(context, name);
        // An unavailable article shows the invalid_position string in place of a name.
        _nameController.setArticleUnavailableStringId(R.string.invalid_position);

        _articleNumberController = new SoneparNLArticleNumberWithSupplierController(number);

        // The strategy stays null for order lists in edit mode, so the guard below skips tracking
        // setup for them.
        ArticleButtonClickStrategy clickStrategy = null;
        // Mode 1: edit mode
        if (config.getMode() == CellConfiguration.MODE_EDIT) {
            if (!isOrderList()) {
                _articleButton = new ListPositionEditButton(context, buttonFrame);
                clickStrategy = new EditPositionStrategy();
            } else {
                // The button frame is hidden, and the old-price view is reused to display the
                // quantity.
                buttonFrame.setVisibility(View.GONE);
                _quantityController = new QuantityController(oldPrice);
            }
        } else {
            // The button comes from an overridable method, so a subclass can supply a different
            // ArticleButtonBase.
            _articleButton = createListPositionButton(context, buttonFrame);
            clickStrategy = new AddToBasketDialogStrategy();
        }
        if (_articleButton != null && clickStrategy != null) {
            clickStrategy.setTrackInfo(config.getTrackCategory(), config.getTrackContext());
            _articleButton.setClickStrategy(clickStrategy);
        }

        if (!isOrderList()) {
            _priceController = Factory.instance.create(SimplePriceController.class, context);
            _priceController.setPriceView(price);
            _priceController.setOldPriceView(oldPrice);

            _priceDisplayUnitController = Factory.instance.create(PriceDisplayUnitController.class, context);
            _priceDisplayUnitController.setTextView(priceDisplayUnit);
        }

        ViewGroup checkBoxFrame = (ViewGroup) view.findViewById(R.id.checkbox_frame);
        if (checkBoxFrame != null) {
            _checkBoxController = new CheckBoxController(context, checkBoxFrame);
            // The checkbox appears only in edit mode, for every list type that has the frame.
            _checkBoxController.setCheckBoxVisible(config.getMode() == CellConfiguration.MODE_EDIT);
        }

        // Order lists use the compact basket-style height. The unit-price row is null-checked, but
        // the inner view is not, so it must exist in the layout.
        if (isOrderList()) {
            View unitPriceRow = view.findViewById(R.id.unit_price_row);
            if (unitPriceRow != null) {
                unitPriceRow.setVisibility(View.GONE);
            }

            view.findViewById(R.id.inner).getLayoutParams().height =
                    context.getResources().getDimensionPixelSize(R.dimen.smallPositionCellHeight);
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

        // Only rebind when the model actually changes.
        if (_model != cellModel) {

            // Only non-order lists ever register this cell as an observer, so the same condition
            // guards removal. Removal must happen before _model is replaced, while the old article
            // can still be reached.
            if (!isOrderList() && _model != null) {
                ((StandardArticlePosition)_model.getPosition()).getArticleObservable().removeObserver(this);
            }

            _model = (PositionCellModel) cellModel;
            StandardArticlePosition position = (StandardArticlePosition) _model.getPosition();
            Article.Observable article = position.getArticleObservable();

            if (!isOrderList()) {
                // The cell registers alongside its controllers so that it can update the price
                // display unit.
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

            if (_articleButton != null) {
                _articleButton.setArticle(article);
                _articleButton.setPosition(position);
            }

            if (!isOrderList()) {
                // The price is loaded from the article here, whereas the basket cell loads it from
                // the position.
                Price.Observable price = article.loadPrice();
                _priceController.setPrice(price);
            } else if (_quantityController != null) {
                // Only order lists in mode 1 have a quantity controller.
                _quantityController.setPosition(position);
            }
        }
    }

    // endregion


    // region ArticleObserver implementation

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {

        // Clears the display unit when the article cannot be loaded. The guard covers order lists,
        // where no price controller exists.
        if (_priceController != null) {
            _priceController.setPriceDisplayUnit(null);
        }
    }

    @Override
    public void onArticleUpdated(Article article) {


        // For example, a StandardArticle's price display unit is copied into the price controller;
        // any other article type leaves the unit unchanged.
        if (article instanceof StandardArticle) {
            if (_priceController != null) {
                _priceController.setPriceDisplayUnit(((StandardArticle) article).getPriceDisplayUnit());
            }
        }
    }

    // endregion

    protected Context getContext() { return _context; }

    @NonNull
    protected ArticleButtonBase createListPositionButton(Context context, ViewGroup buttonFrame) {
        return new ListPositionButton(context, buttonFrame);
    }

    // List type 16: order list
    protected boolean isOrderList() {
        return _config.getListType() == CellConfiguration.LIST_TYPE_ORDER;
    }

    private void setView(View view) { _view = view; }

    /**
     * Writes a position's quantity into a TextView as plain text. The ObservableSwapper holds the
     * current position, with this controller as its observer.
     */
    private static class QuantityController implements PositionObserver {

        @NonNull
        private final TextView _quantityView;

        @NonNull
        private final ObservableSwapper<Position, PositionObserver> _positionSwapper;

        public QuantityController(@NonNull TextView quantityView) {
            _quantityView = quantityView;
            _positionSwapper = new ObservableSwapper<>(this);
        }

        // region Position Observer path
        @Override
        public void onPositionUnavailable(Ident positionId, int httpStatus, int errorCode) {
            // An unavailable position shows an empty string, not a zero.
            _quantityView.setText("");
        }

        @Override
        public void onPositionUpdated(Position position) {
            // For example, a quantity of 3 is shown as "3".
            _quantityView.setText(String.valueOf(position.getQuantity()));
        }
        // endregion

        private void setPosition(@Nullable Position position) {
            // The swapper receives the new position, which may be null, so the controller keeps no
            // reference of its own.
            _positionSwapper.swapAndNotify(position);
        }
    }
}
