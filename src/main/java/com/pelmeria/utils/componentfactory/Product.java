package com.pelmeria.utils.componentfactory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the annotated class as the implementation of {@link #productId()} under
 * {@link #path()}. Found by {@link DefaultComponentFactoryBuilder} through a class path scan.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Product {
    String path();

    Class<?> productId();

    FormFactor formFactor() default FormFactor.ANY;
}
