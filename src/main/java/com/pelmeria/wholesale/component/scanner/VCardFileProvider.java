package com.pelmeria.wholesale.component.scanner;

import android.support.v4.content.FileProvider;

/**
 * FileProvider subclass to provide for file uri
 */
public class VCardFileProvider extends FileProvider {
}
