package com.pelmeria.android.papercatalog.component;

import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.papercatalog.component.model.Book;
import com.pelmeria.pdf.PdfCore;

/**
 * The paper catalog that is open: its id, PDF core and book, which the app keeps.
 */
public class PaperCatalogManager {

    private static final PaperCatalogManager INSTANCE = new PaperCatalogManager();

    public static PaperCatalogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null while no catalog is open.
     */
    @Nullable
    public Ident32 getCurrentPaperCatalogId() {
        int id = App.getInstance().getCurrentPdfCatalogId();
        return id != 0 ? new Ident32(id) : null;
    }

    public PdfCore getPdfCore() {
        return App.getInstance().getPdfCore();
    }

    public Book getBook() {
        return App.getInstance().getBook();
    }

    /**
     * Makes this catalog the open one; the id, core and book are replaced together.
     */
    public void setCurrentPdf(Ident32 paperCatalogId, PdfCore pdfCore, Book book) {
        App.getInstance().setCurrentPdf(paperCatalogId.getId32(), pdfCore, book);
    }
}
