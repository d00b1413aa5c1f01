/*
 * Each create call records the chain of product ids from the outermost create down to the new one
 * and wraps it, with a context, in a Creation. The component is built by the matching
 * DefaultProductFactory, then has its fields injected, is assembled and is patched. At each of
 * these steps it receives that Creation as its factory and as its assembly context, so any
 * component it creates in turn extends the chain. Product lookup, the form factor and the patch
 * registry are shared by all creations of one Factory.
 */
package com.pelmeria.utils.componentfactory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.utils.componentfactory.annotations.Inject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates components by product id. Lookup starts at the builder's path and walks up through
 * its parents; an unregistered concrete class is instantiated itself. Each created component
 * gets its {@link Inject} fields filled, is assembled if it is a {@link ComponentAssembly}, and
 * then patched.
 */
public class Factory implements ComponentFactory {
    /**
     * The app-wide factory; set by the app.
     */
    public static Factory instance;

    private final ProductPath _path;
    private final FormFactor _formFactor;
    /**
     * May be null, and is then injected as null into Context fields of top-level components.
     */
    private final Context _context;
    private final TreeProductRepositoryBuilder _products;
    private final ComponentPatchRegistryImpl _patches;

    Factory(@NonNull ProductPath path, @NonNull FormFactor formFactor, @Nullable Context context,
            @NonNull TreeProductRepositoryBuilder products, @NonNull ComponentPatchRegistryImpl patches) {
        _path = path;
        _formFactor = formFactor;
        _context = context;
        _products = products;
        _patches = patches;
    }

    /**
     * Creates a top level component with the context given to the builder.
     */
    @Override
    public <T> T create(Class<T> productId) {
        return create(productId, _context);
    }

    /**
     * Creates a top level component with the given context.
     */
    @Override
    public <T> T create(Class<T> productId, Context context) {
        // An empty parent chain makes this a top-level creation with a hierarchy of size 1.
        return create(productId, context, Collections.emptyList());
    }

    @Override
    public <T> Class<? extends T> getClass(Class<T> productId) {
        // Gives the registered class, or the id itself for a concrete unregistered class. An
        // unregistered interface or abstract class throws.
        return findFactory(productId).getImplClass();
    }

    @SuppressWarnings("unchecked")
    private <T> DefaultProductFactory<? extends T> findFactory(Class<T> productId) {
        DefaultProductFactory<?> factory = _products.find(_path, productId, _formFactor);
        if (factory != null) {
            return (DefaultProductFactory<? extends T>) factory;
        }
        if (!productId.isInterface() && !Modifier.isAbstract(productId.getModifiers())) {
            // An unregistered concrete class is built directly, so create(Foo.class) works for a
            // plain class Foo.
            return new DefaultProductFactory<>(productId);
        }
        throw new IllegalArgumentException("No product registered for " + productId.getName() + " under " + _path);
    }

    private <T> T create(Class<T> productId, Context context, List<Class<?>> parentHierarchy) {
        // Copies the parent chain so the parent's list is left unchanged. For example, creating B
        // from inside A's creation gives [A, B].
        List<Class<?>> hierarchy = new ArrayList<>(parentHierarchy);
        hierarchy.add(productId);
        Creation creation = new Creation(Collections.unmodifiableList(hierarchy), context);

        // cast throws ClassCastException if the registered implementation is not a productId.
        T component = productId.cast(findFactory(productId).create());
        // The order matters: assemble can rely on injected fields, and patches see the assembled
        // component.
        inject(component, context, creation);
        if (component instanceof ComponentAssembly) {
            ((ComponentAssembly) component).assemble(creation, creation);
        }
        // Runs for nested creations too, since they also come through this method.
        _patches.applyTo(component, creation, creation);
        return component;
    }

    private static void inject(Object component, Context context, ComponentFactory factory) {
        // Walks up the superclasses so that inherited @Inject fields are filled as well.
        for (Class<?> c = component.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                Object value;
                // The types must match exactly. A field declared as a Context subclass, or as
                // Factory, is not matched and makes the creation fail.
                if (field.getType() == Context.class) {
                    value = context;
                } else if (field.getType() == ComponentFactory.class) {
                    // Gets the Creation, so children created through it are nested under this
                    // component.
                    value = factory;
                } else {
                    throw new IllegalStateException("Cannot inject field " + field);
                }
                try {
                    // Allows private fields to be set.
                    field.setAccessible(true);
                    field.set(component, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject field " + field, e);
                }
            }
        }
    }

    /**
     * One creation: the factory handed to the component (children get this creation's
     * hierarchy plus their id) and its assembly context.
     */
    private final class Creation implements ComponentFactory, AssemblyContext {
        /**
         * The chain from the outermost product id down to this creation's own id, which is always
         * the last entry.
         */
        private final List<Class<?>> _hierarchy;
        private final Context _creationContext;

        Creation(List<Class<?>> hierarchy, Context context) {
            _hierarchy = hierarchy;
            _creationContext = context;
        }

        @Override
        public <T> T create(Class<T> productId) {
            // Children get this creation's context unless the overload with a context is used.
            return Factory.this.create(productId, _creationContext, _hierarchy);
        }

        @Override
        public <T> T create(Class<T> productId, Context context) {
            return Factory.this.create(productId, context, _hierarchy);
        }

        @Override
        public <T> Class<? extends T> getClass(Class<T> productId) {
            // Lookup does not depend on the chain.
            return Factory.this.getClass(productId);
        }

        @Override
        public boolean isChildOf(Class<?> productId) {
            // Leaves out the last entry, which is this creation's own id. For [A, B, C], A and B
            // give true, and C gives false unless it also appears earlier.
            return _hierarchy.subList(0, _hierarchy.size() - 1).contains(productId);
        }

        @Override
        public List<Class<?>> getProductIdHierarchy() {
            return _hierarchy;
        }
    }
}
