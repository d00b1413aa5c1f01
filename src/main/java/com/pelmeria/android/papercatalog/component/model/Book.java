package com.pelmeria.android.papercatalog.component.model;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.pdf.PdfCore;

import java.io.IOException;

/**
 * The pages of an opened paper catalog.
 */
public class Book {

    private final String _name;
    private final int _pageCount;

    /**
     * Counts the pages of the PDF file at the path; a file that can't be read has none.
     */
    public Book(String name, @NonNull Ident32 paperCatalogId, @NonNull String path) {
        _name = name;
        int pageCount;
        try {
            pageCount = PdfCore.countPages(path);
        } catch (IOException e) {
            pageCount = 0;
        }
        _pageCount = pageCount;
    }

    public String getName() {
        return _name;
    }

    public int getPageCount() {
        return _pageCount;
    }
}
