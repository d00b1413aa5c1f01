package com.pelmeria.pdfium;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.pelmeria.pdf.PdfCore;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the Pdfium renderer (a native library that can't be had here): it opens the PDF
 * file, checks that it is one, and gives each page as a plain white bitmap. The pattern of page
 * entries is of no use to it: it reads the one file.
 */
public class PdfiumCore extends PdfCore {

    private final int _pageCount;

    /**
     * @throws IOException when the file can't be read or is no PDF
     */
    public PdfiumCore(int pageCount, String path, String pagePattern) throws IOException {
        byte[] header = new byte[5];
        try (InputStream in = Files.newInputStream(Paths.get(path))) {
            if (in.read(header) != header.length || !"%PDF-".equals(new String(header, StandardCharsets.ISO_8859_1))) {
                throw new IOException("Not a PDF file: " + path);
            }
        }
        _pageCount = pageCount;
    }

    @Override
    public int getPageCount() {
        return _pageCount;
    }

    @NonNull
    @Override
    public Bitmap renderPage(int pageIndex, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    @Override
    public void destroy() {
    }
}
