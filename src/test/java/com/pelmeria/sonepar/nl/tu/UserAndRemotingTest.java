/*
 * Checks, under Robolectric with a local backend, what the signed-in user may do, how the
 * wholesale id generator lays out its ids, and how asynchronous remote calls report back. Every
 * test first calls startApp, which returns only after the first sync has finished. The remoting
 * tests give createAsync a worker lambda and an error callback. The worker calls the
 * CheckoutService proxy and hands its result to dispatcher.onUiThread. The test then polls with
 * TestBackend.waitFor, which idles the main looper so that posted UI work can run.
 */
package com.pelmeria.sonepar.nl.tu;

import android.os.Looper;

import com.pelmeria.android.App;
import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.remoting.RemotingServiceFactory;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.IdGenerator;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.util.IdUtil;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.model.WHIdGenerator;
import com.pelmeria.wholesale.model.WHSinglePositionIdGenerator;
import com.pelmeria.wholesale.model.authorization.WHPermission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserAndRemotingTest {

    /**
     * The rule starts a backend before each test, points the app's server preference at it and
     * stops it afterwards, so server changes made in one test do not reach the next.
     */
    @Rule
    public final TestBackend _backend = new TestBackend();

    @Test
    public void theSignedInUserHasTheNLDefaultRole() {
        _backend.startApp();
        User user = App.getInstance().getSignedInUser();
        List<Role> heard = new ArrayList<>();
        // Passing true delivers the current role at once, so exactly one call is expected although
        // the role never changes.
        user.addRoleObserver(heard::add, true);

        assertEquals(1, heard.size());
        assertTrue(user.hasPermission(Permission.READ_BASKET));
        assertTrue(user.hasPermission(Permission.UPDATE_BASKET));
        assertTrue(user.hasPermission(WHPermission.PROMOTIONS));
        assertTrue(user.hasPermission(WHPermission.TOP_NEWS));
        // The role grants the basket, promotion and news permissions but none of the shopping list
        // or order permissions checked here.
        assertFalse(user.hasPermission(Permission.READ_SHOPPINGLIST));
        assertFalse(user.hasPermission(Permission.CREATE_SHOPPINGLIST));
        assertFalse(user.hasPermission(Permission.READ_ORDER));
    }

    @Test
    public void idsFollowTheWholesaleRules() {
        _backend.startApp();
        IdGenerator generator = Factory.instance.create(IdGenerator.class);
        // The class is compared exactly, so a subclass of the wholesale generator handed out by
        // the factory would fail this check.
        assertSame(WHIdGenerator.class, generator.getClass());

        // Two addresses and two lists end in 1 and 2: the next ones end in 3.
        byte[] address = generator.generateAddressId().getBytes();
        // The mask keeps the low 32 bits, which count up and must be 3. The shift below takes the
        // high 32 bits, which must not be zero.
        assertEquals(3, IdUtil.bytesToLong(address) & 0xFFFFFFFFL);
        assertNotEquals(0, IdUtil.bytesToLong(address) >>> 32);
        assertEquals(3, IdUtil.bytesToLong(generator.generateShoppingListId().getBytes()) & 0xFFFFFFFFL);

        Article article = new Article();
        article.setId(new Ident32(1001));
        // A position id generated for an article carries the article id in its low 32 bits.
        assertEquals(1001, IdUtil.bytesToLong(generator.generateArticlePositionId(article).getBytes()) & 0xFFFFFFFFL);
        // The single-position generator gives the article id as four big-endian bytes: 1001 is
        // 0x03E9, so the bytes are 0, 0, 3, 0xE9.
        assertArrayEquals(new byte[]{0, 0, 3, (byte) 0xE9}, new WHSinglePositionIdGenerator().generateArticlePositionId(article).getBytes());

        IdentByteArray imported = generator.generateShoppingListId(new byte[]{1, 2, 3, 4});
        // A four-byte imported id gets four zero bytes in front to reach eight bytes, and the
        // generator recognises the result as external. A freshly generated position id is not
        // external.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 1, 2, 3, 4}, imported.getBytes());
        assertTrue(generator.isShoppingListIdExternal(imported));
        assertFalse(generator.isShoppingListIdExternal(generator.generatePositionId()));
    }

    private static RemotingServiceFactory remoting() {
        return Factory.instance.create(RemotingServiceFactory.class);
    }

    @Test
    public void aRemoteCallAnswersOnTheUiThread() {
        _backend.startApp();
        AtomicReference<String> answer = new AtomicReference<>();
        // The worker receives the service proxy and a dispatcher. Results reach the test only
        // through onUiThread or through the error callback.
        remoting().createAsync(CheckoutService.class, (service, dispatcher) -> {
            try {
                String id = ((CheckoutService) service).startCheckout();
                // If the callback runs on any looper other than the main one, the answer becomes a
                // different text and the equality check fails.
                dispatcher.onUiThread(() -> answer.set(Looper.myLooper() == Looper.getMainLooper() ? id : "not on the UI thread"));
            } catch (FatalOrderException e) {
                dispatcher.onUiThread(() -> answer.set(e.getMessage()));
            }
        }, () -> answer.set("error"));
        TestBackend.waitFor(() -> answer.get() != null);

        assertEquals("checkout-1", answer.get());
    }

    @Test
    public void aBusinessErrorReachesTheCallerWithTheServerMessage() {
        _backend.startApp();
        // Emptying the server's entries for store 101 makes startCheckout fail. The test expects
        // the FatalOrderException with the server's message, not the onError callback.
        _backend.server().entries(101).entrySet().clear();
        AtomicReference<Exception> error = new AtomicReference<>();
        remoting().createAsync(CheckoutService.class, (service, dispatcher) -> {
            try {
                ((CheckoutService) service).startCheckout();
            } catch (FatalOrderException e) {
                dispatcher.onUiThread(() -> error.set(e));
            }
        }, () -> error.set(new Exception("onError")));
        TestBackend.waitFor(() -> error.get() != null);

        assertTrue(error.get() instanceof FatalOrderException);
        assertEquals("Your basket is empty.", error.get().getMessage());
    }

    @Test
    public void aCanceledCallReportsNothing() throws InterruptedException {
        _backend.startApp();
        List<String> reports = new ArrayList<>();
        CountDownLatch canceled = new CountDownLatch(1);
        CheckoutService service = remoting().createAsync(CheckoutService.class, (proxy, dispatcher) -> {
            try {
                // The worker waits on the latch, so the cancel below happens before the remote
                // call is made.
                canceled.await();
                String id = ((CheckoutService) proxy).startCheckout();
                dispatcher.onUiThread(() -> reports.add(id));
            } catch (FatalOrderException | InterruptedException e) {
                dispatcher.onUiThread(() -> reports.add(e.getMessage()));
            }
        }, () -> reports.add("error"));
        // The call is cancelled through the returned proxy before the worker is released. Neither
        // a result nor an error may be reported afterwards.
        service.cancel();
        canceled.countDown();
        // The sleep gives the released worker time to finish before the reports are checked.
        Thread.sleep(500);
        TestBackend.waitFor(() -> true);

        assertTrue(reports.isEmpty());
    }

    @Test
    public void anUnreachableServerEndsInOnError() {
        _backend.startApp();
        // With the server stopped before the call, the connection fails. The test expects onError
        // rather than a success or a business error.
        _backend.server().stop();
        AtomicReference<String> report = new AtomicReference<>();
        remoting().createAsync(CheckoutService.class, (service, dispatcher) -> {
            try {
                ((CheckoutService) service).startCheckout();
                dispatcher.onUiThread(() -> report.set("success"));
            } catch (FatalOrderException e) {
                dispatcher.onUiThread(() -> report.set("business error"));
            }
        }, () -> report.set("error"));
        TestBackend.waitFor(() -> report.get() != null);

        assertEquals("error", report.get());
    }
}
