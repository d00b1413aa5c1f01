/*
 * Builds and shows a pick-list dialog of actions for one article: start a new position list, add
 * to an existing list, share by email, or move between the assortment and the paper catalog. The
 * caller first passes in the article, its detail, the event handler, the tracking context and
 * category, the share flag and the launching intent. show then builds the menu from those values
 * and from the signed-in user's permissions and lists. A click maps the tapped row back to its
 * menu id, runs the matching action, and posts a tracking event through the same event handler
 * that receives the navigation events.
 */
package com.pelmeria.wholesale.component.catalog.export;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.pelmeria.android.App;
import com.pelmeria.android.common.lists.ListItemAdapter;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.SimpleTextListItem;
import com.pelmeria.android.component.catalog.event.ReconstructArticleEvent;
import com.pelmeria.android.component.catalog.export.ArticleExportDialog;
import com.pelmeria.android.component.common.positionlists.ExtendListDialog;
import com.pelmeria.android.component.common.positionlists.NewListDialog;
import com.pelmeria.android.component.common.socialmedia.Email;
import com.pelmeria.android.component.common.socialmedia.MessageComposer;
import com.pelmeria.android.event.TrackActionEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.shop.articledetail.ArticleDetail;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.position.DefaultPositionFactory;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.event.ShowPaperCatalogSelectionEvent;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.android.papercatalog.resources.PaperCatalogReference;
import com.pelmeria.android.service.analytics.DefaultTrackAction;
import com.pelmeria.android.service.analytics.TrackCategory;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.android.util.CommunicationUtil;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Product(
        path = "commerce/wholesale",
        productId = ArticleExportDialog.class
)
public class DefaultArticleExportDialog implements DialogInterface.OnClickListener, ArticleExportDialog {
    /**
     * The ids of the menu items. onClick picks the action by the clicked item's id.
     */
    public static final int MENU_NEW_LIST = 201;
    public static final int MENU_EXTEND_LIST = 202;
    public static final int MENU_SHARE = 203;
    public static final int MENU_SHOW_IN_ASSORTMENT = 204;
    public static final int MENU_SHOW_IN_PDF_CATALOG = 205;

    /**
     * Injected by the component factory and used to build the dialogs, the row texts and the
     * toast.
     */
    @Inject
    protected Context _context;
    protected boolean _hideShareOption;
    protected EventHandler _eventHandler;
    protected List<ListItem> _menuItems;
    protected Article _article;
    protected ArticleDetail _articleDetail;
    /**
     * Shared by every instance. buildItem passes them so each row uses the platform's
     * select-dialog item layout with its text1 view.
     */
    protected static int _resId = android.R.layout.select_dialog_item;
    protected static int _textViewResId = android.R.id.text1;
    private TrackCategory _trackCategory;
    private TrackContext _trackContext;
    /**
     * Set by setIntent. It decides which of the two catalog navigation rows getListItems offers.
     */
    private boolean _openedFromPdfCatalog;

    @Override
    public void setEventHandler(@Nullable EventHandler eventHandler) {
        _eventHandler = eventHandler;
    }

    @Override
    public void setArticle(@Nullable Article article) {
        _article = article;
    }

    @Override
    public void setArticleDetail(@Nullable ArticleDetail articleDetail) {
        _articleDetail = articleDetail;
    }

    @Override
    public void setHideShareOption(boolean hideShareOption) {
        _hideShareOption = hideShareOption;
    }

    @Override
    public void setIntent(@Nullable Intent intent) {
        // Only the boolean extra "fromPaperCatalog" is read. A null intent, an intent without
        // extras, or a missing key all leave the flag false.
        if (intent != null) {
            Bundle intentExtras = intent.getExtras();
            this._openedFromPdfCatalog = intentExtras != null && intentExtras.getBoolean("fromPaperCatalog", false);
        } else {
            this._openedFromPdfCatalog = false;
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DefaultTrackAction trackAction = null;
        // which is the row position in the adapter, so it is looked up in _menuItems, the list
        // show built, to get the stable id. Positions shift when rows are omitted: without
        // CREATE_SHOPPINGLIST, for example, the extend-list row sits at position 0.
        switch((int) this._menuItems.get(which).getId()) {
            case MENU_NEW_LIST:
                this.addToNewList();
                trackAction = DefaultTrackAction.ExportToNewList;
                break;
            case MENU_EXTEND_LIST:
                this.extendList();
                trackAction = DefaultTrackAction.ExportToExistingList;
                break;
            case MENU_SHARE:
                this.shareArticle();
                trackAction = DefaultTrackAction.Share;
                break;
            case MENU_SHOW_IN_ASSORTMENT:
                this.showInAssortment();
                trackAction = DefaultTrackAction.OpenInAssortment;
                break;
            case MENU_SHOW_IN_PDF_CATALOG:
                this.showInPdfCatalog();
                trackAction = DefaultTrackAction.OpenInCatalog;
        }

        // An id matching no case leaves trackAction null, and trackAction then posts nothing.
        this.trackAction(trackAction);
    }

    @Override
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this._context);
        // The menu is rebuilt on every show so it reflects the current permissions, lists and
        // flags. The same list is kept so onClick can resolve positions against it.
        this._menuItems = this.getListItems(this._context);
        ListAdapter adapter = new ListItemAdapter(this._context, this._menuItems);
        // This object is the click listener, so onClick receives the tapped position.
        builder.setAdapter(adapter, this);
        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void setTrackContext(@NonNull TrackContext trackContext) {
        this._trackContext = trackContext;
    }

