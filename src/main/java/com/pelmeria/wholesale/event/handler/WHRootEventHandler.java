/*
 * Routes catalog and quick-search events to new screens pushed onto the NavigationController.
 * handleEvent tests the event's type in a fixed order, calls the matching handler, and passes on
 * only the events no handler claims. Every handler returns true, so a matched event never reaches
 * the parent handler, even when its guard lets nothing happen. The two page handlers push a
 * PaperCatalogViewController and then cast the navigation controller's current view controller to
 * set the page, so they rely on addViewController making the pushed one current.
 */
package com.pelmeria.wholesale.event.handler;

import android.content.Context;
import android.content.Intent;

import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.events.OpenQuickSearchEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.papercatalog.component.PaperCatalogViewController;
import com.pelmeria.android.papercatalog.component.contents.PaperCatalogContentsViewController;
import com.pelmeria.android.papercatalog.event.NavigateToPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogEvent;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.event.ShowAllCatalogsEvent;
import com.pelmeria.android.papercatalog.event.ShowPaperCatalogSelectionEvent;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.android.papercatalog.resources.PaperCatalogReference;
import com.pelmeria.wholesale.component.catalog.AssortmentAndCatalogViewController;
import com.pelmeria.wholesale.component.catalog.PaperCatalogUtil;
import com.pelmeria.wholesale.component.search.QuickAddViewController;

public class WHRootEventHandler implements EventHandler {

    private static final boolean LOG_DEBUG = false;

    private static final String CLASS_NAME = WHRootEventHandler.class.getSimpleName();

    private Context _context;

    private NavigationController _navController;

    /**
     * Receives every event this class does not handle; when it is null, unhandled events return
     * false.
     */
    private EventHandler _parentEventHandler;



    public WHRootEventHandler(Context context, NavigationController navController, EventHandler parentEventHandler) {
        super();
        _context = context;
        _navController = navController;
        _parentEventHandler = parentEventHandler;
    }

    @Override
    public boolean handleEvent(Event e) {
        boolean handled = false;
        if (e instanceof OpenQuickSearchEvent) {
            handled = handleOpenQuickSearchEvent((OpenQuickSearchEvent)e);
        } else if (e instanceof OpenPaperCatalogEvent) {
            handled = handleOpenPaperCatalogEvent((OpenPaperCatalogEvent)e);
        } else if (e instanceof OpenPaperCatalogPageEvent) {
            handled = handleOpenPaperCatalogPageEvent((OpenPaperCatalogPageEvent)e);
        } else if (e instanceof NavigateToPaperCatalogPageEvent) {
            handled = handleNavigateToPaperCatalogPageEvent((NavigateToPaperCatalogPageEvent)e);
        } else if (e instanceof ShowPaperCatalogSelectionEvent) {
            handled =  handleShowPaperCatalogSelectionEvent((ShowPaperCatalogSelectionEvent)e);
        } else if(e instanceof ShowAllCatalogsEvent) {
            handled = handleShowAllCatalogsEvent((ShowAllCatalogsEvent) e);
        }

        // Delegation happens only for event types not listed above, because every listed handler
        // returns true.
        if (!handled && _parentEventHandler != null) {
            return _parentEventHandler.handleEvent(e);
        } else {
            return handled;
        }
    }

    public Context getContext() {
        return _context;
    }

    public NavigationController getNavController() {
        return _navController;
    }

    /**
     * Opens no catalog itself and only sets the event's page index. The cast throws if the current
     * view controller is not a PaperCatalogViewController after the push.
     */
    protected boolean handleNavigateToPaperCatalogPageEvent(NavigateToPaperCatalogPageEvent e) {
        NavigationController navController = getNavController();
        Intent intent = new Intent(navController.getContext(), PaperCatalogViewController.class);
        intent.setFlags(1);
        navController.addViewController(intent);
        ((PaperCatalogViewController)navController.getCurrentViewController()).setDisplayedPageIndex(e.getPageIndex());
        return true;
    }

