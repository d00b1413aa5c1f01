package com.pelmeria.android.papercatalog.model.shop.papercatalog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

import java.util.ArrayList;
import java.util.List;

/**
 * A paper catalog the shop offers, from the synced PAPERCATALOGINFO resource.
 */
public class PaperCatalogInfo extends ResourceModel<com.pelmeria.android.papercatalog.resources.PaperCatalogInfo> {

    /**
     * The catalog's info as it is stored; null when the shop offers no such catalog.
     */
    @Nullable
    public static PaperCatalogInfo loadSynchronously(@NonNull Ident32 paperCatalogId) {
        PaperCatalogInfo info = (PaperCatalogInfo) App.getInstance().getResourceModelManager()
                .getModel(ResourceId.PAPERCATALOGINFO, paperCatalogId);
        return info.isAvailable() ? info : null;
    }

    /**
     * All the catalogs the shop offers, in the order of the store.
     */
    @NonNull
    public static List<PaperCatalogInfo> loadAllSynchronously() {
        List<PaperCatalogInfo> infos = new ArrayList<>();
        for (String key : App.getInstance().getCoreService().getStore(ResourceId.PAPERCATALOGINFO).getKeys()) {
            PaperCatalogInfo info = loadSynchronously(new Ident32(Integer.parseInt(key)));
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    public Ident32 getPaperCatalogId() {
        return getInstance().getId();
    }

    public String getName() {
        return getInstance().getName();
    }

    @Nullable
    @Override
    public ModelObservable<?, ?> getObservable() {
        return null;
    }
}
