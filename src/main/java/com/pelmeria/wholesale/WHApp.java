/*
 * Holds the currently loaded PDF catalog as app-wide state. setCurrentPdf replaces the catalog id,
 * PdfCore and Book together, and the getters return them until the next call; before any call they
 * are 0, null and null.
 */
package com.pelmeria.wholesale;

import com.pelmeria.android.App;
import com.pelmeria.android.papercatalog.component.model.Book;
import com.pelmeria.pdf.PdfCore;

public class WHApp extends App {

    private int _currentPdfCatalogId;
    private PdfCore _pdfCore;
    private Book _book;

    public int getCurrentPdfCatalogId() {
        return _currentPdfCatalogId;
    }

    public PdfCore getPdfCore() {
        return _pdfCore;
    }

    public Book getBook() {
        return _book;
    }

    /**
     * Stores the currently loaded pdf catalog.
     */
    public void setCurrentPdf(int catalogId, PdfCore pdfCore, Book book) {
        _currentPdfCatalogId = catalogId;
        _pdfCore = pdfCore;
        _book = book;
    }

}
