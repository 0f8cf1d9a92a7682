/*
 * Tests the radio screen, reached through button_first; setup keeps the SecondFragment so tests
 * can read its player, the drawn URL and the title tables. Play draws a numbered track from the
 * served folder and toasts its title and album. Next and back each swap in a new player. A track
 * that ends after three minutes moves on to another. Leaving during preparation releases the
 * player. Store buttons open their link only when money.txt matches.
 */
package com.obdeno.obdeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RadioTest extends AppTestBase {
    SecondFragment radio;

    @Before
    public void openRadio() {
        tap(R.id.button_first);
        radio = (SecondFragment) current();
    }

    @Test
    public void playDrawsATrackAndToastsItsTitle() throws Exception {
        tap(R.id.button2);
        // held returns the track URL, and group 1 captures its number: for example,
        // ...StudioSonic7.mp3 gives n = 7, which then indexes getTitle and getAlbum.
        Matcher track = Pattern.compile("http://studiosonic\\.example/radio/tunes/StudioSonic(\\d+)\\.mp3").matcher(held(radio.mp3player));
        assertTrue(held(radio.mp3player), track.matches());
        int n = Integer.parseInt(track.group(1));
        assertEquals(radio.getTitle(n) + " --  " + radio.getAlbum(n), toast());
        assertTrue(radio.mp3player.isPlaying());
        assertTrue(activity.findViewById(R.id.button3).isEnabled());
    }

    @Test
    public void playWithoutTheSiteToastsNoConnection() {
        server.stop(0);
        tap(R.id.button2);
        assertEquals(NO_CONNECTION, toast());
        assertFalse(radio.mp3player.isPlaying());
    }

    @Test
    public void nextPlaysTheDrawnTrackAndBackReplaysTheOneBefore() throws Exception {
        tap(R.id.button2);
        MediaPlayer firstPlayer = radio.mp3player;
        String first = held(radio.mp3player);
        // There is no idle here, so urlPlay is read before the queued work runs; this captures the
        // URL drawn for the next player.
        activity.findViewById(R.id.button3).performClick();
        String drawn = radio.urlPlay;
        idle();
        assertNotSame(firstPlayer, radio.mp3player);
        assertEquals(drawn, held(radio.mp3player));
        assertTrue(radio.mp3player.isPlaying());
        assertTrue(activity.findViewById(R.id.button).isEnabled());
        activity.findViewById(R.id.button).performClick();
        // Back is already disabled right after the click, before idle runs the queued work.
        assertFalse(activity.findViewById(R.id.button).isEnabled());
        idle();
        assertEquals(first, held(radio.mp3player));
        assertTrue(radio.mp3player.isPlaying());
    }

    @Test
    public void aFinishedTrackMovesOnToAnother() throws Exception {
        tap(R.id.button2);
        MediaPlayer firstPlayer = radio.mp3player;
        String first = held(radio.mp3player);
        // Four minutes passes the 180 000 ms duration set in the base class, so the track's
        // completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNotSame(firstPlayer, radio.mp3player);
        assertNotEquals(first, held(radio.mp3player));
        assertTrue(radio.mp3player.isPlaying());
    }

    @Test
    public void leavingTheRadioWhileATrackPreparesReleasesIt() {
        // A 1000 ms preparation delay keeps the player preparing while button_2 leaves the screen;
        // two seconds later the player must be in END, meaning released.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 1000));
        activity.findViewById(R.id.button2).performClick();
        tap(R.id.button_2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.ThirdFragment, screen());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.mp3player).getState());
    }

    @Test
    public void titlesAndAlbumsGoByGroupsOfTen() {
        assertEquals("Your Desire", radio.getTitle(3));
        // The title table has gaps: number 6 and any number past 30 give null.
        assertNull(radio.getTitle(6));
        assertNull(radio.getTitle(31));
        assertEquals("Rising High", radio.getAlbum(3));
        // Album ranges end at 10, 20 and 30; 2 and 31 fall outside every range and get the
        // fallback text.
        assertEquals("Rising High", radio.getAlbum(10));
        assertEquals("Scandal Card", radio.getAlbum(11));
        assertEquals("Scandal Card", radio.getAlbum(20));
        assertEquals("Reality Show", radio.getAlbum(21));
        assertEquals("Reality Show", radio.getAlbum(30));
        assertEquals("StudioSonic", radio.getAlbum(2));
        assertEquals("StudioSonic", radio.getAlbum(31));
    }

    @Test
    public void aStoreButtonOpensItsLinkInTheWebScreen() {
        tap(R.id.albbutton11);
        assertEquals(R.id.FourthFragment, screen());
        assertEquals("https://itunes.apple.com/album/rising-high/id1000000001", loadedUrl());
    }

    @Test
    public void aStoreButtonWithoutTheSiteToastsNoConnectionAndStays() throws Exception {
        // Text other than the expected name in money.txt counts as no connection, the same as an
        // unreachable site.
        money("studiosonic.example", "closed");
        tap(R.id.albbutton11);
        assertEquals(NO_CONNECTION, toast());
        assertEquals(R.id.SecondFragment, screen());
    }
}
