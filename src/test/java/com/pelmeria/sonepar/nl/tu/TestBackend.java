package com.pelmeria.sonepar.nl.tu;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in on loopback for a test and points the app's server setting at it.
 */
public class TestBackend extends ExternalResource {

    private BackendServer _server;

    @Override
    protected void before() throws Throwable {
        _server = BackendServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(App.PREF_SERVER_URL, _server.getUrl()).commit();
    }

    @Override
    protected void after() {
        _server.stop();
    }

    public BackendServer server() {
        return _server;
    }

    /**
     * Starts the app's root activity and waits for the first sync.
     */
    public RootActivity startApp() {
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        boolean[] synced = new boolean[1];
        App.getInstance().getSyncService().startSync(new int[0], null, success -> synced[0] = true, null);
        waitFor(() -> synced[0]);
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
