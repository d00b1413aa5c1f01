/*
 * Static helpers for paper catalogs. openPaperCatalog loads a catalog's PDF data into the shared
 * PaperCatalogManager, replacing the previous one only when the catalog id changes.
 * showPaperCatalogSelection pushes a selection screen onto a navigation controller, passing ids,
 * optional page indexes, an article name and a fresh availability strategy.
 */
package com.pelmeria.wholesale.component.catalog;

import android.content.Context;
import android.content.Intent;

import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.papercatalog.component.PaperCatalogCatalogSelectionViewController;
import com.pelmeria.android.papercatalog.component.PaperCatalogManager;
import com.pelmeria.android.papercatalog.component.model.Book;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogAvailabilityStrategy;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.pdf.PdfCore;
import com.pelmeria.pdfium.PdfiumCore;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.Objects;

public class PaperCatalogUtil {

    public static void openPaperCatalog(PaperCatalogInfo paperCatalogInfo, PaperCatalog paperCatalog) {
        // A null argument makes the call a no-op and leaves the current catalog loaded.
        if(paperCatalogInfo == null || paperCatalog == null) return;

        PaperCatalogManager pdfManager = PaperCatalogManager.getInstance();
        Ident32 paperCatalogId = paperCatalog.getPaperCatalogId();

        // Reopening the catalog that is already current reuses its loaded core; Objects.equals
        // also handles a null current id.
        if (!Objects.equals(pdfManager.getCurrentPaperCatalogId(), paperCatalogId)) {

            // Clean up previous Pdf data
            if(pdfManager.getPdfCore() != null) {
                // The old core is destroyed before being replaced so its data is released.
                pdfManager.getPdfCore().destroy();
            }

            final String path = paperCatalog.getPath();
            Book book = new Book(paperCatalogInfo.getName(), paperCatalogId, path);

            // openZip returns null on failure, and that null is still stored as the current core.
            PdfCore pdfCore = openZip(path, book.getPageCount());
            pdfManager.setCurrentPdf(paperCatalogId, pdfCore, book);
        }
    }

    /**
     * The strategy is created and initialised on each call and travels as the
     * "availabilityStrategy" extra together with the other values.
     */
    public static void showPaperCatalogSelection(Context context, NavigationController navigationController, Ident32[] paperCatalogIds, int[] pageIndexes, String articleName) {
        Intent intent = new Intent(context, PaperCatalogCatalogSelectionViewController.class);
        intent.putExtra("paperCatalogIds", paperCatalogIds);
        intent.putExtra("pageIndexes", pageIndexes);
        intent.putExtra("articleName", articleName);
        PaperCatalogAvailabilityStrategy paperCatalogAvailabilityStrategy =
                Factory.instance.create(PaperCatalogAvailabilityStrategy.class);
        paperCatalogAvailabilityStrategy.init(context);
        intent.putExtra("availabilityStrategy", paperCatalogAvailabilityStrategy);
        navigationController.addViewController(intent);
    }

    public static void showPaperCatalogSelection(Context context, NavigationController navigationController, Ident32[] paperCatalogIds) {
        // Overload without page indexes or article name; both extras are set to null.
        showPaperCatalogSelection(context, navigationController, paperCatalogIds, null, null);
    }

    private static PdfCore openZip(String path, int pageCount) {
        PdfiumCore pdfCore;

        System.out.println("Trying to open " + path);

        try {
            // The entry name pattern holds a %d placeholder; the page count comes from the Book
            // built for the same path.
            pdfCore = new PdfiumCore(pageCount, path, "papercatalog/pdf/%d.pdf");
        } catch (Exception e) {
            // Any exception is printed and turned into a null result, so callers see no exception.
            System.out.println(e);
            return null;
        }

        return pdfCore;
    }
}
