/*
 * Builds the row shown for an article in the article-detail list. The constructor inflates the
 * detail layout, finds the icon frame, the button frame and four text views, and gives each one
 * its own controller. setCellModel casts the model to StandardArticle and hands that article's
 * single observable to every controller and to the button, so rebinding a reused cell only changes
 * which article they show. The event handler is given to the icon controller at construction, and
 * setEventHandler later replaces it there and nowhere else.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells;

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
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.SalesUnitController;

public class WHArticleDetailCell implements Cell, EventSource {

    private View _view;
    private Context _context;
    private CellConfiguration _config;

    /**
     * Holds the article that was bound last; setCellModel sets it and reads its observable right
     * away.
     */
    private StandardArticle _model;

    private ArticleDetailIconController _iconController;
    private ArticleNumberController _numberController;
    private SalesUnitController _unitController;
    private ArticleBrandController _brandController;
    private SupplierArticleNumberController _supplierArticleNumberController;

    private ArticleButton _articleButton;

    /**
     * The layout is inflated without a parent, so the root's layout attributes are not applied
     * until the list attaches the view; the annotation turns off the lint warning about this.
     */
    @SuppressLint("InflateParams")
    public WHArticleDetailCell(Context context, EventHandler eventHandler, CellConfiguration config) {
        _context = context;
        _config = config;

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_article_detail, null);

        ViewGroup iconFrame = (ViewGroup) view.findViewById(R.id.icon_frame);
        ViewGroup buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);

        TextView numberView = (TextView) view.findViewById(R.id.number);
        TextView unitView = (TextView) view.findViewById(R.id.unit);
        TextView brandView = (TextView) view.findViewById(R.id.brand);
        TextView supplierArticleNumberView = (TextView) view.findViewById(R.id.supplier_article_number);

        _iconController = new ArticleDetailIconController(context, iconFrame, eventHandler);
        _numberController = new ArticleNumberController(context, numberView);
        _unitController = new SalesUnitController(context, unitView);
        _brandController = new ArticleBrandController(context, brandView);
        _supplierArticleNumberController = new SupplierArticleNumberController(context, supplierArticleNumberView);

        _articleButton = new ArticleDetailButton(_context, buttonFrame);
        ArticleButtonClickStrategy clickStrategy = new AddToBasketDialogStrategy();
        // The tracking category and context come from the configuration once, at construction, so
        // config must not be null and later changes to it do not reach this strategy.
        clickStrategy.setTrackInfo(_config.getTrackCategory(), _config.getTrackContext());
        _articleButton.setClickStrategy(clickStrategy);

        setView(view);

    }

    @Override
    public View getView() {
        return _view;
    }

    //----------------------------------------------------------------------------------------------
    // Handling cell reuse
    //----------------------------------------------------------------------------------------------

    @Override
    public void setCellModel(Object cellModel) {
        // Any model that is not a StandardArticle throws ClassCastException here, and a null model
        // fails on the next line. This method has no same-model check, so rebinding the same
        // article passes it to all controllers again.
        _model = (StandardArticle) cellModel;

        // All the controllers and the button share this one observable, so they always show the
        // same article.
        Article.Observable articleObservable = _model.getObservable();

        _iconController.setArticle(articleObservable);

        _numberController.setArticle(articleObservable);
        _unitController.setArticle(articleObservable);
        _brandController.setArticle(articleObservable);
        _supplierArticleNumberController.setArticle(articleObservable);
        _articleButton.setArticle(articleObservable);

    }

    @Override
    public void setEventHandler(@Nullable EventHandler eventHandler) {
        // Only the icon controller gets the new handler; the annotation allows null.
        _iconController.setEventHandler(eventHandler);
    }

    private void setView(View view) {
        _view = view;
    }

}
