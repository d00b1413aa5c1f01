package com.pelmeria.utils.componentfactory;

import android.content.Context;

public interface ComponentFactory {
    <T> T create(Class<T> productId);

    <T> T create(Class<T> productId, Context context);

    /**
     * @return the class that {@link #create(Class)} would build for the id
     */
    <T> Class<? extends T> getClass(Class<T> productId);
}
