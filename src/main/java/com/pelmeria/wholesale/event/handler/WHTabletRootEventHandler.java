/*
 * Routes navigation events for the tablet root screen. handleEvent tests the event type against a
 * fixed list, runs the matching handler, and passes anything left unhandled to the parent handler
 * if there is one. Handlers push view controllers onto the shared NavigationController, show them
 * fullscreen, open them in dialogs through DialogPresenter under an action key, or show a popup.
 * goHome trims the navigation stack back to the catalog overview before a paper catalog page opens
 * or an article or department view is rebuilt. The search mode set by mode-change events decides
 * which search a text-search event opens.
 */
package com.pelmeria.wholesale.event.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.App;
import com.pelmeria.android.common.ActivityBase;
import com.pelmeria.android.common.dialog.ViewControllerDialog;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.popup.ViewControllerPopup;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.account.AccountViewController;
import com.pelmeria.android.component.account.event.OpenOrderEvent;
import com.pelmeria.android.component.account.shoppinglist.ShoppingListViewController;
import com.pelmeria.android.component.basket.BasketViewController;
import com.pelmeria.android.component.catalog.articledetail.availability.detail.AvailabilityViewController;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.catalog.event.OpenAvailabilityEvent;
import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.component.catalog.event.ReconstructArticleEvent;
import com.pelmeria.android.component.catalog.event.ReconstructDepartmentEvent;
import com.pelmeria.android.component.order.OrdersViewController;
import com.pelmeria.android.component.order.orderdetail.OrderDetailViewController;
import com.pelmeria.android.component.search.SearchViewController;
import com.pelmeria.android.component.search.attribute.DepartmentAttributeSearchTabletController;
import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.events.CheckoutSuccessEvent;
import com.pelmeria.android.event.events.OpenAccountEvent;
import com.pelmeria.android.event.events.OpenAttributeSearchEvent;
import com.pelmeria.android.event.events.OpenBasketEvent;
import com.pelmeria.android.event.events.OpenOrdersEvent;
import com.pelmeria.android.event.events.OpenShoppingListsEvent;
import com.pelmeria.android.event.events.OpenTextSearchEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentTemp;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.papercatalog.component.PaperCatalogViewController;
import com.pelmeria.android.papercatalog.component.contents.TabletPaperCatalogContentsViewController;
import com.pelmeria.android.papercatalog.component.search.PaperCatalogSearchViewController;
import com.pelmeria.android.papercatalog.component.search.SearchMode;
import com.pelmeria.android.papercatalog.event.NavigateToPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogEvent;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.event.SearchModeChangeEvent;
import com.pelmeria.android.papercatalog.event.ShowAllCatalogsEvent;
import com.pelmeria.android.papercatalog.event.ShowPaperCatalogSelectionEvent;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.android.papercatalog.resources.PaperCatalogReference;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.component.catalog.AssortmentAndCatalogViewController;
import com.pelmeria.wholesale.component.catalog.PaperCatalogUtil;
import com.pelmeria.wholesale.component.common.dialog.DialogPresenter;

import java.util.Stack;

public class WHTabletRootEventHandler implements EventHandler {

	private static final String CLASS_NAME = "WHTabletRootEventHandler";
	private static final boolean LOG_DEBUG = false;

	/**
	 * Action keys passed to DialogPresenter with each dialog Intent; setSearchMode removes
	 * whatever the presenter holds under the search key before the mode changes.
	 */
	private static final String DIALOG_ACTION_SEARCH = "search";
	private static final String DIALOG_ACTION_ORDERS = "orders";
	private static final String DIALOG_ACTION_LISTS = "lists";
	private static final String DIALOG_ACTION_ACCOUNT = "account";
	private static final String DIALOG_ACTION_BASKET = "basket";
	private ActivityBase _activity;
    private Context _context;
	private DialogPresenter _dialogPresenter;
    private NavigationController _navController;
	private EventHandler _parentEventHandler;
    /**
     * Starts as DEFAULT, so text search opens the attribute search until a SearchModeChangeEvent
     * selects PAPER_CATALOG.
     */
    private SearchMode _searchMode = SearchMode.DEFAULT;
    /**
     * Built once in the constructor and reused for every default text search; its event handler is
     * this object, so events it raises come back through handleEvent.
     */
    private SearchViewController _attributeSearchViewController;

