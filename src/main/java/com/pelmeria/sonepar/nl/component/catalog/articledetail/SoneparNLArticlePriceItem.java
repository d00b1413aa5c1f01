/*
 * Builds a white, padded frame holding a gross/net price controller, fills that controller with
 * the price loaded for the article's id, and keeps its price display unit in step with the
 * article. assemble must run before getView or setModel, because it creates both _container and
 * _grossNetPriceController. setModel registers this object as an observer of the article and then
 * hands the model from the loader to the controller. After that, the two observer callbacks only
 * change the display unit; the price itself is set once per setModel call.
 */
package com.pelmeria.sonepar.nl.component.catalog.articledetail;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmeria.android.component.catalog.articledetail.item.price.ArticlePriceItem;
import com.pelmeria.android.component.catalog.articledetail.item.price.PriceModel;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.article.ArticleObserver;
import com.pelmeria.android.model.shop.article.StandardArticle;
import com.pelmeria.android.resources.article.Unit;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.Padding;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.component.catalog.price.GrossNetPriceController;
import com.pelmeria.wholesale.model.shop.price.WHPriceLoader;

@Product(path = "commerce/wholesale/nl", productId = ArticlePriceItem.class)
public class SoneparNLArticlePriceItem implements ArticlePriceItem, ComponentAssembly, ArticleObserver {

    /**
     * Root frame; created in assemble and returned by getView, so getView before assemble returns
     * from a null field.
     */
    private FrameLayoutUI _container;
    /**
     * Shared by setModel and both observer callbacks; it exists only once assemble has run.
     */
    private GrossNetPriceController _grossNetPriceController;

    @Override
    @NonNull
    public View getView() {
        return _container.getRoot();
    }

    @Override
    public void setModel(@NonNull PriceModel model) {
        // The observer is registered before the price is set, so any callback it triggers also
        // needs assemble to have run.
        model.article.addObserver(this, true);
        WHPriceLoader loader = new WHPriceLoader(model.article.getArticleId());
        _grossNetPriceController.setPrice(loader.loadPrice().getUnsafeModel());
    }

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {

        _container = componentFactory.create(FrameLayoutUI.class);
        FrameLayoutStyle style = componentFactory.create(FrameLayoutStyle.class);

        style.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        style.setBackgroundColor(Color.WHITE);

        Padding defaultPadding = AppTheme.getDefaultPadding();
        style.setPaddingTop(defaultPadding.top);
        style.setPaddingBottom(defaultPadding.bottom);
        style.setPaddingLeft(defaultPadding.left);
        style.setPaddingRight(defaultPadding.right);

        // The style is applied only after all its values are set.
        _container.applyStyle(style);

        _grossNetPriceController = componentFactory.create(GrossNetPriceController.class);

        // The controller's component is the only child of the frame.
        _container.addChild(_grossNetPriceController.getComponent());
    }

    // --------------------------------------------------------------------------------------------
    // ArticleObserver
    // --------------------------------------------------------------------------------------------

    @Override
    public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
        // An unavailable article clears the unit in the same way as an article that is not a
        // StandardArticle.
        _grossNetPriceController.setPriceDisplayUnit(null);

    }

    @Override
    public void onArticleUpdated(Article article) {
        // Only a StandardArticle supplies a unit; any other Article type leaves null, which is
        // passed on unchanged.
        Unit displayUnit = null; // no units
        if (article instanceof StandardArticle) {
            displayUnit = ((StandardArticle) article).getPriceDisplayUnit(); // if has units
        }
        _grossNetPriceController.setPriceDisplayUnit(displayUnit);
    }
}
