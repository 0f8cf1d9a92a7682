/*
 * Drives MainActivity from text commands. run installs the media shadow and a create listener,
 * starts the activity, then loops over the input lines. find maps an id name to a view. show
 * drains the main looper, then prints the destination label, the view tree, the latest toast and
 * the held player's track.
 */
package com.obdeno.obdeno;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

/**
 * The host's part for the start command (run.sh): the phone's screen, finger and audio device, under
 * Robolectric. It starts MainActivity, then reads one command a line from standard input
 * (tap VIEW_ID, type VIEW_ID TEXT, wait SECONDS) and prints the screen at the start and after each
 * command. Run through JUnitCore; not a test, Surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    private MainActivity activity;
    private MediaPlayer player;

    @Test
    public void run() throws Exception {
        // The audio device: any track prepares at once and plays for three minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // Only the most recently created MediaPlayer is kept, so the printout follows whichever
        // player was made last.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // A limit of 3 keeps the spaces in typed text: "type txtMsg Hello there" gives word[2]
            // = "Hello there".
            String[] word = line.trim().split(" ", 3);
            System.out.println("> " + line);
            View view = word.length > 1 ? find(word[1]) : null;
            if (word[0].equals("tap") && view != null) {
                // A disabled view is left untouched, but the screen is still printed after the
                // command.
                if (view.isEnabled()) view.performClick();
            } else if (word[0].equals("type") && view instanceof TextView) {
                ((TextView) view).setText(word.length > 2 ? word[2] : "");
            } else if (word[0].equals("wait") && word.length > 1) {
                // idleFor moves the paused looper's clock forward so timed work fires; with
                // three-minute tracks, "wait 200" passes a track's end. A non-numeric count throws
                // and ends the run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(word[1])));
            } else {
                System.out.println("usage: tap VIEW_ID | type VIEW_ID TEXT | wait SECONDS (no such view?)");
            }
            show();
        }
    }

    private View find(String idName) {
        // getIdentifier returns 0 for an unknown name, which gives a null view, so tap and type
        // fall through to the usage line.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    private void show() throws Exception {
        // Draining the looper first lets queued navigation and toasts land before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getLabel());
        print((ViewGroup) activity.findViewById(R.id.nav_host_fragment));
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        if (player != null) {
            System.out.println("  player: " + AppTestBase.held(player)
                    + (player.isPlaying() ? " (playing)" : " (not playing)"));
        }
        System.out.println();
    }

    private void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            // Views without an id and the host container itself are not printed, but their
            // children still are.
            if (view.getId() != View.NO_ID && view.getId() != R.id.nav_host_fragment) {
                CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
                System.out.println("  " + activity.getResources().getResourceEntryName(view.getId())
                        + (text == null ? "" : " [" + text + "]")
                        + (view.isEnabled() ? "" : " disabled")
                        + (view instanceof WebView ? " loading " + shadowOf((WebView) view).getLastLoadedUrl() : ""));
            }
            // WebView is a ViewGroup, but its children are not walked; its loaded URL appears in
            // its own line instead.
            if (view instanceof ViewGroup && !(view instanceof WebView)) print((ViewGroup) view);
        }
    }
}
