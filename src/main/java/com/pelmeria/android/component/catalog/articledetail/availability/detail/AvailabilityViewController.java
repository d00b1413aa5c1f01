package com.pelmeria.android.component.catalog.articledetail.availability.detail;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.stock.DefaultStockLoader;
import com.pelmeria.android.model.shop.stock.Stock;
import com.pelmeria.android.model.shop.stock.StockObserver;
import com.pelmeria.android.resources.stock.WarehouseStock;
import com.pelmeria.android.service.analytics.DefaultTrackCategory;
import com.pelmeria.android.service.analytics.DefaultTrackContext;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.common.IntentUtil;

/**
 * The stock of one article (extra "stockId"): its quantity in all, then per warehouse. Extra
 * "trackContext": where it was opened.
 */
public class AvailabilityViewController extends ViewControllerBase implements StockObserver {

    private Ident32 _stockId;
    private TrackContext _trackContext;
    private Stock.Observable _stock;
    private LinearLayout _lines;

    @Override
    public void onCreate() {
        super.onCreate();
        _stockId = (Ident32) getIntent().getSerializableExtra("stockId");
        _trackContext = IntentUtil.getSerializableExtra(getIntent(), "trackContext", DefaultTrackContext.Search);
    }

    @Override
    public String getTitle() {
        return getString(R.string.availability);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        _lines = new LinearLayout(getContext());
        _lines.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(12 * getContext().getResources().getDisplayMetrics().density);
        _lines.setPadding(padding, padding, padding, padding);
        _stock = new DefaultStockLoader(_stockId).loadStock();
        _stock.addObserver(this, true);
        return _lines;
    }

    @Override
    public void onDestroy() {
        if (_stock != null) {
            _stock.removeObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAppear() {
        super.onAppear();
        getApp().getTracker().trackAppView(DefaultTrackCategory.Availability, _trackContext);
    }

    @Override
    public void onStockUpdated(@NonNull Stock stock) {
        _lines.removeAllViews();
        addLine(getContext().getString(R.string.availability_total, formatQuantity(stock.getQuantity())));
        if (stock.getInstance().getWarehouseStocks() != null) {
            for (WarehouseStock warehouseStock : stock.getInstance().getWarehouseStocks()) {
                addLine(getContext().getString(R.string.availability_warehouse, warehouseStock.getWarehouseId(), warehouseStock.getQuantity()));
            }
        }
    }

    @Override
    public void onStockUnavailable(@NonNull Ident32 stockId, int httpStatus, int errorCode) {
        _lines.removeAllViews();
        addLine(getString(R.string.resource_unavailable_placeholder));
    }

    private void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        _lines.addView(line);
    }

    private static String formatQuantity(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }
}