    @Override
    public void setTrackCategory(@NonNull TrackCategory trackCategory) {
        this._trackCategory = trackCategory;
    }

    /**
     * Posts a TrackActionEvent with the stored category and context, adding the article id when an
     * article is set. _eventHandler is used without a null check, so setEventHandler must have
     * been called before any tracked click.
     */
    protected void trackAction(DefaultTrackAction trackAction){
        if (trackAction != null) {
            TrackActionEvent trackActionEvent = new TrackActionEvent(this._trackCategory, this._trackContext, trackAction);
            if (_article != null) {
                trackActionEvent.setArticleId(this._article.getArticleId());
            }

            this._eventHandler.handleEvent(trackActionEvent);
        }
    }

    /**
     * Wraps the article's single position in a list for NewListDialog. With no article, or an
     * unavailable one, getPosition returns null and no dialog opens, though onClick still tracks
     * the action.
     */
    protected void addToNewList() {
        ArrayList<Position> positionList = new ArrayList<Position>();
        Position position = this.getPosition();
        if (position != null) {
            positionList.add(position);
            new NewListDialog(this.getContext(), positionList).show();
        }

    }

    protected ListItem buildItem(String name, int id, boolean enabled) {
        return new SimpleTextListItem(this._context, _resId, _textViewResId, name, enabled, id);
    }

    /**
     * Works like addToNewList but opens ExtendListDialog, which adds the position to an existing
     * list.
     */
    protected void extendList() {
        ArrayList<Position> positionList = new ArrayList<Position>();
        Position position = this.getPosition();
        if (position != null) {
            positionList.add(position);
            (new ExtendListDialog(this.getContext(), positionList)).show();
        }

    }

    @Nullable
    protected Article getArticle() {
        return this._article;
    }

    @Nullable
    protected ArticleDetail getArticleDetail() {
        return this._articleDetail;
    }

    protected Context getContext() {
        return this._context;
    }

    protected EventHandler getEventHandler() {
        return this._eventHandler;
    }

    /**
     * Adds rows in a fixed order: new list, extend list, share, then one catalog row. A row the
     * permissions or flags rule out is left out entirely, while a row whose action cannot run
     * right now is added disabled.
     */
    protected List<ListItem> getListItems(@NonNull Context context) {
        App app = App.getInstance();
        List<ListItem> menuItems = new ArrayList<ListItem>();
        User user = app.getSignedInUser();
        // Locked counts only for an available article. A missing or unavailable article is treated
        // as unlocked.
        boolean articleLocked = this._article != null && this._article.isAvailable() && this._article.isLocked();
        boolean hasDetail = this._articleDetail != null && this._articleDetail.isAvailable();
        boolean canAddToAtLeastOneList = false;

        // Scans the user's lists and stops at the first one that is not read-only. With no lists,
        // or only read-only ones, the extend-list row is disabled.
        Iterator<ShoppingList> listIterator = user.getShoppingListManager().getLists().iterator();
        while (listIterator.hasNext()) {
            if (!listIterator.next().isReadOnly()) {
                canAddToAtLeastOneList = true;
                break;
            }
        }

        // Both list rows depend first on this configuration flag and then each on its own
        // permission.
        if (app.getConfigBool(R.bool.canExportArticlesToList)) {
            if (user.hasPermission(Permission.CREATE_SHOPPINGLIST)) {
                menuItems.add(this.buildItem(context.getString(R.string.new_list), MENU_NEW_LIST, !articleLocked));
            }

            if (user.hasPermission(Permission.UPDATE_SHOPPINGLIST)) {
                menuItems.add(this.buildItem(context.getString(R.string.extend_list), MENU_EXTEND_LIST, !articleLocked && canAddToAtLeastOneList));
            }
        }

        if (!this._hideShareOption) {
            // Sharing needs the detail, so this row is enabled only when an available detail is
            // set.
            menuItems.add(this.buildItem(context.getString(R.string.share), MENU_SHARE, hasDetail));
        }

        if (user.hasPermission(Permission.VIEW_CATALOG)) {
            // Only one navigation row is offered. Coming from the paper catalog, the row leads
            // back to the assortment and is always enabled. Otherwise the catalog row is enabled
            // only when the available article has at least one paper catalog reference.
            if (this._openedFromPdfCatalog) {
                menuItems.add(this.buildItem(context.getString(R.string.show_article_in_sortiment), MENU_SHOW_IN_ASSORTMENT, true));
            } else {
                boolean referencesAvailable = this._article != null && this._article.isAvailable() && this._article.getPaperCatalogReferences().length > 0;
                menuItems.add(this.buildItem(context.getString(R.string.show_article_in_catalog), MENU_SHOW_IN_PDF_CATALOG, referencesAvailable));
            }
        }

        return menuItems;
    }

