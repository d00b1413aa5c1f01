/*
 * Grid screen of all paper catalogs. Each time the screen appears, onAppear reloads the catalog
 * infos into _infos and tells the adapter, which builds one cover-and-name cell per info and dims
 * the ones the availability strategy rejects. A tap on an available catalog loads it and fires an
 * event to open it; when loading fails, a toast is shown. setAvailabilityStrategy must be called
 * before the grid is drawn or tapped, because both use the strategy without a null check.
 */
package com.pelmeria.android.papercatalog.component;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.papercatalog.event.OpenPaperCatalogEvent;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalog;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogAvailabilityStrategy;
import com.pelmeria.android.papercatalog.model.shop.papercatalog.PaperCatalogInfo;
import com.pelmeria.ifxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's paper catalogs in a grid; a tap on an available one opens it (downloading it first
 * when it is not on the device), on another one tells the availability strategy.
 */
public class PaperCatalogGridViewController extends ViewControllerBase implements AdapterView.OnItemClickListener {

    /**
     * Has no default; it is set only through setAvailabilityStrategy.
     */
    private PaperCatalogAvailabilityStrategy _availabilityStrategy;
    /**
     * Final and refilled in place, so the adapter always reads this same list object.
     */
    private final List<PaperCatalogInfo> _infos = new ArrayList<>();
    /**
     * Set in onCreateView and used by onAppear to tell the grid about new data, so the view must
     * exist before the screen appears.
     */
    private BaseAdapter _adapter;

    public void setAvailabilityStrategy(PaperCatalogAvailabilityStrategy availabilityStrategy) {
        _availabilityStrategy = availabilityStrategy;
    }

    @Override
    public String getTitle() {
        return getString(R.string.paper_catalogs);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        GridView grid = new GridView(getContext());
        // As many columns as fit at 140 dp each, with leftover width shared among them.
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(dp(140));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        _adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return _infos.size();
            }

            @Override
            public Object getItem(int position) {
                return _infos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return createItemView(_infos.get(position));
            }
        };
        grid.setAdapter(_adapter);
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onAppear() {
        super.onAppear();
        _infos.clear();
        // The list is cleared and refilled on every appearance, so catalogs added or removed while
        // the screen was hidden show up.
        _infos.addAll(PaperCatalogInfo.loadAllSynchronously());
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PaperCatalogInfo info = _infos.get(position);
        // Unavailable catalogs only trigger the strategy's callback and are never loaded.
        if (!_availabilityStrategy.isPaperCatalogAvailable(info)) {
            _availabilityStrategy.unavailablePaperCatalogClicked();
            return;
        }
        // The callback gets null when loading fails, and then only a toast is shown.
        PaperCatalog.load(info.getPaperCatalogId(), paperCatalog -> {
            if (paperCatalog != null) {
                handleEvent(new OpenPaperCatalogEvent(info.getPaperCatalogId(), info, paperCatalog));
            } else {
                Toast.makeText(getContext(), R.string.paper_catalog_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private View createItemView(PaperCatalogInfo info) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(dp(8), dp(8), dp(8), dp(8));
        ImageView cover = new ImageView(getContext());
        cover.setImageResource(R.drawable.paper_catalog);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cover gets a fixed 96 × 136 dp box and the drawable is scaled to fit inside it.
        item.addView(cover, dp(96), dp(136));
        TextView name = new TextView(getContext());
        name.setText(info.getName());
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        item.addView(name);
        // Unavailable catalogs are drawn at 40% opacity but can still be tapped, so the strategy
        // can react.
        item.setAlpha(_availabilityStrategy.isPaperCatalogAvailable(info) ? 1f : 0.4f);
        return item;
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds; at density 1.5, dp(140) gives 210 px.
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
