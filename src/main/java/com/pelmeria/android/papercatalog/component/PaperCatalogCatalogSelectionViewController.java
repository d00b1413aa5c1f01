/*
 * Screen listing a given set of paper catalogs, or of pages in them, passed in through the intent.
 * onCreate reads the extras and loads each catalog's info synchronously. The adapter shows one row
 * per id, dims rows that the availability strategy rejects and disables rows whose info is null. A
 * tap on an available row loads the catalog and fires an event that opens it, at the row's page
 * when page indexes were given, or else at its contents. The arrays are parallel: entry i of ids,
 * page indexes and infos all belong to row i.
 */
package com.pelmeria.android.papercatalog.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogEvent;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogPageEvent;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogAvailabilityStrategy;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.ifxshop.R;

/**
 * Lets the user pick one of several paper catalogs, or pages of them. Intent extras:
 * "paperCatalogIds" (Ident32[]), "pageIndexes" (int[] of the same length, or none: the catalogs
 * open at their contents), "articleName" (the title, or none), "availabilityStrategy".
 */
public class PaperCatalogCatalogSelectionViewController extends ViewControllerBase implements AdapterView.OnItemClickListener {

    /**
     * Drives the row count; _pageIndexes, when present, must be at least as long, since rows index
     * it by the same position.
     */
    private Ident32[] _paperCatalogIds;
    /**
     * Null when the extra is absent; the click handler and the row builder both branch on that to
     * choose catalog or page mode.
     */
    private int[] _pageIndexes;
    /**
     * An entry is null when no info was loaded for that id; isEnabled and createRow treat that as
     * an unknown catalog.
     */
    private PaperCatalogInfo[] _infos;
    private PaperCatalogAvailabilityStrategy _availabilityStrategy;

    @Override
    public void onCreate() {
        super.onCreate();
        _paperCatalogIds = (Ident32[]) getIntent().getSerializableExtra("paperCatalogIds");
        _pageIndexes = getIntent().getIntArrayExtra("pageIndexes");
        _availabilityStrategy = (PaperCatalogAvailabilityStrategy) getIntent().getSerializableExtra("availabilityStrategy");
        String articleName = getIntent().getStringExtra("articleName");
        // Falls back to the generic catalogs title when no article name was passed.
        setTitle(articleName != null ? articleName : getString(R.string.paper_catalogs));
        // Sized from the ids so every row has an info slot. Infos are loaded here on the calling
        // thread, one id after another.
        _infos = new PaperCatalogInfo[_paperCatalogIds.length];
        for (int i = 0; i < _paperCatalogIds.length; i++) {
            _infos[i] = PaperCatalogInfo.loadSynchronously(_paperCatalogIds[i]);
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        ListView list = new ListView(getContext());
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count follows the ids, not the infos, so catalogs with no info still get a
                // (disabled) row.
                return _paperCatalogIds.length;
            }

            @Override
            public Object getItem(int position) {
                return _paperCatalogIds[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disabled rows don't take taps, which keeps a null info away from onItemClick and
                // the availability strategy.
                return _infos[position] != null;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored and each call builds a new row, so nothing from a
                // recycled row carries over.
                return createRow(position);
            }
        });
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PaperCatalogInfo info = _infos[position];
        // Availability is checked again here and not only shown by the dimmed row; an unavailable
        // catalog only reaches the strategy's callback.
        if (!_availabilityStrategy.isPaperCatalogAvailable(info)) {
            _availabilityStrategy.unavailablePaperCatalogClicked();
            return;
        }
        // The callback gets null when loading fails, and then a toast is shown and nothing opens.
        PaperCatalog.load(_paperCatalogIds[position], paperCatalog -> {
            if (paperCatalog == null) {
                Toast.makeText(getContext(), R.string.paper_catalog_download_failed, Toast.LENGTH_SHORT).show();
            } else if (_pageIndexes != null) {
                handleEvent(new OpenPaperCatalogPageEvent(info, paperCatalog, _pageIndexes[position]));
            } else {
                handleEvent(new OpenPaperCatalogEvent(_paperCatalogIds[position], info, paperCatalog));
            }
        });
    }

    private View createRow(int position) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // 12 dp turned into pixels; at density 2.0 this gives 24 px.
        int padding = Math.round(12 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(getContext());
        name.setTextSize(17);
        PaperCatalogInfo info = _infos[position];
        // Without an info, the row names the catalog by its id key in the unknown-catalog text.
        name.setText(info != null ? info.getName() : getContext().getString(R.string.paper_catalog_unknown, _paperCatalogIds[position].getKey()));
        row.addView(name);
        if (_pageIndexes != null) {
            TextView page = new TextView(getContext());
            // Stored indexes are zero-based and the label adds one, so index 0 reads as page 1.
            page.setText(getContext().getString(R.string.paper_catalog_page, _pageIndexes[position] + 1));
            row.addView(page);
        }
        // Unknown or unavailable rows are drawn at 40% opacity. The null check comes first, so the
        // strategy never gets a null info.
        row.setAlpha(info != null && _availabilityStrategy.isPaperCatalogAvailable(info) ? 1f : 0.4f);
        return row;
    }
}
