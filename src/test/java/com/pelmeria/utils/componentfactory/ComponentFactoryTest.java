/*
 * Plain JUnit tests of the component factory that TestBuilder builds for path test/a/b. Lookup
 * falls back from that path through its parents, and an entry for the exact form factor beats one
 * for any form factor. At the same path, a later add wins. @Inject fields are filled before
 * assemble runs, AssemblyContext reports the chain of product ids being created, and patches run
 * after assemble in the order they were added. Products are declared either with @Product
 * annotations on the nested classes or in TestBuilder.registerProducts. Each test builds a fresh
 * Factory.
 */
package com.pelmeria.utils.componentfactory;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;

import com.pelmeria.utils.componentfactory.annotations.Inject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ComponentFactoryTest {

    // --- path fallback ---
    interface Greeting {}
    /**
     * Registered at the root, at test/a and at the sibling test/x. Only the first two lie on
     * test/a/b's parent chain, and test/a is nearer.
     */
    @Product(path = "test", productId = Greeting.class) static class RootGreeting implements Greeting {}
    @Product(path = "test/a", productId = Greeting.class) static class AGreeting implements Greeting {}
    @Product(path = "test/x", productId = Greeting.class) static class SiblingGreeting implements Greeting {}

    interface RootOnly {}
    /**
     * Registered only at the root, so lookup has to climb two levels to find it.
     */
    @Product(path = "test", productId = RootOnly.class) static class RootOnlyImpl implements RootOnly {}

    // --- form factor ---
    interface Screen {}
    @Product(path = "test/a", productId = Screen.class) static class AnyScreen implements Screen {}
    /**
     * Same path and id. It is picked only when the factory is built for TABLET.
     */
    @Product(path = "test/a", productId = Screen.class, formFactor = FormFactor.TABLET) static class TabletScreen implements Screen {}

    interface Panel {}
    /**
     * The tablet entry sits at the factory's own path. A phone factory skips it and climbs to the
     * root entry.
     */
    @Product(path = "test/a/b", productId = Panel.class, formFactor = FormFactor.TABLET) static class TabletPanel implements Panel {}
    @Product(path = "test", productId = Panel.class) static class DefaultPanel implements Panel {}

    // --- later add wins ---
    interface Later {}
    /**
     * Neither class is annotated. Both are added for Later at test/a/b in TestBuilder.
     */
    static class FirstLater implements Later {}
    static class SecondLater implements Later {}
    interface Overridden {}
    /**
     * Declared by annotation and then added again in TestBuilder at the same path. The added class
     * wins.
     */
    @Product(path = "test/a/b", productId = Overridden.class) static class AnnotatedOverridden implements Overridden {}
    static class AddedOverridden implements Overridden {}

    // --- injection, assembly, hierarchy ---
    static class Base {
        /**
         * Filled by the factory, from the factory itself and the build or call context.
         */
        @Inject ComponentFactory _factory;
        @Inject Context _context;
    }

    interface Parent {}
    interface Child {}

    @Product(path = "test/a", productId = Parent.class)
    static class ParentImpl extends Base implements Parent, ComponentAssembly {
        /**
         * Records whether injection had already happened when assemble started.
         */
        boolean _injectedBeforeAssemble;
        List<Class<?>> _hierarchy;
        ChildImpl _child;

        @Override
        public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
            _injectedBeforeAssemble = _factory != null;
            _hierarchy = context.getProductIdHierarchy();
            // Creating Child inside Parent's assemble makes it a nested product, so its hierarchy
            // includes Parent.
            _child = (ChildImpl) factory.create(Child.class);
        }
    }

    @Product(path = "test", productId = Child.class)
    static class ChildImpl extends Base implements Child, ComponentAssembly {
        List<Class<?>> _hierarchy;
        boolean _childOfParent;
        boolean _childOfSelf;

        @Override
        public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
            _hierarchy = context.getProductIdHierarchy();
            // isChildOf is true for an enclosing product's id and false for the product's own id.
            _childOfParent = context.isChildOf(Parent.class);
            _childOfSelf = context.isChildOf(Child.class);
        }
    }

    // --- patches ---
    static class Patched implements ComponentAssembly {
        /**
         * Each step appends to it, so its final value shows the order in which assemble and the
         * patches ran.
         */
        String _state = "";

        @Override
        public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
            _state = "assembled";
        }
    }

    // --- unregistered ids ---
    static class Plain {
        /**
         * Not annotated and not registered. The factory still instantiates it through the private
         * constructor.
         */
        private Plain() {}
    }
    interface Unknown {}
    abstract static class AbstractUnknown {}

    static class TestBuilder extends DefaultComponentFactoryBuilder {
        TestBuilder() {
            // The factory's own path. Lookups start here.
            super("test/a/b");
        }

        @Override
        protected void registerProducts(TreeProductRepositoryBuilder builder, ComponentPatchRegistryImpl registry) {
            super.registerProducts(builder, registry);
            builder.add("test/a/b", Later.class, new DefaultProductFactory<>(FirstLater.class));
            builder.add(new ProductPath("test/a/b"), Later.class, new DefaultProductFactory<>(SecondLater.class));
            builder.add("test/a/b", Overridden.class, new DefaultProductFactory<>(AddedOverridden.class));
            // A patch for exactly Patched, added before the one for Object.
            registry.add(Patched.class, (component, factory, context) -> component._state += "+p1");
            // Registered for Object, so it is offered every product. The instanceof check limits
            // it to Patched.
            registry.add(Object.class, (component, factory, context) -> {
                if (component instanceof Patched) {
                    ((Patched) component)._state += "+p2";
                }
            });
        }
    }

    /**
     * A context that only serves to be compared by identity with the injected one.
     */
    private static final Context BUILD_CONTEXT = new ContextWrapper(null);

    private static Factory factory(FormFactor formFactor) {
        return new TestBuilder().build(BUILD_CONTEXT, formFactor);
    }

    @Test
    public void productPath() {
        assertEquals(new ProductPath("test/a"), new ProductPath("test/a/b").getParent());
        assertEquals("test", new ProductPath("test/a").getParent().toString());
        // A single-segment path has no parent.
        assertEquals(null, new ProductPath("test").getParent());
    }

    @Test
    public void pathFallsBackToParentsAndDeeperWins() {
        Factory factory = factory(FormFactor.PHONE);
        assertTrue(factory.create(Greeting.class) instanceof AGreeting);
        assertTrue(factory.create(RootOnly.class) instanceof RootOnlyImpl);
        // getClass gives the resolved class without creating an instance.
        assertEquals(AGreeting.class, factory.getClass(Greeting.class));
    }

    @Test
    public void formFactor() {
        // exact form factor beats ANY at one level
        assertTrue(factory(FormFactor.TABLET).create(Screen.class) instanceof TabletScreen);
        assertTrue(factory(FormFactor.PHONE).create(Screen.class) instanceof AnyScreen);
        // an entry for another form factor is skipped and lookup goes upward
        assertTrue(factory(FormFactor.TABLET).create(Panel.class) instanceof TabletPanel);
        assertTrue(factory(FormFactor.PHONE).create(Panel.class) instanceof DefaultPanel);
    }

    @Test
    public void laterAddWins() {
        Factory factory = factory(FormFactor.PHONE);
        assertTrue(factory.create(Later.class) instanceof SecondLater);
        assertTrue(factory.create(Overridden.class) instanceof AddedOverridden);
    }

    @Test
    public void injectionAssemblyAndHierarchy() {
        Factory factory = factory(FormFactor.PHONE);
        ParentImpl parent = (ParentImpl) factory.create(Parent.class);
        assertTrue(parent._injectedBeforeAssemble);
        assertSame(BUILD_CONTEXT, parent._context);
        // The top-level product sees only its own id.
        assertEquals(Arrays.asList(Parent.class), parent._hierarchy);

        ChildImpl child = parent._child;
        assertEquals(Arrays.asList(Parent.class, Child.class), child._hierarchy);
        assertTrue(child._childOfParent);
        assertFalse(child._childOfSelf);
        assertSame(BUILD_CONTEXT, child._context);
        assertEquals(ChildImpl.class, parent._factory.getClass(Child.class));

        Context other = new ContextWrapper(null);
        // A context passed to create replaces the build context for this product and for the
        // products it creates.
        ParentImpl withContext = (ParentImpl) factory.create(Parent.class, other);
        assertSame(other, withContext._context);
        assertSame(other, withContext._child._context);
    }

    @Test
    public void patchesRunAfterAssembleInOrder() {
        Patched patched = factory(FormFactor.PHONE).create(Patched.class);
        // Assemble runs first, then the patches in the order they were added.
        assertEquals("assembled+p1+p2", patched._state);
    }

    @Test
    public void unregisteredIds() {
        Factory factory = factory(FormFactor.PHONE);
        // An unregistered concrete class is created as itself.
        assertEquals(Plain.class, factory.create(Plain.class).getClass());
        assertEquals(Plain.class, factory.getClass(Plain.class));
        // An unregistered interface or abstract class cannot be instantiated. The error message
        // names the class.
        RuntimeException e = assertThrows(RuntimeException.class, () -> factory.create(Unknown.class));
        assertTrue(e.getMessage().contains(Unknown.class.getName()));
        assertThrows(RuntimeException.class, () -> factory.create(AbstractUnknown.class));
    }
}