    public WHTabletRootEventHandler(ActivityBase activity, NavigationController navController, EventHandler parentEventHandler, DialogPresenter dialogPresenter) {
        this._context = activity;
        this._activity = activity;
        this._navController = navController;
		this._parentEventHandler = parentEventHandler;
		this._dialogPresenter = dialogPresenter;
        // Must run after _context is assigned, because createAttributeSearch passes _context to
        // the factory.
        this._attributeSearchViewController = createAttributeSearch();
    }

    @Override
	public boolean handleEvent(Event event) {
		// Branches are tested top to bottom and only the first matching type runs; handled stays
		// false when none match.
		boolean handled = false;

        if (event instanceof OpenPaperCatalogEvent) {
            handled = handleOpenPaperCatalogEvent((OpenPaperCatalogEvent) event);
        }
		else if (event instanceof OpenPaperCatalogPageEvent) {
            handled = handleOpenPaperCatalogPageEvent((OpenPaperCatalogPageEvent) event);
        }
        else if (event instanceof NavigateToPaperCatalogPageEvent) {
            handled = handleNavigateToPaperCatalogPageEvent((NavigateToPaperCatalogPageEvent) event);
        }
        else if (event instanceof ReconstructArticleEvent) {
            handled = handleReconstructArticleEvent((ReconstructArticleEvent) event);
        }
        else if (event instanceof ReconstructDepartmentEvent) {
            handled = handleReconstructDepartmentEvent((ReconstructDepartmentEvent) event);
        }
        else if (event instanceof OpenOrderEvent) {
            handled = handleOpenOrderEvent((OpenOrderEvent) event);
        }
        else if (event instanceof ShowPaperCatalogSelectionEvent) {
            handled = handleShowPaperCatalogSelectionEvent((ShowPaperCatalogSelectionEvent) event);
        }
        else if (event instanceof OpenTextSearchEvent) {
            // Returns directly, so the parent handler is never asked about text search events; the
            // result is always true.
            return handleOpenTextSearchEvent((OpenTextSearchEvent) event);
        }
        else if (event instanceof ShowAllCatalogsEvent) {
            handled = handleShowAllCatalogsEvent((ShowAllCatalogsEvent) event);
        }
        else if (event instanceof OpenAvailabilityEvent) {
            handled = handleOpenAvailabilityEvent((OpenAvailabilityEvent) event);
        }
        else if(event instanceof OpenShoppingListsEvent){
            handled = handleOpenShoppingListsEvent((OpenShoppingListsEvent) event);
        }
        else if(event instanceof OpenOrdersEvent){
            handled = handleOpenOrdersEvent((OpenOrdersEvent)event);
        }
        else if (event instanceof SearchModeChangeEvent){
            handled = handleSearchModeChangeEvent((SearchModeChangeEvent)event);
        }
        else if (event instanceof OpenAccountEvent){
            handled = handleOpenAccountEvent((OpenAccountEvent)event);
        }
        else if (event instanceof OpenBasketEvent){
            handled = handleOpenBasketEvent((OpenBasketEvent)event);
        }
        else if (event instanceof CheckoutSuccessEvent) {
            handled = handleCheckoutSuccessEvent((CheckoutSuccessEvent) event);
        }
        else if (event instanceof OpenAttributeSearchEvent) {
            // Like text search, this returns at once and skips the parent fallback.
            return handleOpenAttributeSearchEvent((OpenAttributeSearchEvent) event);
        }

        // Reached only when no branch claimed the event; with a null parent, an unknown event
        // yields false.
        if (!handled && _parentEventHandler != null) {
			handled = _parentEventHandler.handleEvent(event);
		}

		return handled;
	}

    public ActivityBase getActivity() {
        return _activity;
    }

    public App getApp() {
        return App.getInstance();
    }

    public Context getContext() {
        return _context;
    }

    public NavigationController getNavController() {
        return _navController;
    }

