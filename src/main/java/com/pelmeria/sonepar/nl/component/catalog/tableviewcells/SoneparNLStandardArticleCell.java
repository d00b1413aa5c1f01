/*
 * Shows one standard article as a list row. The constructor inflates the row layout and gives its
 * views to controllers for the icon, name, article number with supplier, price display unit,
 * basket button and price. setCellModel binds a StandardArticle by passing its observable to each
 * controller and its loaded price observable to the price controller. It also registers the cell
 * as the article's observer, so later updates keep the price controller's display unit current.
 * The basket button opens an add-to-basket dialog tagged with the configuration's tracking
 * category and context.
 */
package com.pelmeria.sonepar.nl.component.catalog.tableviewcells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.android.component.catalog.tableviewcells.article.ArticleNameController;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.DefaultArticleButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.AddToBasketDialogStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.ArticleButtonClickStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.icon.ArticleIconController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.PriceDisplayUnitController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController;

public class SoneparNLStandardArticleCell implements Cell, ArticleObserver {
    private View _view;
    private StandardArticle _model;
    private ArticleNameController _nameController;
    private PriceDisplayUnitController _priceDisplayUnitController;
    private final SoneparNLArticleNumberWithSupplierController _articleNumberController;
    private ArticleIconController _iconController;
    protected ArticleButton _articleButton;
    private SimplePriceController _priceController;

    /**
     * The row is inflated without a parent, so layout params on the layout's root element are not
     * applied; the annotation silences that lint warning.
     */
    @SuppressLint("InflateParams")
    public SoneparNLStandardArticleCell(Context context, EventHandler eventHandler, CellConfiguration cellConfiguration) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_article, null);

        ViewGroup iconFrame = (ViewGroup) view.findViewById(R.id.icon_frame);
        ViewGroup buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);
        TextView priceTextView = (TextView) view.findViewById(R.id.price);
        TextView oldPriceTextView = (TextView) view.findViewById(R.id.old_price);
        TextView nameTextView = (TextView) view.findViewById(R.id.name);
        TextView articleNumberTextView = (TextView) view.findViewById(R.id.number);
        TextView priceDisplayUnitTextView = (TextView) view.findViewById(R.id.price_display_unit);

        // Icon, price display unit and price controllers come from the shared Factory instance
        // rather than constructors, and each receives its views before any article is bound.
        _iconController = Factory.instance.create(ArticleIconController.class, context);
        _iconController.init(iconFrame);

        _nameController = new ArticleNameController(context, nameTextView);
        _articleNumberController = new SoneparNLArticleNumberWithSupplierController(articleNumberTextView);

        _priceDisplayUnitController = Factory.instance.create(PriceDisplayUnitController.class, context);
        _priceDisplayUnitController.setTextView(priceDisplayUnitTextView);

        _articleButton = new DefaultArticleButton(context, buttonFrame);
        ArticleButtonClickStrategy addToBasketDialogStrategy = new AddToBasketDialogStrategy();
        addToBasketDialogStrategy.setTrackInfo(cellConfiguration.getTrackCategory(), cellConfiguration.getTrackContext());
        _articleButton.setClickStrategy(addToBasketDialogStrategy);

        _priceController = Factory.instance.create(SimplePriceController.class, context);
        _priceController.setPriceView(priceTextView);
        _priceController.setOldPriceView(oldPriceTextView);

        setView(view);
    }

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void setCellModel(Object model) {
        // Rebinding the same article does nothing, so the cell is not registered twice as an
        // observer and the controllers are not reset.
        if (_model != model) {
            if (_model != null) {
                // Detaching from the previous article stops its updates from reaching this cell
                // once it shows another article.
                _model.removeObserver(this);
            }

            // The model must be a non-null StandardArticle: any other type fails the cast, and
            // null fails at addObserver.
            _model = (StandardArticle) model;
            _model.addObserver(this, true);

            Article.Observable observable = _model.getObservable();

            _iconController.setArticle(observable);
            _nameController.setArticle(observable);
            _articleButton.setArticle(observable);
            _priceDisplayUnitController.setArticle(observable);
            _articleNumberController.setArticle(observable);
            // The price is loaded only after the other controllers are bound, and its observable
            // goes to the price controller, which already holds both price views.
            Price.Observable priceObservable = observable.loadPrice();

            _priceController.setPrice(priceObservable);
        }
    }

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
        // An unavailable article clears the unit; httpStatus and errorCode are not used.
        _priceController.setPriceDisplayUnit(null);
    }

    @Override
    public void onArticleUpdated(Article article) {
        // Updates for other article types leave the price display unit unchanged.
        if (article instanceof StandardArticle) {
            _priceController.setPriceDisplayUnit(((StandardArticle) article).getPriceDisplayUnit());
        }
    }

    private void setView(View view) {
        _view = view;
    }
}
