/*
 * Checks the list behaviour the screens build on. It covers word filtering and sorting in
 * EntityList, a view list that follows its source list, observer timing, deleting positions by id
 * and clearing a list with one save. The last test also looks up a contract from the synced store
 * by its consignment name. Only that test needs the running app. The others work on plain objects.
 */
package com.pelmeria.sonepar.nl.tu;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.filter.TextFilter;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.lists.ListUtil;
import com.pelmeria.android.model.user.lists.PositionList;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.wholesale.component.contract.ContractFilter;
import com.pelmeria.wholesale.resources.JobSiteContractFields;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The list rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListRulesTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * A filter over plain strings. Returning null for "-" gives that entity no text to match
     * against.
     */
    private static class WordFilter extends TextFilter<String> {
        WordFilter(String input) {
            super(input);
        }

        @Override
        protected String extractText(String entity) {
            return entity.equals("-") ? null : entity;
        }
    }

    /**
     * Counts calls to save instead of storing anything, so the tests can check how often a list
     * operation saves.
     */
    private static class SavedList extends PositionList {
        int saves;

        @Override
        public void save() {
            saves++;
        }
    }

    /**
     * Builds a position whose id is the four bytes 0, 0, 0, id and whose article id is 1000 + id.
     * For example, position(2, 2) gets article 1002.
     */
    private static Position position(int id, int quantity) {
        return StandardArticlePosition.of(new com.pelmeria.android.resources.position.Position(
                new IdentByteArray(new byte[]{0, 0, 0, (byte) id}), new Ident32(1000 + id), quantity));
    }

    @Test
    public void aFilterKeepsEntitiesWithEveryWordAndAComparatorSortsThem() {
        EntityList<String> list = new EntityList<>(new String[]{"Cable 3x2.5 grey", "-", "cable tie", "Grey conduit"});

        // Case and extra spaces are ignored, and every word must occur. "cable tie" lacks grey and
        // "Grey conduit" lacks cable, so only one entry remains.
        list.setFilter(new WordFilter("  GREY cable "));
        assertEquals(Arrays.asList("Cable 3x2.5 grey"), list.getEntities());
        // A blank filter keeps all four entries, including "-", which has no text.
        list.setFilter(new WordFilter("  "));
        assertEquals(4, list.getEntities().size());
        list.setFilter(new WordFilter("grey"));
        list.setComparator(Comparator.reverseOrder());
        // String order puts uppercase before lowercase, so reversed, "Grey conduit" ('G') comes
        // before "Cable 3x2.5 grey" ('C').
        assertEquals(Arrays.asList("Grey conduit", "Cable 3x2.5 grey"), list.getEntities());
        list.setFilter(null);
        // With the filter removed, the reverse comparator still applies: "cable tie" (lowercase c)
        // first, then G, then C, and "-" last because its code is lowest.
        assertEquals(Arrays.asList("cable tie", "Grey conduit", "Cable 3x2.5 grey", "-"), list.getEntities());
    }

    @Test
    public void observersHearAtOnceWhenAskedAndAViewFollowsItsSource() {
        EntityList<String> source = new EntityList<>(new String[]{"b", "a"});
        // The view takes its entities from the source and applies its own comparator and filter on
        // top.
        EntityList<String> view = new EntityList<>(source);
        view.setComparator(Comparator.naturalOrder());
        List<List<String>> heard = new ArrayList<>();
        List<List<String>> later = new ArrayList<>();
        view.addObserver(list -> heard.add(list.getEntities()), true);
        view.addObserver(list -> later.add(list.getEntities()), false);
        assertEquals(Arrays.asList(Arrays.asList("a", "b")), heard);
        assertTrue(later.isEmpty());

        source.setEntities(Arrays.asList("c", "a", "ab"));
        view.setFilter(new WordFilter("a"));

        // The source change yields the sorted list a, ab, c. The filter then drops "c", which
        // contains no a. The source keeps its own unsorted order.
        assertEquals(Arrays.asList(Arrays.asList("a", "ab", "c"), Arrays.asList("a", "ab")), later);
        assertEquals(Arrays.asList("c", "a", "ab"), source.getEntities());
    }

    @Test
    public void deletingDropsThePositionsWithTheirIdsAndClearingSaves() {
        SavedList list = new SavedList();
        Position first = position(1, 4);
        Position third = position(3, 1);
        list.addPosition(first);
        list.addPosition(position(2, 2));
        list.addPosition(third);

        // The checkout hands back its own position objects: the ids count.
        list.deletePositions(Arrays.asList(position(2, 2), position(9, 1)));
        // The position with id 2 is removed. The id 9 is not in the list and is ignored, and
        // deleting does not save.
        assertEquals(Arrays.asList(first, third), list.getPositions());
        assertEquals(0, list.saves);

        // Clearing empties the list and saves it exactly once.
        ListUtil.clearList(list);
        assertTrue(list.isEmpty());
        assertEquals(1, list.saves);
    }

    @Test
    public void aContractIsFoundByItsConsignmentName() {
        _backend.startApp();
        App.getInstance().getCoreService().getStore(ResourceId.CONTRACT).change("0000000100000001", com.google.gson.JsonParser.parseString(
                "{\"id\": \"0000000100000001\", \"name\": \"Depot\", \"fields\": {\"consignment\": true, \"consignmentName\": \"Zuidas\", \"objectId\": \"OBJ-7\"}}")
                .getAsJsonObject());
        App.getInstance().getCoreService().getStore(ResourceId.CONTRACT).change("0000000100000002", com.google.gson.JsonParser.parseString(
                "{\"id\": \"0000000100000002\", \"name\": \"Zuid depot\"}").getAsJsonObject());
        EntityList<Contract> contracts = App.getInstance().getSignedInUser().getContractList().getContractList();

        // Neither contract name contains "zuidas", so the single match can only come from the
        // first contract's consignment name.
        contracts.setFilter(new ContractFilter("zuidas"));

        assertEquals(1, contracts.getEntities().size());
        JobSiteContractFields fields = (JobSiteContractFields) contracts.getEntities().get(0).getFields();
        assertTrue(fields.isConsignment());
        assertEquals("OBJ-7", fields.getObjectId());
    }
}
