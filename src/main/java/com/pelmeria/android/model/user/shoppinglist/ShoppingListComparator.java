package com.pelmeria.android.model.user.shoppinglist;

import java.util.Comparator;

/**
 * The order the user's shopping lists are shown in.
 */
public interface ShoppingListComparator extends Comparator<ShoppingList> {
}
