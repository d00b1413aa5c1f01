package com.pelmeria.android.component.scanner;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.search.ScanHelper;
import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.component.search.attribute.text.TextSearch;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.annotations.Inject;

/**
 * The barcode scanner: shows the camera's picture and hands each barcode read to the app's
 * {@link BarcodeConfiguration} handler chain. While a handler works on a barcode, the barcode is
 * shown and further barcodes are ignored until the handler clears it.
 */
public class ScannerViewController extends ViewControllerBase implements BarcodeHandlerDelegate, ScanHelper.BarcodeListener {

    @Inject private ComponentFactory _factory;

    private ScanHelper _scanHelper;
    private SearchEngine _searchEngine;
    private BarcodeHandlerChain _handlerChain;
    private ViewGroup _preview;
    private TextView _resultView;
    private Barcode _result;

    // region Lifecycle

    @Override
    public void onCreate() {
        super.onCreate();
        setTitle(getString(R.string.scanner_title));
        _scanHelper = _factory.create(ScanHelper.class);
        _searchEngine = new TextSearch(getContext());
        _handlerChain = _factory.create(BarcodeConfiguration.class).createBarcodeHandlerChain(_searchEngine, this, getContext());
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.scanner, null);
        _preview = view.findViewById(R.id.scanner_preview);
        _resultView = view.findViewById(R.id.scanner_result);
        // A barcode a handler keeps (and does not clear) is dropped by tapping it.
        _resultView.setOnClickListener(v -> clearResult());
        return view;
    }

    @Override
    public void onAppear() {
        super.onAppear();
        _scanHelper.startScanning(_preview, this);
    }

    @Override
    public void onDisappear() {
        super.onDisappear();
        _scanHelper.stopScanning();
    }

    @Override
    public void onDestroy() {
        _searchEngine.stopSearch();
        super.onDestroy();
    }

    // endregion

    // region Scanning

    @Override
    public void onBarcodeScanned(@NonNull Barcode barcode) {
        if (_result != null) {
            return;
        }
        _result = barcode;
        _resultView.setText(barcode.getValue());
        if (!_handlerChain.handleBarcode(barcode, this)) {
            Toast.makeText(getContext(), R.string.scanner_unknown_barcode, Toast.LENGTH_SHORT).show();
            clearResult();
        }
    }

    @Override
    public void clearResult() {
        _result = null;
        _resultView.setText(R.string.scanner_hint);
    }

    // endregion
}
