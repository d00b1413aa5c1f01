package com.pelmeria.wholesale.model.user.lists;

import com.pelmeria.android.model.user.shoppinglist.ShoppingList;
import com.pelmeria.android.model.user.shoppinglist.ShoppingListComparator;

/**
 * Orders lists by name, ignoring case, with the list named by getNameOfFirstTopListedList always
 * sorted first.
 */
public abstract class WHShoppingListComparator implements ShoppingListComparator {

	protected abstract String getNameOfFirstTopListedList();

	@Override
	public int compare(ShoppingList list1, ShoppingList list2) {
		int result = 0;
		// A null list or a null name compares as equal (0).
		if (list1 != null && list2 != null) {
			String list1Name = list1.getName();
			String list2Name = list2.getName();
			if (list1Name != null && list2Name != null) {	
				// Names equal ignoring case return 0 before the top-list check, so two lists that
				// both carry the top name, in any case, stay equal.
				if (list1Name.equalsIgnoreCase(list2Name)) {
					result = 0;
				}
				else if (list1Name.equalsIgnoreCase(this.getNameOfFirstTopListedList())) {
					result = -1;
				}
				else if (list2Name.equalsIgnoreCase(this.getNameOfFirstTopListedList())) {
					result = 1;
				}
				else {
					result = list1Name.compareToIgnoreCase(list2Name);
				}
			}
		}
		return result;
	}
}
