/*
 * Base for Robolectric tests that drive the app's phone screens at a 400x760 dp, mdpi size, with a
 * backend supplied by the JUnit rule. A subclass calls start() first, because it fills _activity,
 * and openTab, menu, selectMenuItem, search and saveScreen all read that field. Each helper that
 * changes the UI then runs the main looper through idle(), so posted work is done before the test
 * asserts. The static helpers seed data through the App singleton (role, contracts) and read lists
 * back as strings through rows(), which uses findText on each row. saveScreen writes PNG pictures
 * under target/.
 */
package com.pelmeria.sonepar.nl.tu;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.PhoneRootViewController;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.store.ResourceSerializer;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.resources.ResourceId;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * Base of the tests of the account screens: the app as it starts, its tabs, menus and lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public abstract class AccountScreensTest {

    @Rule
    public final TestBackend _backend = new TestBackend();

    /**
     * Set only by start(); until then it is null and every instance helper that reads it throws a
     * NullPointerException.
     */
    protected RootActivity _activity;

    /**
     * The cast assumes the root is the phone root, which the class's phone-sized qualifiers have
     * to produce; any other root type would throw ClassCastException here and in openTab.
     */
    protected PhoneRootViewController start() {
        _activity = _backend.startApp();
        return (PhoneRootViewController) _activity.getViewController();
    }

    protected NavigationController openTab(String tab) {
        PhoneRootViewController root = (PhoneRootViewController) _activity.getViewController();
        root.setCurrentTab(tab);
        // Switching tabs posts work to the main looper, so the looper is run before the nav
        // controller is returned; without it the tab's screen might not be in place yet.
        idle();
        return root.getNavController(tab);
    }

    /**
     * Runs the tasks queued on the main looper up to now; without this call, posted UI work stays
     * pending and assertions would see the old state.
     */
    protected static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the signed-in user's role with a new role named "test" that holds exactly the given
     * permissions. A call with none leaves a role without permissions, so tests narrow or widen
     * rights by calling again with the full set.
     */
    protected static void giveRole(Permission... permissions) {
        Role role = new Role("test");
        for (Permission permission : permissions) {
            role.addPermission(permission);
        }
        App.getInstance().getSignedInUser().setRole(role);
    }

    /**
     * Keeps a contract on the device as the stand-in's user would have it.
     */
    protected static Contract saveContract(String name, String consignmentName) {
        IdentByteArray id = App.getInstance().getIdGenerator().generateContractId();
        // With a consignment name the contract's fields mark it as a consignment; null gives an
        // empty fields object. Both strings go into the JSON text as they are, so they must
        // contain no quote or backslash.
        String fields = consignmentName != null ? "{\"consignment\": true, \"consignmentName\": \"" + consignmentName + "\"}" : "{}";
        com.pelmeria.android.resources.contract.Contract instance = ResourceSerializer.fromJson(
                com.pelmeria.android.resources.contract.Contract.class,
                JsonParser.parseString("{\"id\": \"" + id.getKey() + "\", \"name\": \"" + name + "\", \"fields\": " + fields + "}")
                        .getAsJsonObject(), false);
        // Storing the instance through the resource model manager under the new id is what lets
        // the user's contract list return it on the next line.
        App.getInstance().getResourceModelManager().change(ResourceId.CONTRACT, id, instance);
        return App.getInstance().getSignedInUser().getContractList().getContract(id);
    }

    /**
     * The current menu of the screen, as the toolbar has it.
     */
    protected Menu menu() {
        // Invalidating and then idling makes the toolbar rebuild its menu from the current state,
        // for example a role that was just changed, instead of returning the old menu.
        _activity.invalidateOptionsMenu();
        idle();
        return _activity.getToolbar().getMenu();
    }

    protected void selectMenuItem(int id) {
        MenuItem item = menu().findItem(id);
        // Fails here with a clear assertion when the screen has no such item, instead of later
        // inside onOptionsItemSelected.
        assertNotNull(item);
        _activity.onOptionsItemSelected(item);
        idle();
    }

    protected void search(int searchItemId, String query) {
        MenuItem item = menu().findItem(searchItemId);
        // The item is expanded first so that its SearchView action view is in place; setQuery with
        // submit false only changes the text and does not submit it.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        idle();
    }

    /**
     * Depth-first search in child order that returns the first ListView it finds, or null when the
     * subtree has none.
     */
    protected static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    protected static ListView list(ViewController viewController) {
        return findList(viewController.getView());
    }

    /**
     * The texts of the rows' first text views, "" for a row without visible text; the row of a
     * disabled item is marked with a leading "-".
     */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so no row
            // view is reused.
            View row = adapter.getView(i, null, list);
            TextView text = findText(row);
            // For example, a disabled row labelled Amstel flats gives "-Amstel flats", and an
            // enabled row with no visible text gives "".
            rows.add((adapter.isEnabled(i) ? "" : "-") + (text != null ? text.getText().toString() : ""));
        }
        return rows;
    }

    protected static TextView findText(View view) {
        // Buttons, check boxes and edit texts extend TextView but are skipped, so the row's label
        // is read and not its controls. Views that are not VISIBLE, and the whole subtree of a
        // hidden group, are skipped as well.
        if (view instanceof TextView && !(view instanceof Button) && !(view instanceof CheckBox)
                && !(view instanceof EditText) && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                // Inside a group, a text view with empty text is passed over and the search
                // continues. Only a leaf passed directly to the top-level call can come back with
                // empty text.
                if (text != null && text.getText().length() > 0) {
                    return text;
                }
            }
        }
        return null;
    }

    protected static void click(ListView list, int position) {
        // Passing a null view still runs the list's item-click listener, with the adapter's id for
        // that position.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
    }

    protected static AlertDialog latestAlert() {
        // Returns the dialog shown last; the cast fails for dialogs that are not platform
        // AlertDialogs.
        return (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    protected static Intent nextStartedActivity() {
        // Takes the next intent started from the application context off its queue; the result is
        // null when none was started.
        return org.robolectric.Shadows.shadowOf(App.getInstance()).getNextStartedActivity();
    }

    /**
     * Saves a picture of the screen to target/screen-NAME.png.
     */
    protected void saveScreen(String name) throws IOException {
        idle();
        View decor = _activity.getWindow().getDecorView();
        // Measuring and laying out at the current size makes views changed since the last layout
        // draw in the right place. The decor view must already have a non-zero size, because
        // createBitmap rejects a zero width or height.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
