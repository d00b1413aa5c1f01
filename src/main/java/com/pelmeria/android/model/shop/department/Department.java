/*
 * Models a department of the assortment over its resource, reading the name, child department ids,
 * article ids and icon id from the current resource instance on each call. load takes the
 * department's model from the app's resource model manager by DEPARTMENT and id and returns its
 * observable. The two-argument load also registers an observer with notifyNow set. The nested
 * Observable turns updates and failures into DepartmentObserver calls.
 */
package com.pelmeria.android.model.shop.department;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * A department of the shop's assortment.
 */
public class Department extends ResourceModel<com.pelmeria.android.resources.department.Department> {

    private final Observable _observable = new Observable(this);

    /**
     * Loads the department; its observers hear of it when it is loaded.
     */
    @NonNull
    public static Observable load(@NonNull Ident32 departmentId) {
        return ((Department) App.getInstance().getResourceModelManager().getModel(ResourceId.DEPARTMENT, departmentId)).getObservable();
    }

    /**
     * Loads the department and tells the observer at once when it is loaded, and of later changes.
     */
    @NonNull
    public static Observable load(@NonNull Ident32 departmentId, @NonNull DepartmentObserver observer) {
        // Delegates to the one-argument load, then adds the observer; true asks for notice right
        // away once the department is loaded, as the method's comment says.
        Observable observable = load(departmentId);
        observable.addObserver(observer, true);
        return observable;
    }

    public Ident32 getDepartmentId() {
        // notifyUnavailable calls this too, so a model whose id is not an Ident32 would throw
        // ClassCastException on either path.
        return (Ident32) getId();
    }

    public String getName() {
        return getInstance().getName();
    }

    public Ident32[] getChildrenIds() {
        return getInstance().getChildrenIds();
    }

    public Ident32[] getArticleIds() {
        return getInstance().getArticleIds();
    }

    public Ident32 getIconId() {
        return getInstance().getIconId();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Department, DepartmentObserver> {

        public Observable(@NonNull Department model) {
            super(model);
        }

        @Override
        protected void notifyUpdated(@NonNull DepartmentObserver observer, @NonNull Department model) {
            observer.onDepartmentUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull DepartmentObserver observer, @NonNull Department model) {
            observer.onDepartmentUnavailable(model.getDepartmentId(), model.getHttpStatus(), model.getError());
        }
    }
}
