package com.pelmeria.android.component.search;

import android.support.annotation.NonNull;

import com.pelmeria.android.ifxcore.identifier.Ident32;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles a search found, as the server answers: the best hits up to its limit, and how many
 * it found in all.
 */
public class SearchResult {

    private List<Hit> _hits = new ArrayList<>();
    private int _totalResultCount;

    /**
     * The hits sent, in their current order (a sort strategy may reorder them).
     */
    @NonNull
    public List<Hit> getHits() {
        return _hits;
    }

    public int getTotalResultCount() {
        return _totalResultCount;
    }

    /**
     * How many articles were found but not sent.
     */
    public int getOmittedResultCount() {
        return _totalResultCount - _hits.size();
    }

    /**
     * One article found, with its rank: the higher, the better it matches.
     */
    public static class Hit {

        private Ident32 _articleId;
        private int _rank;

        public Ident32 getArticleId() {
            return _articleId;
        }

        public int getRank() {
            return _rank;
        }
    }
}
