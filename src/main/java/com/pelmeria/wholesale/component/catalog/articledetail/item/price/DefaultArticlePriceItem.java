package com.pelmeria.wholesale.component.catalog.articledetail.item.price;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Article detail item that shows the gross and net price of the attached article.
 */
@Product(path = "commerce/wholesale", productId = ArticlePriceItem.class)
public class DefaultArticlePriceItem implements ArticlePriceItem, ComponentAssembly, ArticleObserver {

  private FrameLayoutUI _container;
  private GrossNetPriceController _grossNetPriceController;

  /**
   * View derived from Component or Widget. Usually called
   * to get a View in order to assemble it into a layout
   */
  @NonNull
  @Override
  public View getView() {
    return _container.getRoot();
  }

  @Override
  public void setModel(@NonNull PriceModel model) {
    // Register for article updates before reading the price, so unit changes that arrive
    // afterwards still reach the controller.
    model.article.addObserver(this, true);
    // The price is set only here. Later article updates and unavailability change only the display
    // unit, never the price.
    _grossNetPriceController.setPrice(model.article.loadPrice().getUnsafeModel());
  }

  /**
   * This method gets called by a ComponentFactory when a component is actually requested.
   *
   * @param componentFactory the Assembly's container
   * @param context          a context object that can be used to inspect the parent widget (if any)
   */
  @Override
  public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
    _container = componentFactory.create(FrameLayoutUI.class);
    FrameLayoutStyle containerStyle = componentFactory.create(FrameLayoutStyle.class);
    // The white container spans the full parent width.
    containerStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    containerStyle.setBackgroundColor(Color.WHITE);

    // All four sides take the theme's default padding.
    Padding defaultPadding = AppTheme.getDefaultPadding();
    containerStyle.setPaddingTop(defaultPadding.top);
    containerStyle.setPaddingBottom(defaultPadding.bottom);
    containerStyle.setPaddingLeft(defaultPadding.left);
    containerStyle.setPaddingRight(defaultPadding.right);
    _container.applyStyle(containerStyle);

    _grossNetPriceController = componentFactory.create(GrossNetPriceController.class);
    _container.addChild(_grossNetPriceController.getComponent());
  }

  /**
   * An unavailable article clears the unit to null. The last price stays shown.
   */
  @Override
  public void onArticleUnavailable(Ident32 articleId, int httpStatus, int errorCode) {
    _grossNetPriceController.setPriceDisplayUnit(null);
  }

  /**
   * Only a StandardArticle carries a price display unit. Any other article type clears it to null.
   */
  @Override
  public void onArticleUpdated(Article article) {
    Unit unit = article instanceof StandardArticle
      ? ((StandardArticle) article).getPriceDisplayUnit() : null;

    _grossNetPriceController.setPriceDisplayUnit(unit);
  }
}
