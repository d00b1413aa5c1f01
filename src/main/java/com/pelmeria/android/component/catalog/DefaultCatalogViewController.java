package com.pelmeria.android.component.catalog;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmeria.android.component.catalog.department.DepartmentListViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.home.Home;
import com.pelmeria.android.model.shop.home.HomeObserver;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.Product;

/**
 * The shop's top departments, from its home.
 */
@Product(path = "commerce", productId = CatalogViewController.class)
public class DefaultCatalogViewController extends DepartmentListViewController implements CatalogViewController, HomeObserver<Home<?>> {

    @Override
    public void onCreate() {
        super.onCreate();
        setTitle(getString(R.string.tab_catalog));
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = super.onCreateView(inflater);
        Home.load(this);
        return view;
    }

    @Override
    public void onHomeUpdated(@NonNull Home<?> home) {
        setDepartmentIds(home.getTopDepartmentIds());
    }

    @Override
    public void onHomeUnavailable(@NonNull Ident32 ident, int httpStatus, int errorCode) {
    }
}