    protected void showInAssortment() {
        // The article is passed as it was set, possibly null; the event handler performs the
        // navigation.
        ReconstructArticleEvent reconstructArticleEvent = new ReconstructArticleEvent(this._article);
        this.getEventHandler().handleEvent(reconstructArticleEvent);
    }

    /**
     * Returns a position for the article with its quantity step as the quantity; an article sold
     * in steps of 6 yields a position of 6. Returns null when the article is missing or
     * unavailable.
     */
    protected Position getPosition() {
        Position position;
        if (this._article != null && this._article.isAvailable()) {
            DefaultPositionFactory positionFactory = new DefaultPositionFactory();
            position = positionFactory.createArticlePosition(this._article, this._article.getQuantityStep());
        } else {
            position = null;
        }

        return position;
    }

    protected void shareArticle() {
        Context context = this.getContext();
        // The article and its detail must both be set and available, because the recommendation
        // email is composed from the two. Otherwise a short toast shows the no_network_connection
        // message.
        if (this._articleDetail != null && this._articleDetail.isAvailable() && this._article != null && this._article.isAvailable()) {
            // The composer is created through the component factory and must be initialized with
            // the context before it composes.
            MessageComposer messageComposer = Factory.instance.create(MessageComposer.class, context);
            messageComposer.init(this.getContext());
            Email email = messageComposer.composeArticleRecommendationEmail(this._article, this._articleDetail);
            CommunicationUtil.sendEmail(context, null, email.getSubject(), email.getBody());
        } else {
            Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
        }

    }

    protected void showInPdfCatalog() {
        Context context = this.getContext();
        // Does nothing when the article is missing or unavailable.
        if (this._article != null && this._article.isAvailable()) {
            PaperCatalogReference[] references = this._article.getPaperCatalogReferences();
            // A null listener just dismisses the dialog.
            if (references.length == 0) {
                android.app.AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(context.getString(R.string.show_article_in_catalog));
                alertDialog.setMessage(context.getString(R.string.article_pdf_not_found));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), (DialogInterface.OnClickListener) null);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            } else {
                // Only the first reference decides whether a catalog page can be opened directly.
                PaperCatalogReference reference = references[0];
                Ident32 paperCatalogId = reference.getPaperCatalogId();
                // A direct jump needs exactly one reference whose catalog exists. Two references,
                // or one whose catalog does not exist, fall through to a selection event that
                // lists all references with the article name.
                if(references.length == 1 && PaperCatalog.exists(paperCatalogId)) {
                    final PaperCatalogInfo info = PaperCatalogInfo.loadSynchronously(paperCatalogId);
                    PaperCatalog catalog = PaperCatalog.loadSynchronously(paperCatalogId);
                    // Opens the referenced page index in the loaded catalog.
                    OpenPaperCatalogPageEvent event = new OpenPaperCatalogPageEvent(info, catalog, reference.getPageIndex());
                    this.getEventHandler().handleEvent(event);
                }else{
                    ShowPaperCatalogSelectionEvent selectionEvent = new ShowPaperCatalogSelectionEvent(references, _article.getName());
                    this.getEventHandler().handleEvent(selectionEvent);
                }
            }
        }

    }

}
