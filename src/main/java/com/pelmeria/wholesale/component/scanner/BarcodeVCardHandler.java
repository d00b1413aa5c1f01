/*
 * Handles scanned vCard barcodes by showing a dialog with the card's fields. If the user adds the
 * contact, the raw card text is written to a cache file and opened in a viewer app through a
 * content URI from VCardFileProvider. Both dialog buttons call clearResult on the delegate when
 * they finish, whether or not a file was written.
 */
package com.pelmeria.wholesale.component.scanner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelmeria.android.component.scanner.Barcode;
import com.pelmeria.android.component.scanner.BarcodeHandler;
import com.pelmeria.android.component.scanner.BarcodeHandlerDelegate;
import com.pelmeria.wholesale.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BarcodeVCardHandler implements BarcodeHandler {

    private Context _context;

    private static final boolean LOG_DEBUG = false;

    public BarcodeVCardHandler(Context context) {
        _context = context;
    }

    @Override
    public boolean handleBarcode(Barcode barcode, final BarcodeHandlerDelegate barcodeHandlerDelegate) {
        // Only vCard barcodes are taken; any other barcode returns false at once and no dialog is
        // shown.
        if (barcode.isVCard()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_context);
            builder.setTitle(R.string.import_contact);
            VCardParser vCardParser = new VCardParser();
            final String value = barcode.getValue();
            // The dialog shows the parsed field values, one per line, but the unparsed value is
            // kept for the file, so the saved card holds every line of the scanned text.
            builder.setMessage(vCardParser.parseVCard(value));
            builder.setPositiveButton(_context.getString(R.string.add_contact),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            File file = createVCardFile(value);
                            // A failed write opens no viewer, so no missing, partial or earlier
                            // card is shown.
                            if (file != null) {
                                Intent intent = createIntent(file);
                                _context.startActivity(intent);
                            }
                            barcodeHandlerDelegate.clearResult();
                        }
                    });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        barcodeHandlerDelegate.clearResult();
                    }
                });
            AlertDialog alert = builder.create();
            alert.show();
            // True is returned as soon as the dialog is shown; the file is written later, and only
            // if the positive button is pressed.
            return true;
        }
        return false;
    }

    @NonNull
    private Intent createIntent(File file) {
        final String MIME_VCARD = "text/x-vcard";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the app's package name plus a fixed suffix; FileProvider requires it to
        // match the authority the provider is registered under, or no URI is produced for the
        // file.
        Uri uri = VCardFileProvider.getUriForFile
                (_context, _context.getApplicationContext().getPackageName() + ".component.scanner.vcardFileProvider",
                        file);
        intent.setDataAndType(uri, MIME_VCARD);
        // The file lies in this app's cache directory, so the receiving app gets read access to
        // this one content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Nullable
    private File createVCardFile(String value) {
        // Always the same file name, and it is opened with append false, so each import overwrites
        // the last one. If writing fails, the error is logged and null is returned.
        File file =  new File(_context.getExternalCacheDir(), "vcard.vcf");
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
            // The card text is encoded with the platform's default charset before it is written.
            fileOutputStream.write(value.getBytes());
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
            return null;
        }
        return file;
    }

}