    /**
     * A known id with both info and catalog present opens the catalog and shows its contents. A
     * known id missing either one does nothing, but the event is still handled.
     */
    protected boolean handleOpenPaperCatalogEvent(OpenPaperCatalogEvent e) {
        Ident32 paperCatalogId = e.getPaperCatalogId();
        if (PaperCatalog.exists(paperCatalogId)) {
            PaperCatalogInfo paperCatalogInfo = e.getPaperCatalogInfo();
            PaperCatalog paperCatalog = e.getPaperCatalog();
            if (paperCatalogInfo != null && paperCatalog != null) {
                PaperCatalogUtil.openPaperCatalog(e.getPaperCatalogInfo(), e.getPaperCatalog());
                Intent intent = new Intent(getContext(), PaperCatalogContentsViewController.class);
                getNavController().addViewController(intent);
            }
        } else {
            // An unknown id goes to the selection screen as a one-element array, for example {id}
            // with no page indices.
            Ident32[] paperCatalogIds = new Ident32[] { paperCatalogId };
            PaperCatalogUtil.showPaperCatalogSelection(getContext(), getNavController(), paperCatalogIds);
        }
        return true;
    }

    /**
     * Same guard as handleOpenPaperCatalogEvent, but it pushes the page view and jumps to the
     * event's page index instead of the contents list.
     */
    protected boolean handleOpenPaperCatalogPageEvent(OpenPaperCatalogPageEvent e) {
        PaperCatalogInfo paperCatalogInfo = e.getPaperCatalogInfo();
        PaperCatalog paperCatalog = e.getPaperCatalog();
        if (paperCatalogInfo != null && paperCatalog != null) {
            PaperCatalogUtil.openPaperCatalog(e.getPaperCatalogInfo(), e.getPaperCatalog());
            Intent intent = new Intent(getContext(), PaperCatalogViewController.class);
            NavigationController navController = getNavController();
            navController.addViewController(intent);
            ((PaperCatalogViewController)navController.getCurrentViewController()).setDisplayedPageIndex(e.getPageIndex());
        }
        return true;
    }

    protected boolean handleOpenQuickSearchEvent(OpenQuickSearchEvent event) {
        Intent intent = new Intent(getContext(), QuickAddViewController.class)
            .addCategory("com.pelmeria.intent.category.VIEW");
        // The event's track context travels with the intent as the "trackContext" extra.
        intent.putExtra("trackContext", event.getTrackContext());
        getNavController().addViewController(intent);
        return true;
    }

    protected boolean handleShowAllCatalogsEvent(ShowAllCatalogsEvent e) {
        Intent intent = new Intent(getContext(), AssortmentAndCatalogViewController.class);
        getNavController().addViewController(intent);
        return true;
    }

    /**
     * Splits the references into two parallel arrays with matching indices. For example,
     * references (A, page 3) and (B, page 7) give ids [A, B] and pages [3, 7]. An empty array
     * passes two empty arrays, and a null array throws at .length.
     */
    protected boolean handleShowPaperCatalogSelectionEvent(ShowPaperCatalogSelectionEvent e) {
        PaperCatalogReference[] paperCatalogReferences = e.getPaperCatalogReferences();
        String articleName = e.getArticleName();
        Ident32[] paperCatalogIds = new Ident32[paperCatalogReferences.length];
        int[] pageIndices = new int[paperCatalogReferences.length];
        for (int i = 0; i < paperCatalogReferences.length; i++) {
            paperCatalogIds[i] = paperCatalogReferences[i].getPaperCatalogId();
            pageIndices[i] = paperCatalogReferences[i].getPageIndex();
        }
        NavigationController navController = getNavController();
        PaperCatalogUtil.showPaperCatalogSelection(getContext(), navController, paperCatalogIds, pageIndices, articleName);
        return true;
    }

}
