/*
 * Reads and writes bean properties by reflection along a dotted path. Each segment resolves to a
 * public getX or isX method on the current value's runtime class. A write first resolves all but
 * the last segment, then calls setX with the getter's return type as its parameter type.
 */
package com.pelmeria.android.model.keyvalue;

import android.support.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * The values of a bean by dotted key path: "person.name" is {@code getPerson().getName()} to read
 * and {@code getPerson().setName(value)} to write. A path through a null value reads as null and
 * is not written.
 */
public class BeanKeyValueModel implements KeyValueModel {

    private final Object _bean;

    public BeanKeyValueModel(@NonNull Object bean) {
        _bean = bean;
    }

    @Override
    public Object getValue(String keyPath) {
        Object value = _bean;
        // For example, "address.zip" calls getAddress() on the bean, then getZip() on the result;
        // a missing property throws IllegalArgumentException.
        for (String key : keyPath.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = invoke(value, getter(value.getClass(), key));
        }
        return value;
    }

    @Override
    public void setValue(String keyPath, Object value) {
        int last = keyPath.lastIndexOf('.');
        // With no dot the bean itself is the target; otherwise the path up to the last dot is
        // read, so "address.zip" targets the result of getAddress().
        Object target = last < 0 ? _bean : getValue(keyPath.substring(0, last));
        if (target == null) {
            return;
        }
        String key = keyPath.substring(last + 1);
        // The setter must take exactly the getter's return type, so a setter with any other
        // parameter type is not found.
        Class<?> type = getter(target.getClass(), key).getReturnType();
        try {
            invoke(target, target.getClass().getMethod("set" + capitalize(key), type), value);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No setter for " + keyPath + " of " + target.getClass().getName(), e);
        }
    }

    private static Method getter(Class<?> type, String key) {
        try {
            return type.getMethod("get" + capitalize(key));
        } catch (NoSuchMethodException e) {
            try {
                return type.getMethod("is" + capitalize(key));
            } catch (NoSuchMethodException e2) {
                throw new IllegalArgumentException("No property " + key + " of " + type.getName(), e2);
            }
        }
    }

    private static Object invoke(Object target, Method method, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + method, e);
        }
    }

    private static String capitalize(String key) {
        return Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }
}
