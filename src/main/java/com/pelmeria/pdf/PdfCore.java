package com.pelmeria.pdf;

/**
 * Renders the pages of a PDF file.
 */
public class PdfCore {}
