/*
 * Wraps one implementation class. It reports that class to the Factory and builds new instances
 * through the class's parameterless constructor, handing on any exception the constructor throws.
 */
package com.pelmeria.utils.componentfactory;

import android.support.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds instances of a class through its no-arg constructor (which may be non-public).
 */
public class DefaultProductFactory<T> {
    private final Class<? extends T> _implClass;

    public DefaultProductFactory(@NonNull Class<? extends T> implClass) {
        _implClass = implClass;
    }

    /**
     * Factory.getClass uses this to name the class without creating an instance.
     */
    @NonNull
    Class<? extends T> getImplClass() {
        return _implClass;
    }

    @NonNull
    T create() {
        try {
            // Finds only a constructor with no parameters, of any visibility. A non-static inner
            // class has none, and ends in the wrapped failure below.
            Constructor<? extends T> constructor = _implClass.getDeclaredConstructor();
            // Lets a private or package-private constructor run.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            // The constructor's own failure is unwrapped: unchecked exceptions and errors are
            // rethrown as they are, and checked ones are wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException("Cannot create " + _implClass.getName(), cause);
        } catch (ReflectiveOperationException e) {
            // Covers a missing constructor, an abstract class and access failures.
            throw new IllegalStateException("Cannot create " + _implClass.getName(), e);
        }
    }
}
