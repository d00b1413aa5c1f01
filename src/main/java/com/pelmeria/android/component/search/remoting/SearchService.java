package com.pelmeria.android.component.search.remoting;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.search.SearchResult;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.remoting.Cancelable;

/**
 * The server's article search.
 */
public interface SearchService extends Cancelable {

    /**
     * The articles whose number, supplier number or name match the text, best first, up to the
     * server's limit. Departments or articles, when given, limit the search to those articles and
     * the articles of those departments and their sub-departments.
     */
    @NonNull
    SearchResult searchArticles(@NonNull String text, @Nullable Ident32[] departmentIds, @Nullable Ident32[] articleIds);
}
