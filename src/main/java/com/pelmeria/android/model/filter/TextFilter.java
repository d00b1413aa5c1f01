package com.pelmeria.android.model.filter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Matches the entities whose text holds every word of the input, ignoring case; a blank input
 * matches all.
 */
public abstract class TextFilter<T> {

    private final List<String> _words = new ArrayList<>();

    public TextFilter(@Nullable String input) {
        if (input != null) {
            for (String word : input.toLowerCase(Locale.getDefault()).split("\\s+")) {
                if (!word.isEmpty()) {
                    _words.add(word);
                }
            }
        }
    }

    /**
     * The text of an entity that the input is matched against; null matches no word.
     */
    protected abstract String extractText(T entity);

    public boolean matches(@NonNull T entity) {
        if (_words.isEmpty()) {
            return true;
        }
        String text = extractText(entity);
        if (text == null) {
            return false;
        }
        text = text.toLowerCase(Locale.getDefault());
        for (String word : _words) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
