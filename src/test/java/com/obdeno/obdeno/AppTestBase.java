/*
 * Shared Robolectric setup for the MainActivity tests. Before each test it writes a money.txt for
 * both hosts under a temporary folder and serves them from SiteServer on a free local port. It
 * also routes the JVM's plain-HTTP traffic through that port as a proxy, makes every media track
 * prepare at once and last three minutes, and then starts the activity. The helpers tap views,
 * drain the main looper, and read back the current destination, the primary fragment, the
 * WebView's last URL, a player's track and the latest toast.
 */
package com.obdeno.obdeno;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubs.SiteServer;

/**
 * Starts the two web sites (the stand-in, on a local port, as the JVM's proxy) with their money.txt
 * naming StudioSonic and ObdeNo, gives the audio device three-minute tracks, and starts MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String NO_CONNECTION = "You need a good internet connection!";

    @Rule
    public TemporaryFolder sites = new TemporaryFolder();
    HttpServer server;
    MainActivity activity;

    @Before
    public void startApp() throws IOException {
        money("studiosonic.example", "StudioSonic");
        money("radio-site.example", "ObdeNo");
        // Port 0 lets the system pick a free port, and the real port is read back from the server
        // address for the proxy setting.
        server = SiteServer.start(0, sites.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // MediaInfo(180_000, 0) gives a duration of 180 000 ms, which is three minutes, and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopSites() {
        server.stop(0);
    }

    void money(String host, String text) throws IOException {
        File tunes = new File(sites.getRoot(), host + "/radio/tunes");
        tunes.mkdirs();
        Files.writeString(new File(tunes, "money.txt").toPath(), text);
    }

    /**
     * The click runs its listener at once, but any work the listener posts to the paused main
     * looper only runs once idle() drains it.
     */
    void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    int screen() {
        return nav().getCurrentDestination().getId();
    }

    /**
     * The nav host's child fragment manager holds the shown destination as its primary navigation
     * fragment.
     */
    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    String loadedUrl() {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The track that a player holds, or null: Robolectric's DataSource keeps it in a private field. */
    static String held(MediaPlayer player) throws Exception {
        DataSource source = shadowOf(player).getDataSource();
        Field track = DataSource.class.getDeclaredField("dataSource");
        track.setAccessible(true);
        return source == null ? null : (String) track.get(source);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
