/*
 * Tablet variant of the article detail item. When the hasExportArticleButton config flag is on, it
 * inserts an export button and nests the regular article button inside it. Event handlers reach
 * only that export button.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.item.article;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.catalog.articledetail.item.article.ArticleDetailItem;
import com.pelmeria.android.component.catalog.articledetail.item.article.DefaultArticleDetailItem;
import com.pelmeria.android.component.catalog.tableviewcells.articlebutton.ArticleDetailButton;
import com.pelmeria.android.event.EventSource;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;

@Product(formFactor = FormFactor.TABLET, path = "commerce/wholesale", productId = ArticleDetailItem.class)
public class DefaultTabletArticleDetailItem extends DefaultArticleDetailItem
    implements EventSource {

  private TabletArticleDetailExportButton _exportButton;

  /**
   * Events are wired only through the export button, which exists only when the flag is set.
   */
  @Override
  public void setEventHandler(@Nullable EventHandler handler) {
    // A handler set before createButton has created the export button is not stored, so it is
    // lost.
    if (_exportButton != null) {
      _exportButton.setEventHandler(handler);
    }
  }

  @Override
  protected ArticleDetailButton createButton(@NonNull ComponentFactory componentFactory, LinearLayoutUI linearLayoutUIParent) {
    // The flag is read from app config on each call. When it is set, the export button is added to
    // the given parent, and the parent is then swapped for the button's own vertical layout. The
    // base class therefore places its button below the export icon instead of beside it.
    if (needsExportButton()) {
      _exportButton = componentFactory.create(TabletArticleDetailExportButton.class);
      linearLayoutUIParent.addElement(_exportButton);
      linearLayoutUIParent = _exportButton.getLinearLayoutUI();
    }
    return super.createButton(componentFactory, linearLayoutUIParent);
  }

  private boolean needsExportButton() {
    return App.getInstance().getConfigBool(R.bool.hasExportArticleButton);
  }
}