	/**
	 * Pops every controller above the topmost catalog overview, or above the world view when no
	 * overview is on the stack. That overview is switched to PDF catalogs when openBrowser is true
	 * and to app catalogs otherwise.
	 */
	public void goHome(boolean openBrowser) {
        NavigationController navController = getNavController();
        Stack<ViewController> viewControllers = navController.getViewControllers();
        // iterate from the top down to the nearest catalog overview and count every controller
        // above it except the world view
        int backSteps = 0;
        // Example: with the stack [World, Overview, Department, Article], Article and Department
        // each add a step, Overview gets its tab switched and the loop stops, and back(2) leaves
        // the overview on top. With [World, A, B] and no overview, the count is 2 and back(2)
        // leaves World on top.
        for (int i = viewControllers.size() - 1; i >= 0 ; i--) {
            ViewController vc = viewControllers.get(i);
            // The world controller class is resolved through the Factory, so the comparison uses
            // whatever concrete class the factory maps WorldViewController to.
            @SuppressWarnings("unchecked")
            Class<WorldViewController> worldViewControllerClass =
                    (Class<WorldViewController>) Factory.instance.getClass(WorldViewController.class);
            if (vc instanceof AssortmentAndCatalogViewController) {
                AssortmentAndCatalogViewController assortmentAndCatalogViewController = (AssortmentAndCatalogViewController) vc;
                if (openBrowser) {
                    assortmentAndCatalogViewController.showPdfCatalogs();
                } else {
                    assortmentAndCatalogViewController.showAppCatalogs();
                }
                break;
            } else if (!vc.getClass().equals(worldViewControllerClass)) {
                backSteps++;
            }
        }
        // When the overview is already on top, only the tab switch happens and nothing is popped.
        if (backSteps > 0) {
            navController.back(backSteps);
        }
	}

    protected boolean handleCheckoutSuccessEvent(CheckoutSuccessEvent event){
        // Closes whatever dialog the presenter is showing, such as the basket after checkout.
        _dialogPresenter.dismiss();
        return true;
    }

    protected boolean handleNavigateToPaperCatalogPageEvent(final NavigateToPaperCatalogPageEvent event) {
        NavigationController navController = getNavController();
        Intent paperCatalogIntent = new Intent(navController.getContext(), PaperCatalogViewController.class);
        paperCatalogIntent.setFlags(1);
        // Unlike the open-page handler, this does not call goHome or reopen the catalog first; the
        // page viewer goes on top of the current stack.
        navController.addViewController(paperCatalogIntent);
        PaperCatalogViewController paperCatalogViewController =
                (PaperCatalogViewController) navController.getCurrentViewController();
        // The page index is set on the controller that is read back as current just after the
        // push.
        paperCatalogViewController.setDisplayedPageIndex(event.getPageIndex());
        return true;
    }

    protected boolean handleOpenAccountEvent(OpenAccountEvent event){
        showDialogAction(new Intent(_activity, AccountViewController.class), DIALOG_ACTION_ACCOUNT);
        return true;
    }

    protected boolean handleOpenAvailabilityEvent(OpenAvailabilityEvent event){
        Ident32 stockId = event.getStockId();
        View sourceView = event.getSourceView();
        // This intent only carries extras; the controller comes from the factory and receives the
        // intent through setIntent, not by being launched.
        Intent intent = new Intent();
        intent.putExtra("stockId", stockId);
        intent.putExtra("trackContext", event.getTrackContext());
        try {
            AvailabilityViewController availabilityViewController = Factory.instance
                    .create(AvailabilityViewController.class, _context);
            availabilityViewController.setIntent(intent);
            ViewControllerPopup popup =
                    new ViewControllerPopup(_activity, getNavController(), availabilityViewController);
            // The popup is anchored below the view that raised the event.
            popup.showAsDropDown(sourceView);
        } catch (Exception e) {
            // Any failure while creating or showing the popup is printed and swallowed, and the
            // event still counts as handled.
            e.printStackTrace();
        }
        return true;
    }

    protected boolean handleOpenBasketEvent(OpenBasketEvent event){
        showDialogAction(new Intent(_activity, BasketViewController.class), DIALOG_ACTION_BASKET);
        return true;
    }

	protected boolean handleOpenOrdersEvent(OpenOrdersEvent event){
        showDialogAction(new Intent(_activity, OrdersViewController.class), DIALOG_ACTION_ORDERS);
        return true;
    }

