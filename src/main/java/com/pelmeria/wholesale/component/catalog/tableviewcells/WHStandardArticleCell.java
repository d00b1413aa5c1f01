/*
 * Builds one catalog list row for a standard article and keeps it bound to whichever article is
 * assigned to it. The constructor inflates the row layout, finds its sub-views and gives each one
 * a controller: icon, name, article number, price display unit, article button and price.
 * setCellModel hands the article's observable to these controllers and the loaded price observable
 * to the price controller. The cell also observes the article itself so it can pass the price
 * display unit on to the price controller. The constructor must finish before setCellModel,
 * because setCellModel uses every controller the constructor creates.
 */
package com.pelmeria.wholesale.component.catalog.tableviewcells;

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
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.PriceDisplayUnitController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.article.WHArticleNumberController;
import com.pelmeria.wholesale.component.catalog.tableviewcells.price.SimplePriceController;

public class WHStandardArticleCell implements Cell, ArticleObserver
{
    private StandardArticle _model;
    private View _view;
    private ArticleIconController _iconController;
    private ArticleNameController _nameController;
    private final WHArticleNumberController _articleNumberController;
    private PriceDisplayUnitController _priceDisplayUnitController;
    protected ArticleButton _articleButton;
    private SimplePriceController _priceController;


    /**
     * Lint flags inflating a layout with a null parent; the annotation silences that warning for
     * the inflate call below.
     */
    @SuppressLint("InflateParams")
    public WHStandardArticleCell(Context context, EventHandler eventHandler, CellConfiguration cellConfig)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_article, null);
        ViewGroup iconFrame = (ViewGroup)view.findViewById(R.id.icon_frame);
        ViewGroup buttonFrame = (ViewGroup)view.findViewById(R.id.button_frame);
        TextView priceTextView = (TextView)view.findViewById(R.id.price);
        TextView oldPriceTextView = (TextView)view.findViewById(R.id.old_price);
        TextView nameTextView = (TextView)view.findViewById(R.id.name);
        TextView articleNumberTextView = (TextView)view.findViewById(R.id.number);
        TextView priceDisplayUnitTextView = (TextView)view.findViewById(R.id.price_display_unit);

        // The icon controller comes from the factory, and init attaches it to the icon frame
        // before any article is set.
        _iconController = Factory.instance.create(ArticleIconController.class, context);
        _iconController.init(iconFrame);

        _nameController = new ArticleNameController(context, nameTextView);
        _articleNumberController = new WHArticleNumberController(articleNumberTextView);
        _priceDisplayUnitController = Factory.instance.create(PriceDisplayUnitController.class, context);
        _priceDisplayUnitController.setTextView(priceDisplayUnitTextView);

        _articleButton = new DefaultArticleButton(context, buttonFrame);

        // The button gets an AddToBasketDialogStrategy as its click strategy, tagged with the
        // tracking category and context taken from cellConfig.
        ArticleButtonClickStrategy articleButtonClickStrategy = new AddToBasketDialogStrategy();

        articleButtonClickStrategy.setTrackInfo(cellConfig.getTrackCategory(), cellConfig.getTrackContext());
        _articleButton.setClickStrategy(articleButtonClickStrategy);

        _priceController = Factory.instance.create(SimplePriceController.class, context);
        _priceController.setPriceView(priceTextView);
        _priceController.setOldPriceView(oldPriceTextView);

        setView(view);
    }


    @Override
    public View getView()
    {
        return _view;
    }


    @Override
    public void setCellModel(Object cellModel)
    {
        // Rebinding only happens for a different instance, so passing the same article again
        // leaves all observers and views untouched.
        if (_model != cellModel)
        {
            // Detach from the previous article first; otherwise its later updates would still
            // reach this cell and overwrite the price display unit shown for the new one.
            if (_model != null) _model.removeObserver(this);

            // cellModel must be a StandardArticle, because any other type fails this cast with a
            // ClassCastException.
            _model = (StandardArticle) cellModel;
            _model.addObserver(this, true);

            // The same observable goes to every controller; WHArticleNumberController, for
            // example, drops its old subscription itself inside setArticle.
            Article.Observable articleObservable = _model.getObservable();

            _iconController.setArticle(articleObservable);
            _nameController.setArticle(articleObservable);
            _articleButton.setArticle(articleObservable);
            _priceDisplayUnitController.setArticle(articleObservable);
            _articleNumberController.setArticle(articleObservable);

            // The price controller is given only this price observable here, so the price display
            // unit reaches it through the observer callbacks below.
            Price.Observable priceObservable = articleObservable.loadPrice();

            _priceController.setPrice(priceObservable);
        }
    }


    private void setView(View view)
    {
        _view = view;
    }


    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode)
    {
        // When the article cannot be loaded, the price controller loses its display unit, so a
        // unit from an earlier state does not stay next to the price.
        _priceController.setPriceDisplayUnit(null);
    }


    @Override
    public void onArticleUpdated(Article article)
    {
        // Updates for any other Article subtype are ignored, and the last unit stays set.
        if(article instanceof StandardArticle)
        {
            Unit priceDisplayUnit = ((StandardArticle)article).getPriceDisplayUnit();
            _priceController.setPriceDisplayUnit(priceDisplayUnit);
        }
    }
}
