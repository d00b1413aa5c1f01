/*
 * Maps objects to JSON objects and back by reflection, with no schema beyond the field
 * annotations. fields decides which fields take part and their order, and jsonName decides their
 * keys. fromJson creates the instance and fills each field through read, which recurses into
 * lists, arrays and nested resource classes. toJson walks the same fields through write, which
 * mirrors read type by type, so an object written and read back keeps its values.
 */
package com.pelmeria.android.ifxcore.store;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.utils.componentfactory.Factory;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes resource classes by their {@link SerializableField} fields, superclass fields
 * first, each class's fields by position. A field's JSON name is its name without the leading
 * underscore. A field of a resource class is written as its own class and read as the class the
 * component factory makes for the field's type.
 */
public final class ResourceSerializer {

    /**
     * Static helpers only; never instantiated.
     */
    private ResourceSerializer() {
    }

    /**
     * @param strict whether a missing field that is not optional is an error
     * @throws IllegalArgumentException when the JSON doesn't fit the class
     */
    @NonNull
    public static <R> R fromJson(@NonNull Class<R> type, @NonNull JsonObject json, boolean strict) {
        // Made before any field is read, so a field that is skipped keeps whatever the no-argument
        // constructor gave it.
        R instance = newInstance(type);
        for (Field field : fields(type)) {
            JsonElement value = json.get(jsonName(field));
            // An absent key and an explicit JSON null are handled alike.
            if (value == null || value.isJsonNull()) {
                // Without strict, a missing required field is skipped silently; with strict, any
                // missing field not marked optional fails the whole read.
                if (strict && !field.getAnnotation(SerializableField.class).optional()) {
                    throw new IllegalArgumentException(type.getSimpleName() + ": missing " + jsonName(field));
                }
                continue;
            }
            try {
                field.set(instance, read(field.getGenericType(), value, strict));
            } catch (IllegalAccessException | RuntimeException e) {
                throw new IllegalArgumentException(type.getSimpleName() + ": bad " + jsonName(field), e);
            }
        }
        return instance;
    }

    @NonNull
    public static JsonObject toJson(@NonNull Object instance) {
        JsonObject json = new JsonObject();
        // Every serializable field is written, and a null field becomes an explicit JSON null
        // instead of being left out.
        for (Field field : fields(instance.getClass())) {
            try {
                json.add(jsonName(field), write(field.get(instance)));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return json;
    }

    private static List<Field> fields(Class<?> type) {
        List<Class<?>> classes = new ArrayList<>();
        // Inserting at index 0 puts the topmost class first: for B extends A the order is A, then
        // B.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : classes) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                // Static fields are skipped even when annotated. setAccessible lets private fields
                // be read and set.
                if (field.isAnnotationPresent(SerializableField.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            // Position orders fields only within their own class, so a subclass field never comes
            // before a superclass field.
            own.sort(Comparator.comparingInt(f -> f.getAnnotation(SerializableField.class).position()));
            fields.addAll(own);
        }
        return fields;
    }

    /**
     * For example "_name" becomes "name", while "count" stays "count".
     */
    private static String jsonName(Field field) {
        String name = field.getName();
        return name.startsWith("_") ? name.substring(1) : name;
    }

    /**
     * Needs a no-argument constructor, which may be private. Its absence surfaces as
     * IllegalArgumentException like any other bad input.
     */
    private static <R> R newInstance(Class<R> type) {
        try {
            Constructor<R> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Type type, JsonElement value, boolean strict) {
        // Only the first type argument is used, and the result is always an ArrayList. For
        // example, a List<Ident32> field read from [1, 2] gives two Ident32 values.
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (JsonElement each : value.getAsJsonArray()) {
                list.add(read(element, each, strict));
            }
            return list;
        }
        Class<?> c = (Class<?>) type;
        // byte[] is left out here because it is stored as a single key string, not as a JSON
        // array.
        if (c.isArray() && c != byte[].class) {
            JsonArray array = value.getAsJsonArray();
            Object result = Array.newInstance(c.getComponentType(), array.size());
            for (int i = 0; i < array.size(); i++) {
                Array.set(result, i, read(c.getComponentType(), array.get(i), strict));
            }
            return result;
        }
        // Primitive and boxed types read the same way.
        if (c == int.class || c == Integer.class) return value.getAsInt();
        if (c == long.class || c == Long.class) return value.getAsLong();
        if (c == boolean.class || c == Boolean.class) return value.getAsBoolean();
        if (c == double.class || c == Double.class) return value.getAsDouble();
        if (c == float.class || c == Float.class) return value.getAsFloat();
        if (c == String.class) return value.getAsString();
        // A date is kept as milliseconds since the epoch.
        if (c == Date.class) return new Date(value.getAsLong());
        if (c == Ident32.class) return new Ident32(value.getAsInt());
        if (c == IdentByteArray.class) return IdentByteArray.fromKey(value.getAsString());
        // Bytes go through the IdentByteArray key form, the same form write uses.
        if (c == byte[].class) return IdentByteArray.fromKey(value.getAsString()).getBytes();
        // Enums are stored by constant name. An unknown name throws from valueOf, which fromJson
        // wraps.
        if (c.isEnum()) return Enum.valueOf((Class) c, value.getAsString());
        // A nested resource class is read as the class the component factory makes for it, so a
        // higher layer can extend it.
        return fromJson(Factory.instance.getClass(c), value.getAsJsonObject(), strict);
    }

    /**
     * Mirrors read: each case here writes the form the matching case there expects.
     */
    private static JsonElement write(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        // Any List is written as an array, element by element.
        if (value instanceof List) {
            JsonArray array = new JsonArray();
            for (Object each : (List<?>) value) {
                array.add(write(each));
            }
            return array;
        }
        if (value.getClass().isArray() && !(value instanceof byte[])) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.add(write(Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Date) return new JsonPrimitive(((Date) value).getTime());
        if (value instanceof Ident32) return new JsonPrimitive(((Ident32) value).getId32());
        if (value instanceof IdentByteArray) return new JsonPrimitive(((IdentByteArray) value).getKey());
        // Wrapped in IdentByteArray so the bytes are written as its key string.
        if (value instanceof byte[]) return new JsonPrimitive(new IdentByteArray((byte[]) value).getKey());
        if (value instanceof Enum) return new JsonPrimitive(((Enum<?>) value).name());
        // Anything else is treated as a nested resource class and written field by field.
        return toJson(value);
    }
}