    protected boolean handleOpenPaperCatalogEvent(OpenPaperCatalogEvent event) {
        PaperCatalogInfo paperCatalogInfo = event.getPaperCatalogInfo();
		PaperCatalog paperCatalog = event.getPaperCatalog();

		// Both the info and the catalog are required; if either is null, nothing opens but true is
		// still returned, so the parent never sees the event.
		if (paperCatalogInfo != null && paperCatalog != null) {

            setActivityTitle(event.getPaperCatalogInfo().getName());
            // The catalog is opened through PaperCatalogUtil before the contents controller is
            // pushed, in the same order the page handler uses.
            PaperCatalogUtil.openPaperCatalog(event.getPaperCatalogInfo(), event.getPaperCatalog());
            Intent intent = new Intent(getContext(), TabletPaperCatalogContentsViewController.class);
            getNavController().addViewController(intent);
		}
        return true;
	}

    protected boolean handleOpenPaperCatalogPageEvent(OpenPaperCatalogPageEvent event) {
        PaperCatalogInfo paperCatalogInfo = event.getPaperCatalogInfo();
        PaperCatalog paperCatalog = event.getPaperCatalog();

        if (paperCatalogInfo != null && paperCatalog != null) {

            setActivityTitle(event.getPaperCatalogInfo().getName());
            // Trims the stack down to the catalog overview and switches it to PDF catalogs, so the
            // page viewer is pushed on top of the overview rather than on whatever was open.
            goHome(true);
            PaperCatalogUtil.openPaperCatalog(event.getPaperCatalogInfo(), event.getPaperCatalog());
            NavigationController navController = getNavController();
            navController.addViewController(new Intent(getContext(), PaperCatalogViewController.class));
            PaperCatalogViewController paperCatalogViewController =
                    (PaperCatalogViewController) navController.getCurrentViewController();
            // Here the page viewer is pushed with a plain Intent, without the flags set in the
            // navigate handler.
            paperCatalogViewController.setDisplayedPageIndex(event.getPageIndex());
        }
        return true;
    }

    protected boolean handleOpenShoppingListsEvent(OpenShoppingListsEvent event){
        showDialogAction(new Intent(_activity, ShoppingListViewController.class), DIALOG_ACTION_LISTS);
        return true;
    }

    protected boolean handleOpenTextSearchEvent(OpenTextSearchEvent event) {

        // Any mode other than PAPER_CATALOG, including DEFAULT, falls back to the reused attribute
        // search.
        if (_searchMode == SearchMode.PAPER_CATALOG) {
            showDialogAction(new Intent(_activity, PaperCatalogSearchViewController.class), DIALOG_ACTION_SEARCH);
        } else {
            showDefaultAttributeSearch();
        }
        return true;
    }

    protected boolean handleShowAllCatalogsEvent(ShowAllCatalogsEvent event) {
        // A new overview is pushed each time, even if one is already on the stack.
        Intent intent = new Intent(getContext(), AssortmentAndCatalogViewController.class);
        getNavController().addViewController(intent);
        return true;
    }

    protected boolean handleShowPaperCatalogSelectionEvent(ShowPaperCatalogSelectionEvent event) {
        PaperCatalogReference[] paperCatalogReferences = event.getPaperCatalogReferences();
        String articleName = event.getArticleName();
        // Parallel arrays: entry i of ids and indices come from the same reference. For example,
        // references (A, page 3) and (B, page 7) give ids [A, B] and indices [3, 7]. An empty
        // array passes two empty arrays on; a null array throws at length.
        Ident32[] paperCatalogIds = new Ident32[paperCatalogReferences.length];
        int[] indices = new int[paperCatalogReferences.length];
        for (int i = 0; i < paperCatalogReferences.length; i++) {
            paperCatalogIds[i] = paperCatalogReferences[i].getPaperCatalogId();
            indices[i] = paperCatalogReferences[i].getPageIndex();
        }
        PaperCatalogUtil.showPaperCatalogSelection(getContext(), _navController, paperCatalogIds, indices, articleName);
        return true;
    }

    protected void showDialogAction(Intent intent) {
        _dialogPresenter.showDialogAction(intent);
    }

