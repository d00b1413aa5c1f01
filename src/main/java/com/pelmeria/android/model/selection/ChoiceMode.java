package com.pelmeria.android.model.selection;

public enum ChoiceMode {
    /** One entity is selected at most; selecting one deselects the others, and it stays selected when toggled. */
    SINGLE,
    /** Any entities are selected; each toggles on its own. */
    MULTIPLE
}
