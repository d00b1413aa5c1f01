/*
 * Phone options menu for article detail. When the hasExportArticleButton flag is set, it adds an
 * always-visible export action, tinted through the toolbar's context. Selecting it builds an
 * export dialog from the factory. The dialog gets the current article and article detail models
 * plus the stored event handler and intent. The setters must run before the menu is prepared or
 * the action is selected.
 */
package com.pelmeria.wholesale.component.catalog.articledetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.pelmeria.android.App;
import com.pelmeria.android.component.catalog.articledetail.ArticleDetailMenuController;
import com.pelmeria.android.component.catalog.export.ArticleExportDialog;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.android.util.ActionBarUtil;
import com.pelmeria.utils.common.IfxAssert;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;

@Product(
    productId = ArticleDetailMenuController.class,
    path = "commerce/wholesale",
    formFactor = FormFactor.PHONE
)
public class DefaultWHPhoneArticleDetailMenuController implements ArticleDetailMenuController {
    @Inject
    private ComponentFactory _factory;
    private Article.Observable _articleObservable;
    private ArticleDetail.Observable _articleDetailObservable;
    private Intent _intent;
    private EventHandler _eventHandler;
    private Toolbar _toolbar;
    /**
     * Same id is used when adding the menu item and when matching the selection.
     */
    protected static final int MENU_EXPORT = 202;

    @Override
    public void setEventHandler(EventHandler eventHandler) {
        _eventHandler = eventHandler;
    }

    @Override
    public void setToolbar(@Nullable Toolbar toolbar) {
        _toolbar = toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case MENU_EXPORT:
                showExportDialog();
                break;
            default:
                // Unknown ids fail in debug builds and return false, leaving the selection
                // unhandled.
                IfxAssert.debugFail("invalid menu item id: " + item.getItemId());
                return false;
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Configuration flag decides whether the export action exists at all.
        if (App.getInstance().getConfigBool(R.bool.hasExportArticleButton)) {
            // Requires a toolbar to have been set, since its context tints the icon.
            Drawable icon = ActionBarUtil.getTintedActionMenuIcon(_toolbar.getContext(), R.drawable.export);
            menu.add(Menu.NONE, MENU_EXPORT, 0, R.string.export).setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public void setArticle(Article.Observable obj) {
        _articleObservable = obj;
    }

    @Override
    public void setArticleDetail(ArticleDetail.Observable obj) {
        _articleDetailObservable = obj;
    }

    @Override
    public void setIntent(@Nullable Intent intent) {
        _intent = intent;
    }

    protected void showExportDialog() {
        ArticleExportDialog dialog = createExportDialog();
        dialog.show();
    }

    @NonNull
    protected ArticleExportDialog createExportDialog() {
        // Models are read at click time, so the dialog gets the latest state; both observables
        // must have been set.
        Article article = _articleObservable.getModel();
        ArticleDetail articleDetail = _articleDetailObservable.getModel();
        ArticleExportDialog dialog = _factory.create(ArticleExportDialog.class);
        dialog.setEventHandler(_eventHandler);
        dialog.setArticle(article);
        dialog.setArticleDetail(articleDetail);
        // The stored intent may be null, as setIntent allows.
        dialog.setIntent(_intent);

        return dialog;
    }
}