    protected void showDialogAction(Intent intent, @NonNull String action) {
        _dialogPresenter.showDialogAction(intent, action);
    }

    private SearchViewController createAttributeSearch() {
        // Attaching this handler ties the reused search controller's events back into handleEvent.
        SearchViewController vc = Factory.instance.create(SearchViewController.class, _context);
        vc.setEventHandler(this);
        return vc;
    }

    private boolean handleOpenAttributeSearchEvent(OpenAttributeSearchEvent event) {
        // A fresh Intent is built for every event, unlike the default text search, which reuses
        // one controller instance.
        Intent intent = new Intent(_activity, DepartmentAttributeSearchTabletController.class);
        intent.putExtra("trackContext", event.getTrackContext());
        Department department = event.getDepartment();
        if (department != null) {
            // Departments whose id is an IdentTemp are described by their article ids and child
            // department ids; all others are described by their single department id. The title is
            // added in both cases.
            if (department.getId() instanceof IdentTemp) {
                intent.putExtra("articleIds", department.getArticleIds());
                intent.putExtra("departmentIds", department.getChildrenIds());
            } else {
                intent.putExtra("departmentId", department.getDepartmentId());
            }
            intent.putExtra("extraDepartmentTitle", department.getName());
        }
        String searchText = event.getSearchText();
        // With a null department and null text, the screen opens with only the trackContext extra.
        if (searchText != null) {
            intent.putExtra(Intent.EXTRA_TEXT, searchText);
        }
        getNavController().showFullscreen(intent);
        return true;
    }

    private boolean handleOpenOrderEvent(OpenOrderEvent event) {
        // The orders dialog is shown first so its navigation stack can be reused for the detail
        // view.
        showDialogAction(new Intent(_activity, OrdersViewController.class), DIALOG_ACTION_ORDERS);
        ViewControllerDialog orderDialog = _dialogPresenter.getDialog();
        if (orderDialog != null) {
            // Assumes the dialog's root view controller is a NavigationController; the cast fails
            // otherwise.
            NavigationController navController = (NavigationController) orderDialog.getViewController();
            // Reset clears the dialog's stack so the order detail is pushed onto an empty stack.
            navController.reset();
            Intent intent = new Intent(getContext(), OrderDetailViewController.class);
            intent.putExtra("orderId", event.getOrderId());
            navController.addViewController(intent, false);
        }
        return true;
    }

    private boolean handleReconstructArticleEvent(ReconstructArticleEvent event) {
        // Returns to the app catalogs tab, then sends the event back through handleEvent. Since no
        // branch above names OpenArticleEvent, it reaches the parent handler unless it matches one
        // of those types, and the result is the parent's answer or false.
        goHome(false);
        OpenArticleEvent openArticleEvent = new OpenArticleEvent(event.getArticle());
        openArticleEvent.setTrackContext(event.getTrackContext());
        return handleEvent(openArticleEvent);
    }

    private boolean handleReconstructDepartmentEvent(ReconstructDepartmentEvent event) {
        // Same pattern as the article case: the stack is trimmed to the overview, then an
        // OpenDepartmentEvent carrying the original track context goes back through handleEvent.
        goHome(false);
        OpenDepartmentEvent openDepartmentEvent = new OpenDepartmentEvent(event.getDepartment());
        openDepartmentEvent.setTrackContext(event.getTrackContext());
        return handleEvent(openDepartmentEvent);
    }

    private boolean handleSearchModeChangeEvent(SearchModeChangeEvent event) {
        // Changing the mode affects only the next text search, not a search screen that is already
        // showing.
        setSearchMode(event.getSearchMode());
        return true;
    }

    private void setActivityTitle(String title) {
        _activity.setTitle(title);
    }

    private void setSearchMode(SearchMode mode) {
        // The search key is cleared before the mode is stored, so nothing the presenter held for
        // the old mode stays under that key.
        _dialogPresenter.remove(DIALOG_ACTION_SEARCH);
        _searchMode = mode;
    }

    private void showDefaultAttributeSearch() {
        // Shows the single controller built in the constructor, so its state carries over between
        // searches.
        getNavController().showFullscreen(_attributeSearchViewController);
    }
}
