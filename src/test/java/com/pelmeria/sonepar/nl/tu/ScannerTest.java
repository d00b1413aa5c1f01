/*
 * Drives the barcode scanner end to end under Robolectric. openScanner starts the app on a device
 * that reports a camera and switches to the scanner tab. scan renders a real barcode image with
 * ZXing, points the camera at the file and drains the main looper, so each scan's handling has run
 * before the assertions. The first three tests check what the app does with an article code, a
 * vCard and a cash register code. The last test calls the NL barcode handler chain directly with a
 * fake search engine, so it can check the order in which handlers try a code.
 */
package com.pelmeria.sonepar.nl.tu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.pelmeria.android.App;
import com.pelmeria.sonepar.nl.technischeunie.BuildConfig;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.common.navigation.NavigationController;
import com.pelmeria.android.component.catalog.articledetail.ArticleDetailViewController;
import com.pelmeria.android.component.catalog.event.OpenArticleEvent;
import com.pelmeria.android.component.checkout.CheckoutActivity;
import com.pelmeria.android.component.scanner.Barcode;
import com.pelmeria.android.component.scanner.BarcodeHandlerChain;
import com.pelmeria.android.component.scanner.ScannerViewController;
import com.pelmeria.android.component.search.SearchEngine;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.model.user.basket.Basket;
import com.pelmeria.scanner.camera.Camera;
import com.pelmeria.sonepar.nl.component.SoneparNLPhoneRootViewController;
import com.pelmeria.sonepar.nl.component.scanner.SoneparNLBarcodeConfiguration;
import com.pelmeria.wholesale.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.pelmeria.sonepar.nl.tu.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    /**
     * Used twice: as the QR payload that is scanned and as the exact text the contact import must
     * write to its cache file.
     */
    private static final String VCARD = "BEGIN:VCARD\nVERSION:3.0\nFN:Jan de Vries\nTITLE:Inkoper\nORG:Installatiebedrijf De Vries\n"
            + "TEL;CELL:+31 6 12345678\nURL:https://devries.example\nEND:VCARD";

    /**
     * Supplies startApp and waitFor, and backs the searches that the scanned article codes
     * trigger.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();
    /**
     * Receives the PNG pictures written by scan, one new file for each call.
     */
    @Rule
    public final TemporaryFolder _folder = new TemporaryFolder();

    /**
     * Set by openScanner, except in the last test, which starts the app itself.
     */
    private RootActivity _activity;
    private NavigationController _nav;

    /**
     * Starts the app on a phone with a camera and taps the scanner tab.
     */
    private ScannerViewController openScanner() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // The camera feature is declared before startApp, so the app starts on a device that
        // already reports a camera.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        _activity = _backend.startApp();
        SoneparNLPhoneRootViewController root = (SoneparNLPhoneRootViewController) _activity.getViewController();
        ((ViewGroup) ((ViewGroup) root.getView()).getChildAt(1)).getChildAt(3).performClick();
        _nav = root.getNavController(root.getCurrentTabId());
        return (ScannerViewController) _nav.getCurrentViewController();
    }

    /**
     * Holds a picture of the barcode, drawn by ZXing's writer, in front of the camera.
     */
    private void scan(BarcodeFormat format, String text) throws Exception {
        // The picture is 300 px wide, square for QR codes and 120 px high for the one-dimensional
        // formats.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 300, format == BarcodeFormat.QR_CODE ? 300 : 120);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become black pixels (0) and all others white (0xFFFFFF), so the
                // decoder sees a plain black-on-white code.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File picture = _folder.newFile();
        ImageIO.write(image, "png", picture);
        Camera.pointAt(picture);
        // Draining the main looper runs the scan result's handling, which includes dialogs, toasts
        // and started activities, before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownResult(ScannerViewController scanner) {
        // The resource id comes from the ifxshop R class, while strings such as scanner_hint come
        // from the wholesale R class.
        return ((TextView) scanner.getView().findViewById(com.pelmeria.ifxshop.R.id.scanner_result)).getText().toString();
    }

    @Test
    public void scanningAnArticlesEanOpensTheArticle() throws Exception {
        ScannerViewController scanner = openScanner();
        List<Event> events = new ArrayList<>();
        // The lambda records each event and always yields false. The test still expects the
        // article detail view to open, so recording an event does not stop the normal handling.
        scanner.setEventHandler(event -> events.add(event) && false);

        // The article number 4007007, padded with zeros and followed by the EAN check digit.
        scan(BarcodeFormat.EAN_13, "000004007007");
        // The article search behind the scan answers asynchronously, so the test waits for the
        // first event before asserting.
        waitFor(() -> !events.isEmpty());

        assertEquals("4007007", ((OpenArticleEvent) events.get(0)).getArticle().getNumber());
        assertTrue(_nav.getCurrentViewController() instanceof ArticleDetailViewController);
    }

    @Test
    public void scanningAVCardOffersToAddTheContact() throws Exception {
        ScannerViewController scanner = openScanner();

        scan(BarcodeFormat.QR_CODE, VCARD);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The vCard is not opened straight away; the user is first asked through a dialog titled
        // import_contact.
        assertEquals(_activity.getString(R.string.import_contact), shadowOf(dialog).getTitle().toString());
        // The message lists the name, title, organisation, phone and URL fields in that order,
        // with a newline after each one.
        assertEquals("Jan de Vries\nInkoper\nInstallatiebedrijf De Vries\n+31 6 12345678\nhttps://devries.example\n",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/x-vcard", view.getType());
        assertEquals("content", view.getData().getScheme());
        // The URI authority is built from the application id, so it tracks the build's package.
        assertEquals(BuildConfig.APPLICATION_ID + ".component.scanner.vcardFileProvider", view.getData().getAuthority());
        // The viewer receives a read grant on the content URI, because the file sits in this app's
        // cache.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The cache file holds the scanned text byte for byte.
        assertEquals(VCARD, new String(Files.readAllBytes(new File(_activity.getExternalCacheDir(), "vcard.vcf").toPath())));
        // After the import the scanner shows its hint again, so it is ready for the next code.
        assertEquals(_activity.getString(R.string.scanner_hint), shownResult(scanner));

        // Cancel only drops the barcode.
        scan(BarcodeFormat.QR_CODE, VCARD);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining starts no activity at all.
        assertNull(shadowOf(_activity).getNextStartedActivity());
        assertEquals(_activity.getString(R.string.scanner_hint), shownResult(scanner));
    }

    @Test
    public void scanningACashRegisterCodeStartsTheInstoreCheckout() throws Exception {
        ScannerViewController scanner = openScanner();

        // The QR text has three semicolon-separated fields, and the last one (12) is passed on as
        // branch_location_id.
        scan(BarcodeFormat.QR_CODE, "TechnischeUnie;CashRegister;12");
        Intent checkout = shadowOf(_activity).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("12", checkout.getStringExtra("branch_location_id"));
        // The checkout has been started, but the scanner is still on top at this point. It is only
        // replaced once the looper has run for one second.
        assertSame(scanner, _nav.getCurrentViewController());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(_nav.getCurrentViewController() instanceof ScannerViewController);

        // With an empty basket a toast says so; a malformed code is left to the chain, which knows it not.
        Basket basket = App.getInstance().getBasket();
        // Empties the basket by deleting a copy of its full position list.
        basket.deletePositions(new ArrayList<>(basket.getPositions()));
        // Opens the scanner again, which starts the app again through the backend.
        scanner = openScanner();
        scan(BarcodeFormat.QR_CODE, "TechnischeUnie;CashRegister;12");
        assertEquals(_activity.getString(R.string.basket_is_empty), ShadowToast.getTextOfLatestToast());
        // Clicks the result text before the next scan. The scan that follows is then handled, as
        // the toast check after it shows.
        scanner.getView().findViewById(com.pelmeria.ifxshop.R.id.scanner_result).performClick();
        // Four fields instead of three: the code is not taken as a cash register code, so no
        // checkout starts and the unknown-barcode toast appears.
        scan(BarcodeFormat.QR_CODE, "TechnischeUnie;CashRegister;1;2");
        assertEquals(_activity.getString(R.string.scanner_unknown_barcode), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(_activity).getNextStartedActivity());
        assertSame(scanner, _nav.getCurrentViewController());
    }

    @Test
    public void theNLChainSearchesTransformedProductCodesThenTakesVCardsThenCashRegisterCodes() {
        // No scanner tab is opened here; the app only provides the activity that the chain needs.
        _activity = _backend.startApp();
        List<String> searched = new ArrayList<>();
        // The fake engine records each query and never calls the listener. Because of that, no
        // article event can come out of the chain, which is what the final isEmpty check relies
        // on.
        SearchEngine searchEngine = new SearchEngine() {
            @Override
            public void searchMatch(String text, SearchEngineResultListener listener) {
                searched.add(text);
            }

            @Override
            public void stopSearch() {
            }
        };
        List<Event> events = new ArrayList<>();
        // Events from the chain go straight into the list.
        BarcodeHandlerChain chain = new SoneparNLBarcodeConfiguration().createBarcodeHandlerChain(searchEngine, events::add, _activity);

        // The check digit and the padding are dropped.
        assertTrue(chain.handleBarcode(new Barcode(Barcode.TYPE_EAN_13, "0000040070079"), null));
        // A code without check digit keeps its last digit.
        assertTrue(chain.handleBarcode(new Barcode(Barcode.TYPE_CODE_128, "04007007"), null));
        // Both forms reduce to the same seven-digit number. From the 13-digit EAN, the four
        // leading zeros and the trailing check digit are dropped. From the Code 128 text, only the
        // single leading zero is dropped.
        assertEquals(List.of("4007007", "4007007"), searched);

        // QR codes are no articles: a vCard goes to the contact import, other text on down the chain.
        assertTrue(chain.handleBarcode(new Barcode(Barcode.TYPE_QR_CODE, VCARD), null));
        // Handling a vCard shows the import dialog right away, without any search.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A QR code holding only digits is neither searched nor claimed, so handleBarcode reports
        // false.
        assertFalse(chain.handleBarcode(new Barcode(Barcode.TYPE_QR_CODE, "4007007"), null));
        // A cash register QR code with an empty id is not accepted either.
        assertFalse(chain.handleBarcode(new Barcode(Barcode.TYPE_QR_CODE, "TechnischeUnie;CashRegister;"), null));
        // The article search comes first: a cash register code that is no QR code is searched for.
        assertTrue(chain.handleBarcode(new Barcode(Barcode.TYPE_CODE_128, "TechnischeUnie;CashRegister;12"), null));
        // The last query reaches the search unchanged.
        assertEquals(List.of("4007007", "4007007", "TechnischeUnie;CashRegister;12"), searched);
        assertTrue(events.isEmpty());
    }
}
