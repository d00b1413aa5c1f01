package com.pelmeria.pdf;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders the pages of a PDF file.
 */
public abstract class PdfCore {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    /**
     * The number of page objects ("/Type /Page") in the PDF file.
     */
    public static int countPages(@NonNull String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.ISO_8859_1);
        Matcher matcher = PAGE_OBJECT.matcher(text);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public abstract int getPageCount();

    /**
     * The page drawn into a bitmap of the given size.
     */
    @NonNull
    public abstract Bitmap renderPage(int pageIndex, int width, int height);

    /**
     * Frees the file; the core renders nothing after.
     */
    public abstract void destroy();
}
