/*
 * Single-page viewer for the paper catalog that is open. It reads the PDF core and the book from
 * PaperCatalogManager and draws the page at _pageIndex into an image above a "page x of y" label.
 * setDisplayedPageIndex may be called before or after the view exists, and redraws only once the
 * views are built.
 */
package com.pelmeria.android.papercatalog.component;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.papercatalog.component.model.Book;
import com.pelmeria.ifxshop.R;
import com.pelmeria.pdf.PdfCore;

/**
 * Shows one page of the paper catalog that is open (see {@link PaperCatalogManager}).
 */
public class PaperCatalogViewController extends ViewControllerBase {

    /**
     * Zero-based page index; it is 0 until setDisplayedPageIndex is called.
     */
    private int _pageIndex;
    private ImageView _page;
    private TextView _pageLabel;

    @Override
    public String getTitle() {
        Book book = PaperCatalogManager.getInstance().getBook();
        return book != null ? book.getName() : null;
    }

    public void setDisplayedPageIndex(int pageIndex) {
        _pageIndex = pageIndex;
        // Before onCreateView the views don't exist yet, so only the index is stored and
        // onCreateView draws it later.
        if (_page != null) {
            updateView();
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFDDDDDD);
        _page = new ImageView(getContext());
        _page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        _page.setPadding(padding, padding, padding, padding);
        // A height of 0 with weight 1 lets the page take all the height the label leaves over.
        root.addView(_page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        _pageLabel = new TextView(getContext());
        _pageLabel.setGravity(Gravity.CENTER);
        root.addView(_pageLabel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updateView();
        return root;
    }

    private void updateView() {
        PaperCatalogManager manager = PaperCatalogManager.getInstance();
        PdfCore pdfCore = manager.getPdfCore();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // The height follows the 297:210 ratio of the screen width; at 1080 px wide the page is
        // rendered at 1080 × 1527 (integer division drops .43). With no PDF core, the image is
        // cleared.
        _page.setImageBitmap(pdfCore != null ? pdfCore.renderPage(_pageIndex, width, width * 297 / 210) : null);
        Book book = manager.getBook();
        // The label shows the page one-based; without a book the count is shown as 0.
        _pageLabel.setText(getContext().getString(R.string.paper_catalog_page_of, _pageIndex + 1, book != null ? book.getPageCount() : 0));
    }
}
