package com.pelmeria.android.papercatalog.model.shop.papercatalog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.component.remoting.UiDispatcher;
import com.pelmeria.android.ifxcore.identifier.Ident32;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A paper catalog on the device: its PDF file, downloaded from the server's
 * "files/papercatalog/&lt;id&gt;.pdf".
 */
public class PaperCatalog {

    private final Ident32 _paperCatalogId;
    private final String _path;

    /**
     * Hears when a catalog is on the device.
     */
    public interface LoadListener {
        /**
         * @param paperCatalog null when the download failed
         */
        void onPaperCatalogLoaded(@Nullable PaperCatalog paperCatalog);
    }

    private PaperCatalog(@NonNull Ident32 paperCatalogId) {
        _paperCatalogId = paperCatalogId;
        _path = getFile(paperCatalogId).getPath();
    }

    /**
     * Whether the catalog's file is on the device.
     */
    public static boolean exists(@NonNull Ident32 paperCatalogId) {
        return getFile(paperCatalogId).isFile();
    }

    /**
     * The catalog on the device; null when it has not been downloaded.
     */
    @Nullable
    public static PaperCatalog loadSynchronously(@NonNull Ident32 paperCatalogId) {
        return exists(paperCatalogId) ? new PaperCatalog(paperCatalogId) : null;
    }

    /**
     * Gives the catalog to the listener: at once when it is on the device, else after downloading
     * its file in the background (the listener hears of it on the main thread).
     */
    public static void load(@NonNull Ident32 paperCatalogId, @NonNull LoadListener listener) {
        if (exists(paperCatalogId)) {
            listener.onPaperCatalogLoaded(new PaperCatalog(paperCatalogId));
            return;
        }
        String url = App.getInstance().getCoreService().getServerUrl() + "files/papercatalog/" + paperCatalogId.getKey() + ".pdf";
        File file = getFile(paperCatalogId);
        UiDispatcher dispatcher = new UiDispatcher();
        new Thread(() -> {
            PaperCatalog paperCatalog = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    File part = new File(file.getPath() + ".part");
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream()) {
                        Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    paperCatalog = new PaperCatalog(paperCatalogId);
                }
                connection.disconnect();
            } catch (IOException e) {
                // The listener hears of the failure.
            }
            PaperCatalog result = paperCatalog;
            dispatcher.onUiThread(() -> listener.onPaperCatalogLoaded(result));
        }, "PaperCatalogDownload").start();
    }

    private static File getFile(Ident32 paperCatalogId) {
        return new File(App.getInstance().getFilesDir(), "papercatalog/" + paperCatalogId.getKey() + ".pdf");
    }

    public Ident32 getPaperCatalogId() {
        return _paperCatalogId;
    }

    /**
     * The path of the catalog's PDF file.
     */
    public String getPath() {
        return _path;
    }
}
