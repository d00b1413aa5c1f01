package com.pelmeria.sonepar.nl.tu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import android.preference.PreferenceManager;

import com.pelmeria.android.App;
import com.pelmeria.android.common.RootActivity;
import com.pelmeria.android.component.PhoneRootViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on loopback, points the app's server setting at it, starts the app
 * as Android would and saves a picture of its screen under target/. Run it with the start command
 * of README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    @Config(qualifiers = "w400dp-h760dp-mdpi")
    public void phone() throws IOException {
        launch("phone");
    }

    /**
     * A tablet (sw720dp, landscape): the tablet's root with its action-bar menu.
     */
    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land-mdpi")
    public void tablet() throws IOException {
        launch("tablet");
    }

    /**
     * The catalog tab, after a tap on its first department's first sub-department (its articles).
     */
    @Test
    @Config(qualifiers = "w400dp-h760dp-mdpi")
    public void catalog() throws IOException {
        _tab = "catalog";
        launch("catalog");
    }

    /**
     * The article detail screen of the first article of the catalog tab's first articles.
     */
    @Test
    @Config(qualifiers = "w400dp-h760dp-mdpi")
    public void article() throws IOException {
        _tab = "catalog";
        _taps = 3;
        launch("article");
    }

    /**
     * The basket tab with the stand-in's basket.
     */
    @Test
    @Config(qualifiers = "w400dp-h760dp-mdpi")
    public void basket() throws IOException {
        _tab = "basket";
        _taps = 0;
        launch("basket");
    }

    private String _tab;
    private int _taps = 2;

    private void launch(String name) throws IOException {
        BackendServer server = BackendServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(App.PREF_SERVER_URL, server.getUrl()).commit();
        ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        if (_tab != null) {
            PhoneRootViewController root = (PhoneRootViewController) controller.get().getViewController();
            root.setCurrentTab(_tab);
            for (int i = 0; i < _taps; i++) {
                idle();
                ((AdapterView<?>) root.getNavController(_tab).getCurrentViewController().getView()).performItemClick(null, 0, 0);
            }
            for (int i = 0; i < 10; i++) {
                idle();
            }
        }
        View decor = controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
