package com.pelmeria.utils.componentfactory.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Filled by the factory on creation: {@code Context} fields get the creation's context,
 * {@code ComponentFactory} fields get a factory bound to the creation.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
}
