/*
 * Finds product implementations by scanning the class path under com/pelmeria, in directories and
 * in jars. It first picks out class files whose bytes contain the Product annotation's descriptor,
 * then loads each candidate without initializing it and reads the annotation. Each product found
 * is registered with its path, product id and form factor, wrapped in a DefaultProductFactory.
 * build creates a fresh repository builder and patch registry and lets registerProducts fill them,
 * so subclasses can add more entries. Only then does it hand them to a new Factory.
 */
package com.pelmeria.utils.componentfactory;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Builds the {@link Factory} for a product path. Subclasses add their own registrations in
 * {@link #registerProducts}.
 */
public class DefaultComponentFactoryBuilder {
    /**
     * A resource-style path, used both for ClassLoader.getResources and as the prefix of jar
     * entries.
     */
    private static final String SCAN_ROOT = "com/pelmeria";
    /**
     * The annotation's type descriptor, such as "Lcom/pelmeria/utils/componentfactory/Product;",
     * which an annotated class file holds in its constant pool. Any class file containing these
     * bytes passes the prefilter, so registerProducts checks the annotation again after loading.
     */
    private static final byte[] PRODUCT_DESCRIPTOR =
            ("L" + Product.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.US_ASCII);

    /**
     * Where product lookup starts in every Factory this builder creates.
     */
    private final ProductPath _productPath;

    public DefaultComponentFactoryBuilder() {
        // The default product path is "commerce".
        this("commerce");
    }

    public DefaultComponentFactoryBuilder(@NonNull String productPath) {
        _productPath = new ProductPath(productPath);
    }

    /**
     * Registers every class annotated with {@link Product} found on the class path under
     * "com/pelmeria", in class name order. Overrides should call super first.
     */
    protected void registerProducts(TreeProductRepositoryBuilder builder, ComponentPatchRegistryImpl registry) {
        // getClass() is the runtime class, so a subclass scans through its own class loader.
        ClassLoader loader = getClass().getClassLoader();
        for (String name : findProductClassNames(loader)) {
            Class<?> implClass;
            Product product;
            ProductPath path;
            Class<?> productId;
            try {
                // Passing false loads the class without running its static initializers.
                implClass = Class.forName(name, false, loader);
                product = implClass.getAnnotation(Product.class);
                if (product == null) {
                    // Skips classes that only mention the descriptor without carrying the
                    // annotation.
                    continue;
                }
                path = new ProductPath(product.path());
                productId = product.productId();
            } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
                // A class that fails to load or link, or whose annotation cannot be read, is
                // skipped, and the scan goes on.
                continue;
            }
            // Iterating the sorted names registers products in class-name order, so
            // com.pelmeria.a.X comes before com.pelmeria.b.Y.
            builder.add(path, productId, product.formFactor(), new DefaultProductFactory<>(implClass));
        }
    }

    /**
     * Creates the factory. Does not set {@link Factory#instance}.
     */
    @NonNull
    public Factory build(@NonNull Context context, @NonNull FormFactor formFactor) {
        TreeProductRepositoryBuilder builder = new TreeProductRepositoryBuilder();
        ComponentPatchRegistryImpl registry = new ComponentPatchRegistryImpl();
        // Registration has to finish before the Factory gets the builder and registry, because the
        // Factory keeps and reads both of them.
        registerProducts(builder, registry);
        return new Factory(_productPath, formFactor, context, builder, registry);
    }

    private static SortedSet<String> findProductClassNames(ClassLoader loader) {
        // The TreeSet sorts the names and drops duplicates, so a class seen under two roots is
        // listed once.
        SortedSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources(SCAN_ROOT);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only file and jar roots are scanned, and roots with any other protocol are
                // passed over.
                if ("file".equals(root.getProtocol())) {
                    scanDirectory(new File(root.toURI()), SCAN_ROOT, names);
                } else if ("jar".equals(root.getProtocol())) {
                    scanJar(root, names);
                }
            }
        } catch (IOException | URISyntaxException e) {
            // An I/O or URI failure stops the whole scan with an unchecked exception.
            throw new IllegalStateException("Cannot scan the class path for products", e);
        }
        return names;
    }

    private static void scanDirectory(File dir, String resourcePath, SortedSet<String> names) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when the file is not a readable directory, and that subtree is
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Builds the path the same way as a jar entry name, for example
            // "com/pelmeria/a/B.class", which addIfProduct turns into a class name.
            String childPath = resourcePath + "/" + file.getName();
            if (file.isDirectory()) {
                scanDirectory(file, childPath, names);
            } else if (childPath.endsWith(".class")) {
                try (InputStream in = new FileInputStream(file)) {
                    addIfProduct(childPath, in, names);
                }
            }
        }
    }

    private static void scanJar(URL root, SortedSet<String> names) throws IOException {
        JarURLConnection connection = (JarURLConnection) root.openConnection();
        // Without caches, getJarFile returns a JarFile that is not shared through the URL cache,
        // so closing it below affects no one else.
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // entries() lists the whole jar, not just the part under the root URL, so this
                // filters by prefix.
                if (entryName.startsWith(SCAN_ROOT + "/") && entryName.endsWith(".class")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        addIfProduct(entryName, in, names);
                    }
                }
            }
        }
    }

    private static void addIfProduct(String classFile, InputStream in, SortedSet<String> names) throws IOException {
        if (contains(readBytes(in), PRODUCT_DESCRIPTOR)) {
            // Strips ".class" and turns slashes into dots, so "com/pelmeria/a/B.class" becomes
            // "com.pelmeria.a.B". A nested class keeps its "$", which Class.forName accepts.
            names.add(classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.'));
        }
    }

    /**
     * Reads the stream to its end in 8 KiB chunks. The caller closes the stream.
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A plain byte search that tries every start offset. Data shorter than the pattern gives
     * false. A 3-byte pattern in 10 bytes of data is tried at offsets 0 to 7.
     */
    private static boolean contains(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
