package com.pelmeria.android.ifxcore.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field of a resource class that is stored and sent. Its JSON name is the field's name without
 * the leading underscore; the value's form follows the field's Java type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializableField {

    int position();

    /** The server's type code of the value (22: a 32 bit id). */
    int type();

    /** An optional field may be missing or null. */
    boolean optional() default false;
}
