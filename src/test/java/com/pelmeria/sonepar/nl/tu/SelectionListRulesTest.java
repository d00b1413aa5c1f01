/*
 * Tests the entity list types when they are composed: a header list is joined to a list of names,
 * grouped by a key function and wrapped in a selection list. The first test checks three things.
 * Filtering one part reaches the joined and grouped lists. A selection model stays tied to its
 * entity. The initial selection strategy runs again once the selected entity is filtered out. The
 * second test checks that multiple choice toggles each entity on its own.
 */
package com.pelmeria.sonepar.nl.tu;

import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.entitylist.GroupedEntityList;
import com.pelmeria.android.model.entitylist.JoinedEntityList;
import com.pelmeria.android.model.entitylist.SelectionEntityList;
import com.pelmeria.android.model.filter.TextFilter;
import com.pelmeria.android.model.group.Group;
import com.pelmeria.android.model.selection.ChoiceMode;
import com.pelmeria.android.model.selection.SelectionModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The joined, grouped and selection lists the contract selection and the basket's edit mode rest on.
 */
public class SelectionListRulesTest {

    /**
     * Matches each entity by its own string, so a filter input is tested directly against the
     * names.
     */
    private static final class Filter extends TextFilter<String> {
        Filter(String input) {
            super(input);
        }

        @Override
        protected String extractText(String entity) {
            return entity;
        }
    }

    @Test
    public void joinedAndGroupedListsFollowTheFilterOfTheirPartsAndSingleSelectionStaysOnOne() {
        EntityList<String> header = new EntityList<>(new String[]{"none"});
        EntityList<String> names = new EntityList<>(new String[]{"beta", "Alpha", "bravo"});
        GroupedEntityList<String, Integer> grouped = new GroupedEntityList<>(new JoinedEntityList<>(header, names),
                name -> name.equals("none") ? 0 : Character.toLowerCase(name.charAt(0)) == 'a' ? 2 : 1);
        SelectionEntityList<String> selection = new SelectionEntityList<>(grouped, ChoiceMode.SINGLE);
        List<Integer> initial = new ArrayList<>();
        // Records how many models each run receives and selects the first, so the values collected
        // in initial show when and on how many entities the strategy ran.
        selection.setInitialSelectionStrategy(models -> {
            initial.add(models.size());
            models.get(0).setSelected(true);
        });

        // Groups follow their key order 0, 1, 2, and beta and bravo keep their input order inside
        // group 1.
        assertEquals(Arrays.asList("none", "beta", "bravo", "Alpha"), grouped.getEntities());
        List<Integer> ids = new ArrayList<>();
        for (Group<Integer, String> group : grouped.getGroups()) {
            ids.add(group.getId());
        }
        assertEquals(Arrays.asList(0, 1, 2), ids);
        assertEquals("none", selection.getSelectedModel().getObject());

        SelectionModel<String> bravo = selection.getSelectionModel("bravo");
        // In single mode, toggling the selected model a second time does not clear it, and
        // selecting bravo took the selection away from "none".
        bravo.toggleSelection();
        bravo.toggleSelection();
        assertTrue("a single selection stays when toggled again", bravo.isSelected());
        assertFalse(selection.getSelectionModel("none").isSelected());

        // Only the names list is filtered; the header has no filter, so "none" stays. The test
        // expects the padded, upper-case " BR " to keep bravo.
        names.setFilter(new Filter(" BR "));
        assertEquals(Arrays.asList("none", "bravo"), grouped.getEntities());
        assertSame("a model stays with its entity", bravo, selection.getSelectionModel("bravo"));
        // bravo is filtered out, so the strategy runs again with the two remaining models, none
        // and Alpha, and picks none. The first run saw all 4 entities; the " BR " filter did not
        // trigger a run because bravo stayed selected.
        names.setFilter(new Filter("alp"));
        assertEquals("the initial selection again once the selected one is gone", "none", selection.getSelectedModel().getObject());
        assertEquals(Arrays.asList(4, 2), initial);
    }

    @Test
    public void multipleSelectionTogglesEachEntityOnItsOwn() {
        EntityList<String> positions = new EntityList<>(new String[]{"a", "b", "c"});
        SelectionEntityList<String> selection = new SelectionEntityList<>(positions, ChoiceMode.MULTIPLE);
        selection.getSelectionModel("a").toggleSelection();
        selection.getSelectionModel("c").toggleSelection();
        // Toggling "a" twice returns it to unselected, so only "c" remains selected.
        selection.getSelectionModel("a").toggleSelection();
        assertEquals(Arrays.asList("c"), selection.getSelectedEntities());
    }
}
