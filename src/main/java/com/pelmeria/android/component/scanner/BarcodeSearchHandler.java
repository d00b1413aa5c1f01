/*
 * Claims every barcode that is not a QR code and searches for its value after the transformer has
 * changed it. When the search callback has hits, the article of the first hit is loaded and an
 * observer waits for it. An update fires an open-article event. A null or empty result, or an
 * unavailable article, shows a short "not found" toast. Either way the delegate's clearResult ends
 * the handling, so the scanner takes barcodes again.
 */
package com.pelmeria.android.component.scanner;

import android.content.Context;
import android.widget.Toast;

import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.ifxshop.R;

/**
 * Takes the barcodes that stand for an article (every symbology but QR codes): searches for the
 * transformed value and opens the best article found, or says that none was found.
 */
public class BarcodeSearchHandler implements BarcodeHandler {

    private final SearchEngine _searchEngine;
    private final BarcodeTransformer _transformer;
    private final EventHandler _eventHandler;
    private final Context _context;

    public BarcodeSearchHandler(SearchEngine searchEngine, BarcodeTransformer transformer, EventHandler eventHandler, Context context) {
        _searchEngine = searchEngine;
        _transformer = transformer;
        _eventHandler = eventHandler;
        _context = context;
    }

    @Override
    public boolean handleBarcode(Barcode barcode, BarcodeHandlerDelegate delegate) {
        // Returning false declines QR codes, so the chain can offer them to a later handler.
        if (barcode.getType() == Barcode.TYPE_QR_CODE) {
            return false;
        }
        // The search answers later in a callback, but the barcode is claimed at once. The delegate
        // is cleared only in that callback, so the scanner keeps this barcode shown until then.
        _searchEngine.searchMatch(_transformer.transform(barcode).getValue(), result -> {
            // Per SearchEngine, null means there was nothing to search or the search failed; both
            // count as not found, like zero hits.
            if (result == null || result.getHits().isEmpty()) {
                notFound(delegate);
            } else {
                // Only the first hit is opened, in the order the result holds its hits; this
                // handler does not sort them.
                openArticle(result.getHits().get(0), delegate);
            }
        });
        return true;
    }

    private void openArticle(SearchResult.Hit hit, BarcodeHandlerDelegate delegate) {
        Article article = Article.loadSynchronously(hit.getArticleId());
        article.addObserver(new ArticleObserver() {
            @Override
            public void onArticleUpdated(Article updated) {
                // The observer removes itself on its first callback, so an article opens only once
                // and the observer does not stay registered.
                article.removeObserver(this);
                _eventHandler.handleEvent(new OpenArticleEvent(updated));
                // The result is cleared after the event has been handed on, so the scanner resumes
                // scanning.
                delegate.clearResult();
            }

            @Override
            public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
                article.removeObserver(this);
                notFound(delegate);
            }
        }, true);
    }

    private void notFound(BarcodeHandlerDelegate delegate) {
        Toast.makeText(_context, R.string.scanner_article_not_found, Toast.LENGTH_SHORT).show();
        delegate.clearResult();
    }
}
