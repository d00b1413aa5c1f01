package com.pelmeria.android.model.shop.home;

import android.support.annotation.NonNull;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.model.ModelObservable;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.resources.ResourceId;

/**
 * The shop's home, of the model class the HOME resource is configured with.
 */
public class Home<R extends com.pelmeria.android.resources.home.Home> extends ResourceModel<R> {

    /** The HOME resource's only entry. */
    public static final Ident32 IDENT = new Ident32(1);

    private final Observable _observable = new Observable(this);

    /**
     * Loads the home; the observer hears of it at once when it is loaded, and of later changes.
     */
    @NonNull
    public static Observable load(@NonNull HomeObserver<?> observer) {
        Home<?> home = (Home<?>) App.getInstance().getResourceModelManager().getModel(ResourceId.HOME, IDENT);
        home.getObservable().addObserver(observer, true);
        return home.getObservable();
    }

    public Ident32[] getTopDepartmentIds() {
        return getInstance().getTopDepartmentIds();
    }

    @Override
    public Observable getObservable() {
        return _observable;
    }

    public static class Observable extends ModelObservable<Home<?>, HomeObserver<?>> {

        public Observable(@NonNull Home<?> model) {
            super(model);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        protected void notifyUpdated(@NonNull HomeObserver<?> observer, @NonNull Home<?> model) {
            ((HomeObserver) observer).onHomeUpdated(model);
        }

        @Override
        protected void notifyUnavailable(@NonNull HomeObserver<?> observer, @NonNull Home<?> model) {
            observer.onHomeUnavailable((Ident32) model.getId(), model.getHttpStatus(), model.getError());
        }
    }
}
