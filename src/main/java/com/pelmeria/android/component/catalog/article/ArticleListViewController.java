package com.pelmeria.android.component.catalog.article;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellAdapter;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellFactory;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles in the cells of the {@link CatalogCellFactory} product; a tap opens the article.
 * Intent extras: "articleIds" (Ident32[]), "listType" (1: the article detail list), "title",
 * "trackContext".
 */
public class ArticleListViewController extends ViewControllerBase implements AdapterView.OnItemClickListener {

    public static final String EXTRA_ARTICLE_IDS = "articleIds";
    public static final String EXTRA_LIST_TYPE = "listType";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TRACK_CONTEXT = "trackContext";

    private CatalogCellAdapter _adapter;
    private int _listType;

    @Override
    public void onCreate() {
        super.onCreate();
        _listType = getIntent().getIntExtra(EXTRA_LIST_TYPE, 0);
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        ListView list = new ListView(getContext());
        CatalogCellFactory cellFactory = Factory.instance.create(CatalogCellFactory.class, getContext());
        cellFactory.init(getContext(), this, new CellConfiguration(_listType, 0, null, getTrackContext()), 0);
        _adapter = new CatalogCellAdapter(cellFactory);
        list.setAdapter(_adapter);
        if (_listType != CellConfiguration.LIST_TYPE_ARTICLE_DETAIL) {
            list.setOnItemClickListener(this);
        }
        List<StandardArticle> articles = new ArrayList<>();
        Ident32[] articleIds = (Ident32[]) getIntent().getSerializableExtra(EXTRA_ARTICLE_IDS);
        if (articleIds != null) {
            for (Ident32 articleId : articleIds) {
                Article article = Article.loadSynchronously(articleId);
                if (article instanceof StandardArticle) {
                    articles.add((StandardArticle) article);
                }
            }
        }
        _adapter.setItems(articles);
        return list;
    }

    @Nullable
    protected TrackContext getTrackContext() {
        return (TrackContext) getIntent().getSerializableExtra(EXTRA_TRACK_CONTEXT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OpenArticleEvent event = new OpenArticleEvent((Article) _adapter.getItem(position));
        event.setTrackContext(getTrackContext());
        handleEvent(event);
    }
}
