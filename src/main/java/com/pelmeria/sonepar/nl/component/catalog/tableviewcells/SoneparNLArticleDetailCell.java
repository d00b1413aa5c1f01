/*
 * Builds the row view for a standard article in the article-detail list. The constructor inflates
 * the detail layout once, finds the icon frame, the button frame and four text fields, and hands
 * each one to its own controller. setCellModel then binds every one of those controllers to the
 * same article observable, taken from the StandardArticle model, so each controller fills its own
 * part of the row. The event handler reaches only the icon controller, both at construction and
 * later through setEventHandler. The article button gets an add-to-basket dialog strategy that
 * carries the configuration's tracking category and context.
 */
package com.pelmeria.sonepar.nl.component.catalog.tableviewcells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.android.component.catalog.tableviewcells.article.ArticleBrandController;
import com.pelmeria.android.component.catalog.tableviewcells.article.ArticleNumberController;
import com.pelmeria.android.component.catalog.tableviewcells.article.SupplierArticleNumberController;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleDetailButton;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.AddToBasketDialogStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.articlebuttonclick.ArticleButtonClickStrategy;
import com.pelmeria.android.component.catalog.tableviewcells.icon.ArticleDetailIconController;
import com.pelmeria.android.component.common.tableviewcells.Cell;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.event.EventSource;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.sonepar.nl.R;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.SalesUnitController;

public class SoneparNLArticleDetailCell implements Cell, EventSource {

    /**
     * Last model passed to setCellModel. It stays null until the first bind and is not read
     * elsewhere in this class.
     */
    private StandardArticle _model;
    private View _view;
    private Context _context;
    /**
     * The configuration is read only in the constructor, to supply the tracking info for the click
     * strategy.
     */
    private CellConfiguration _config;
    private ArticleDetailIconController _iconController;
    private ArticleNumberController _numberController;
    private SalesUnitController _unitController;
    private ArticleBrandController _brandController;
    private SupplierArticleNumberController _supplierArticleNumberController;
    private ArticleButton _articleButton;

    @SuppressLint("InflateParams")
    public SoneparNLArticleDetailCell(Context context, EventHandler eventHandler, CellConfiguration config) {

        _context = context;
        _config = config;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, which is why the lint warning is suppressed.
        // The view stays unattached until the list places the result of getView.
        View view = inflater.inflate(R.layout.list_item_article_detail, null);

        // Each lookup is cast to the type its controller expects. If an id is absent from the
        // layout, the controller receives null.
        ViewGroup iconFrame = (ViewGroup) view.findViewById(R.id.icon_frame);
        ViewGroup buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);
        TextView number = (TextView) view.findViewById(R.id.number);
        TextView unit = (TextView) view.findViewById(R.id.unit);
        TextView brand = (TextView) view.findViewById(R.id.brand);
        TextView supplierArticleNumber = (TextView) view.findViewById(R.id.supplier_article_number);

        // Only the icon controller gets the event handler. The text controllers take just the
        // context and their view.
        _iconController = new ArticleDetailIconController(context, iconFrame, eventHandler);
        _numberController = new ArticleNumberController(context, number);
        _unitController = new SalesUnitController(context, unit);
        _brandController = new ArticleBrandController(context, brand);
        _supplierArticleNumberController = new SupplierArticleNumberController(context, supplierArticleNumber);
        _articleButton = new ArticleDetailButton(_context, buttonFrame);
        // Tracking info is set on the strategy before the strategy is handed to the button, so the
        // button never holds a strategy without it.
        ArticleButtonClickStrategy clickStrategy = new AddToBasketDialogStrategy();
        clickStrategy.setTrackInfo(_config.getTrackCategory(), _config.getTrackContext());
        _articleButton.setClickStrategy(clickStrategy);

        // The view is stored only after every controller is wired, so getView returns a fully
        // prepared row.
        setView(view);
    }

    // region Cell implementation

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void setCellModel(Object cellModel) {

        // A model that is not a StandardArticle throws ClassCastException here. A null model fails
        // on the next line, when getObservable is called on it.
        _model = (StandardArticle) cellModel;
        // One observable is shared by the icon, the four text controllers and the button, so all
        // of them follow the same article.
        Article.Observable article = _model.getObservable();

        _iconController.setArticle(article);

        _numberController.setArticle(article);
        _unitController.setArticle(article);
        _brandController.setArticle(article);
        _supplierArticleNumberController.setArticle(article);
        _articleButton.setArticle(article);
    }

    @Override
    public void setEventHandler(@Nullable EventHandler eventHandler) {
        // Only the icon controller is updated, and a null handler is allowed. The button and text
        // controllers keep whatever they were built with.
        _iconController.setEventHandler(eventHandler);
    }

    private void setView(View view) { _view = view; }

    // endregion
}
