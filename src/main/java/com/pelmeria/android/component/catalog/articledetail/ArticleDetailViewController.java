package com.pelmeria.android.component.catalog.articledetail;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.catalog.articledetail.availability.cell.ArticleAvailabilityController;
import com.pelmeria.android.component.catalog.articledetail.item.article.ArticleDetailItem;
import com.pelmeria.android.component.catalog.articledetail.item.price.ArticlePriceItem;
import com.pelmeria.android.component.catalog.articledetail.item.price.PriceModel;
import com.pelmeria.android.component.catalog.event.OpenAvailabilityEvent;
import com.pelmeria.android.component.catalog.export.ArticleExportDialog;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.EventSource;
import com.pelmeria.android.event.events.ExportButtonClickedEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.android.model.shop.articledetail.ArticleDetailObserver;
import com.pelmeria.android.model.shop.stock.StockLoaderContext;
import com.pelmeria.android.model.shop.stock.StockLoaderFactory;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Padding;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.util.stock.StockHelper;
import com.pelmeria.android.util.stock.StockHelperListener;
import com.pelmeria.utils.componentfactory.Factory;

/**
 * The article detail screen: the article's item, its price section, its availability cell and its
 * description; on a phone the options menu of the {@link ArticleDetailMenuController} product. An
 * {@link ExportButtonClickedEvent} from an item opens the {@link ArticleExportDialog} product.
 * A tap on the availability cell, when its controller is enabled, raises an
 * {@link OpenAvailabilityEvent} with the article's stock id and the cell.
 * Intent extras: "articleId" (Ident32), "title", "trackContext", "fromPaperCatalog" (read by the
 * dialog).
 */
public class ArticleDetailViewController extends ViewControllerBase implements ArticleObserver, ArticleDetailObserver, StockHelperListener {

    public static final String EXTRA_ARTICLE_ID = "articleId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TRACK_CONTEXT = "trackContext";

    private Article.Observable _article;
    private ArticleDetail.Observable _articleDetail;
    private ArticleDetailMenuController _menuController;
    private ArticleAvailabilityController _availabilityController;
    private StockHelper _stockHelper;
    private TextView _description;

    @Override
    public void onCreate() {
        super.onCreate();
        Ident32 articleId = (Ident32) getIntent().getSerializableExtra(EXTRA_ARTICLE_ID);
        _article = Article.loadSynchronously(articleId).getObservable();
        _articleDetail = ArticleDetail.load(articleId);
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        if (!getApp().isTablet()) {
            _menuController = Factory.instance.create(ArticleDetailMenuController.class, getContext());
            _menuController.setToolbar(getNavigationBar());
            _menuController.setEventHandler(this);
            _menuController.setArticle(_article);
            _menuController.setArticleDetail(_articleDetail);
            _menuController.setIntent(getIntent());
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        LinearLayout sections = new LinearLayout(getContext());
        sections.setOrientation(LinearLayout.VERTICAL);

        ArticleDetailItem articleItem = Factory.instance.create(ArticleDetailItem.class, getContext());
        if (articleItem instanceof EventSource) {
            ((EventSource) articleItem).setEventHandler(this);
        }
        articleItem.setArticle(_article);
        sections.addView(articleItem.getView());

        ArticlePriceItem priceItem = Factory.instance.create(ArticlePriceItem.class, getContext());
        priceItem.setModel(new PriceModel(_article.getUnsafeModel()));
        sections.addView(priceItem.getView());

        _availabilityController = Factory.instance.create(ArticleAvailabilityController.class, getContext());
        View cell = _availabilityController.getCell().getRoot();
        cell.setBackgroundColor(Color.WHITE);
        cell.setOnClickListener(v -> {
            if (_availabilityController.isEnabled()) {
                OpenAvailabilityEvent event = new OpenAvailabilityEvent(_article.getUnsafeModel().getArticleId(), v);
                event.setTrackContext((TrackContext) getIntent().getSerializableExtra(EXTRA_TRACK_CONTEXT));
                handleEvent(event);
            }
        });
        sections.addView(cell);
        _stockHelper = Factory.instance.create(StockHelper.class, getContext());
        _stockHelper.setListener(this, false);
        _stockHelper.setStockLoader(Factory.instance.create(StockLoaderFactory.class)
                .createStockLoader(_article.getUnsafeModel().getArticleId(), StockLoaderContext.ARTICLE_DETAIL));
        onAvailabilityChanged(_stockHelper);

        _description = new TextView(getContext());
        Padding padding = AppTheme.getDefaultPadding();
        _description.setPadding(StyleUtil.dpToPixel(padding.left), StyleUtil.dpToPixel(padding.top),
                StyleUtil.dpToPixel(padding.right), StyleUtil.dpToPixel(padding.bottom));
        sections.addView(_description);

        _article.addObserver(this, true);
        _articleDetail.addObserver(this, true);

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(sections);
        return scrollView;
    }

    /**
     * Opens the article's action dialog on an {@link ExportButtonClickedEvent}.
     */
    @Override
    public boolean handleEvent(Event event) {
        if (event instanceof ExportButtonClickedEvent) {
            showExportDialog();
            return true;
        }
        return super.handleEvent(event);
    }

    protected void showExportDialog() {
        ArticleExportDialog dialog = Factory.instance.create(ArticleExportDialog.class, getContext());
        dialog.setEventHandler(this);
        dialog.setArticle(_article.getModel());
        dialog.setArticleDetail(_articleDetail.getModel());
        dialog.setIntent(getIntent());
        TrackContext trackContext = (TrackContext) getIntent().getSerializableExtra(EXTRA_TRACK_CONTEXT);
        if (trackContext != null) {
            dialog.setTrackContext(trackContext);
        }
        dialog.show();
    }

    // region Menu

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return _menuController != null && _menuController.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return _menuController != null && _menuController.onOptionsItemSelected(item);
    }

    // endregion

    // region Observers

    @Override
    public void onAvailabilityChanged(StockHelper stockHelper) {
        Article article = _article.getUnsafeModel();
        _availabilityController.updateView(article.isAvailable() && article.isLocked(), stockHelper);
    }

    @Override
    public void onArticleUpdated(Article article) {
        setTitle(article.getName());
    }

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
    }

    @Override
    public void onArticleDetailUpdated(ArticleDetail articleDetail) {
        _description.setText(articleDetail.getDescription());
    }

    @Override
    public void onArticleDetailUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
        _description.setText(null);
    }

    // endregion
}
