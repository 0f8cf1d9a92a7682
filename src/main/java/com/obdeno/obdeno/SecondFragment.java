/*
 * Runs a music screen that streams randomly chosen tracks from a remote folder and opens store
 * pages for three albums. onViewCreated wires the play, next and previous buttons to play_click,
 * which picks a track number, points mp3player at fld + "StudioSonic" + number + ".mp3" and chains
 * completion and prepared listeners so playback moves on by itself. The fields urlPlay, prevUrl,
 * previous, next, idx, f and frstMain carry the state between button presses and those callbacks.
 * Before playing or opening a link, the code checks that CheckConnection.available on money.txt
 * returns text containing "StudioSonic", and otherwise shows a toast. Link buttons go through
 * showUrl, which saves the address with fileInside and then navigates to a fragment that reads it.
 */
package com.obdeno.obdeno;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Random;

/**
 * Keeps the player and all playback state as plain fields, so the anonymous listeners below read
 * and change the same values rather than their own copies.
 */
public class SecondFragment extends Fragment {

    Bitmap bm;
    BufferedReader bufferReader;
    Activity context;
    String exp;
    /**
     * Track number shown in the toast: normally the latest adjusted draw, replaced by idx when
     * stepping back.
     */
    int f;
    /**
     * Track number parsed from urlPlay before each draw; the adjustment steers the draw away from
     * it, and it becomes f when stepping back.
     */
    int idx;
    int imIn;
    /**
     * Raw random draw, adjusted before being copied into f.
     */
    int ix;
    /**
     * Replaced by a new instance on next, on previous and in the first completion handler, so the
     * listeners reach it through this field and not through their own player parameter.
     */
    public MediaPlayer mp3player;
    private String mp3url_;
    /**
     * Set to 1 by the next button and to 0 by play and previous; play_click reads it once, near
     * its start.
     */
    public int next;
    ProgressDialog p;
    ImageView photo;
    /**
     * 1 only when the previous button started the current call; it keeps urlPlay on prevUrl and
     * makes the toast show idx. Some listener branches set it back to 0.
     */
    public int previous;
    TextView textView;
    TextView txt2;
    String urlstr;
    /**
     * True until play_click first reaches prepareAsync; while true, play_click seeds urlPlay with
     * track 25.
     */
    boolean frstMain = true;
    /**
     * Folder holding the tracks and money.txt; every track address is this plus "StudioSonic", a
     * number and ".mp3".
     */
    String fld = "http://studiosonic.example/radio/tunes/";
    String url = "http://studiosonic.example/";
    /**
     * Address of the track loaded or about to be loaded; its number is parsed back out of it, so
     * it must keep the StudioSonic<number>.mp3 shape.
     */
    String urlPlay = "";
    boolean playing = false;
    /**
     * Address of the track before urlPlay, the single step the previous button can go back;
     * play_click empties it when it fails.
     */
    String prevUrl = "";
    /**
     * Name of the file showUrl writes the chosen link into.
     */
    String fname = "url.txt";
    /**
     * Upper limit used only by the draw adjustment; the draw itself has its own bound of 31, so
     * changing one does not change the other.
     */
    protected int maxmp3 = 30;
    private int previousmp3 = 1;
    private int currentmp3 = 1;
    private int albImg = 10;
    private String mp3url = "http://studiosonic.example/radio/tunes/StudioSonic";
    String maxmp3txt = "http://studiosonic.example/radio/tunes/maxmp3.txt";
    boolean imgtask = false;
    String TextHolder = "";
    String TextHolder2 = "";
    int connected = 0;

    /**
     * Track titles keyed by track number as text. Keys run from 3 to 30 with 6 absent, which
     * matches the numbers the adjusted draw can yield, so getTitle finds a title for every drawn
     * track.
     */
    HashMap<String, String> discs = new HashMap<String, String>() {
        {
            put("30", "Reality Show");
            put("29", "Political Lover");
            put("28", "Where At");
            put("27", "Music Fun");
            put("26", "Bellissima");
            put("25", "Business Wedding");
            put("24", "Myfia");
            put("23", "Raining Morning");
            put("22", "Money Love");
            put("21", "Happy Birthday");
            put("20", "Scandal Card");
            put("19", "Dancefloor");
            put("18", "GigaStar");
            put("17", "Who you trust");
            put("16", "Cinema");
            put("15", "Sexy");
            put("14", "Conquer - Version 'No Brainwash'");
            put("13", "Caress");
            put("12", "Juicy");
            put("11", "Looking around");
            put("10", "Rising High");
            put("9", "Love Attraction");
            put("8", "Fun We Had");
            put("7", "When?");
            put("5", "Flirty");
            put("4", "Kiss");
            put("3", "Your Desire");
        }
    };

    /**
     * Looks the number up as a string, e.g. 19 gives "Dancefloor". Numbers outside the keys, such
     * as 6, give null, which the toast concatenation prints as "null".
     */
    public String getTitle(int f) {
        return discs.get("" + f);
    }

    /**
     * Maps a track number to the title stored for the last track of its group of ten: 25 falls in
     * 21–30 and gives "Reality Show", 12 gives "Scandal Card", 3 gives "Rising High". Numbers up
     * to 2 and above 30 give "StudioSonic".
     */
    public String getAlbum(int f) {
        if (f > 20 && f <= 30) {
            return discs.get("30");
        } else if (f > 10 && f <= 20) {
            return discs.get("20");
        } else if (f > 2 && f <= 10) {
            return discs.get("10");
        } else {
            return "StudioSonic";
        }
    }


    /**
     * Root view from onCreateView; configureImageButton finds its buttons through it, so it must
     * be assigned before that call.
     */
    private View v;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // permitAll switches off every StrictMode check for this thread, so work done directly in
        // the click handlers here, such as the CheckConnection calls, is not stopped by thread
        // policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_second, container, false);

        // Configure Button
        this.configureImageButton();

        return v;
    }

    /**
     * Gives nine buttons the same handler shape: showUrl with a fixed address, and the
     * no-connection toast when it returns false. The albbutton ids pair a row digit with a column
     * digit; going by the addresses, rows 1, 2 and 3 are the Rising High, Scandal Card and Reality
     * Show albums, and columns 1 to 3 are the same three stores in each row.
     */
    private void configureImageButton() {
        ImageButton btn = v.findViewById(R.id.siteLink);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // showUrl also returns false when navigation throws, so this toast can appear even
                // when the connection works.
                boolean isOK = showUrl("http://studiosonic.example");
                if (!isOK) {
                    noConn();
                }
            }
        });

        // btn is only a lookup variable; none of the handlers reads it, so reassigning it leaves
        // the earlier handlers unchanged.
        btn = v.findViewById(R.id.albbutton11);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://itunes.apple.com/album/rising-high/id1000000001");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton12);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://play.google.com/store/music/album/Sonic_Rising_High?id=Bexample00000000000000000001");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton13);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://www.amazon.com/dp/B000000001");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton21);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://itunes.apple.com/album/scandal-card/id1000000002");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton22);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://play.google.com/store/music/album/Sonic_Scandal_Card?id=Bexample00000000000000000002");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton23);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://www.amazon.com/dp/B000000002");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton31);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://itunes.apple.com/album/reality-show/1000000003");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton32);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://play.google.com/store/music/album/Sonic_Reality_Show?id=Bexample00000000000000000003");
                if (!isOK) {
                    noConn();
                }
            }
        });
        btn = v.findViewById(R.id.albbutton33);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isOK = showUrl("https://www.amazon.com/Reality-Show-Sonic/dp/B000000003");
                if (!isOK) {
                    noConn();
                }
            }
        });
    }

    /**
     * Creates the first player and disables previous (button) and next (button3) until play_click
     * enables them. button2 starts play, while button_2 and the floating button both go to the
     * third fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mp3player = new MediaPlayer();
        mp3player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        view.findViewById(R.id.button).setEnabled(false);
        view.findViewById(R.id.button3).setEnabled(false);
        view.findViewById(R.id.button_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(SecondFragment.this)
                        .navigate(R.id.action_SecondFragment_to_ThirdFragment);
            }
        });

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(SecondFragment.this)
                        .navigate(R.id.action_SecondFragment_to_ThirdFragment);
            }
        });
        view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Play keeps the current player; play_click resets it before loading a new
                // address.
                next = 0;
                previous = 0;
                play_click();
            }
        });

        view.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // A released player can't be used again, so a new one replaces it; this also stops
                // the current track and drops the listeners attached to the old player.
                mp3player.release();
                mp3player = new MediaPlayer();
                mp3player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp3player.reset();
                next = 1;
                previous = 0;
                play_click();
            }
        });

        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Same replacement as for next; previous = 1 then tells play_click to reload
                // prevUrl instead of moving to the new draw.
                mp3player.release();
                mp3player = new MediaPlayer();
                mp3player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp3player.reset();
                previous = 1;
                next = 0;
                play_click();
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The track stops with the screen, so its callbacks never reach a view that is gone.
        mp3player.release();
    }

    /**
     * Handles play, next and previous. After the money.txt check it settles which address to load,
     * parses its number into idx, draws another number, and, unless stepping back, moves urlPlay
     * into prevUrl and the new address into urlPlay. It then loads the player, attaches a
     * completion listener that chains further tracks, shows the title toast and starts
     * asynchronous preparation; the prepared listener starts playback and sets the previous
     * button. Any exception lands in the catch at the end, which clears the back history.
     */
    public void play_click() {
        try {

            if (CheckConnection.available(fld + "money.txt").indexOf("StudioSonic") > -1) {
                // Stepping back reloads prevUrl; the previous button is disabled because only one
                // earlier address is kept.
                if (previous == 1) {
                    View frg = getView();
                    frg.findViewById(R.id.button).setEnabled(false);
                    playing = false;
                    urlPlay = prevUrl;
                    frstMain = false;
                } else {
                    View frg = getView();
                    frg.findViewById(R.id.button).setEnabled(true);
                }
                // prevUrl takes the current address here and again after the draw, so after next
                // the previous button returns to the track that was playing.
                if (next == 1) {
                    playing = false;
                    prevUrl = urlPlay;
                    View frg = getView();
                    frg.findViewById(R.id.button).setEnabled(true);
                    frstMain = false;
                }

                View frg = getView();
                frg.findViewById(R.id.button3).setEnabled(true);

                // Taken on the first call, or when urlPlay is too short to hold a track address.
                // Without previous, track 25 only seeds idx and prevUrl, because the draw below
                // replaces urlPlay; after the first play the previous button therefore goes to
                // track 25. With previous set, the seed itself is played.
                if (frstMain || urlPlay.length() <= 20)
                {
                    urlPlay = fld + "StudioSonic25.mp3";
                    f = 25;
                    frg = getView();
                    frg.findViewById(R.id.button).setEnabled(false);
                }

                {
                    // track number sits between the last "i" (two chars before it) and ".mp3"
                    idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                    Random rand = new Random();
                    ix = rand.nextInt(31);
                    // ix is 0–30. Values 0–2 become 7–9, 6 becomes 13, and the current track
                    // number becomes itself plus 7, or minus 7 where plus 7 would pass maxmp3, so
                    // f ends up in 3–30. For example, ix 2 gives 9, ix equal to idx 12 gives 19,
                    // and idx 30 gives 23. The bumped value can still equal idx, e.g. ix 1 with
                    // idx 8.
                    if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                    f = ix;
                    // When stepping back the draw is discarded: urlPlay stays on prevUrl and f is
                    // later set to idx.
                    if (previous != 1) {
                        prevUrl = urlPlay;
                        urlPlay = fld + "StudioSonic" + f + ".mp3";

                    }
                    // setDataSource is accepted only in the idle state, so a player that has
                    // already been used must be reset first.
                    mp3player.reset();
                    mp3player.setDataSource(urlPlay);

                    // Checked a second time before any listener is attached; if it fails here the
                    // address is set but nothing is prepared or played, and button2 is still
                    // enabled below.
                    if (CheckConnection.available(fld + "money.txt").indexOf("StudioSonic") > -1) {

                        mp3player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp3) {
                                try {
                                    idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                                    Random rand = new Random();
                                    ix = rand.nextInt(31);
                                    if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                                    f = ix;
                                    if (previous != 1) {

                                        prevUrl = urlPlay;
                                        urlPlay = fld + "StudioSonic" + f + ".mp3";
                                    }
                                    // Catches the case where the adjusted draw lands back on the
                                    // track just played, such as ix 1 with idx 8: urlPlay then
                                    // contains prevUrl, and one more draw is made, which is not
                                    // checked again.
                                    if (previous != 1 && urlPlay.indexOf(prevUrl) > -1) {

                                        idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                                        previous = 0;
                                        Random rand1 = new Random();
                                        ix = rand1.nextInt(31);
                                        if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                                        f = ix;
                                        urlPlay = fld + "StudioSonic" + f + ".mp3";
                                    }


                                    // Each finished track's player is released and the next
                                    // one gets a fresh player with its own completion listener.
                                    // From the second completion on, the nested listener resets
                                    // and reloads that same player.
                                    mp3player.release();
                                    mp3player = new MediaPlayer();
                                    mp3player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mp3player.reset();
                                    mp3player.setDataSource(urlPlay);
                                    mp3player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp3) {
                                            // Draws and guards exactly as the outer handler.
                                            // Unlike the outer prepared listeners, the one here
                                            // does not move urlPlay into prevUrl when it redraws.
                                            // Any failure ends the chain with no message, since
                                            // the catch is empty.
                                            try {
                                                idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                                                Random rand = new Random();
                                                ix = rand.nextInt(31);
                                                if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                                                f = ix;
                                                if (previous != 1) {
                                                    prevUrl = urlPlay;
                                                    urlPlay = fld + "StudioSonic" + f + ".mp3";
                                                }
                                                if (previous != 1 && urlPlay.indexOf(prevUrl) > -1) {
                                                    idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                                                    previous = 0;
                                                    Random rand1 = new Random();
                                                    ix = rand1.nextInt(31);
                                                    if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                                                    f = ix;
                                                    urlPlay = fld + "StudioSonic" + f + ".mp3";
                                                }

                                                mp3player.reset();
                                                mp3player.setDataSource(urlPlay);
                                                // Same toast rule as the first call below.
                                                if (previous == 1) f = idx;
                                                Toast.makeText(getActivity(), "" + getTitle(f) + " --  " + getAlbum(f), Toast.LENGTH_LONG).show();
                                                mp3player.prepareAsync();
                                                if (CheckConnection.available(fld + "money.txt").indexOf("StudioSonic") > -1)
                                                    mp3player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                        @Override
                                                        public void onPrepared(MediaPlayer player) {
                                                            mp3player.start();
                                                            if (urlPlay.indexOf(prevUrl) > -1) {
                                                                idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                                                                previous = 0;
                                                                Random rand1 = new Random();
                                                                ix = rand1.nextInt(31);
                                                                if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                                                                f = ix;
                                                                urlPlay = fld + "StudioSonic" + f + ".mp3";
                                                            }

                                                            if (previous != 1) {
                                                                if (!frstMain) {
                                                                    View frg = getView();
                                                                    frg.findViewById(R.id.button).setEnabled(true);
                                                                }
                                                            } else {
                                                                View frg = getView();
                                                                frg.findViewById(R.id.button).setEnabled(false);
                                                                frstMain = false;
                                                            }
                                                        }
                                                    });
                                                frstMain = false;
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    // Same toast rule as the first call below.
                                    if (previous == 1) f = idx;
                                    Toast.makeText(getActivity(), "" + getTitle(f) + " --  " + getAlbum(f), Toast.LENGTH_LONG).show();
                                    mp3player.prepareAsync();
                                    if (CheckConnection.available(fld + "money.txt").indexOf("StudioSonic") > -1)
                                        mp3player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer player) {
                                                mp3player.start();
                                                if (urlPlay.indexOf(prevUrl) > -1) {
                                                    idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                                                    previous = 0;
                                                    Random rand1 = new Random();
                                                    ix = rand1.nextInt(31);
                                                    if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                                                    f = ix;
                                                    prevUrl = urlPlay;
                                                    urlPlay = fld + "StudioSonic" + f + ".mp3";
                                                }

                                                if (previous != 1) {
                                                    if (!frstMain) {
                                                        View frg = getView();
                                                        frg.findViewById(R.id.button).setEnabled(true);
                                                    }
                                                } else {
                                                    View frg = getView();
                                                    frg.findViewById(R.id.button).setEnabled(false);
                                                    frstMain = false;
                                                }
                                            }
                                        });
                                    frstMain = false;
                                } catch (Exception e) {
                                }
                            }
                        });


                        // When stepping back, idx holds the number of the reloaded track, so the
                        // toast names that track rather than the unused draw.
                        if (previous == 1) f = idx;
                        Toast.makeText(getActivity(), "" + getTitle(f) + " --  " + getAlbum(f), Toast.LENGTH_LONG).show();
                        // prepareAsync returns at once; preparation finishes later on and calls
                        // the prepared listener set just after this line.
                        mp3player.prepareAsync();
                        if (CheckConnection.available(fld + "money.txt").indexOf("StudioSonic") > -1)
                            mp3player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    mp3player.start();
                                    // True when urlPlay is the same address as prevUrl, which is
                                    // the case after a previous press. The branch clears previous
                                    // and already picks a fresh urlPlay while the current track
                                    // keeps playing; the completion handler then draws again from
                                    // that address.
                                    if (urlPlay.indexOf(prevUrl) > -1) {
                                        idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf("i") + 2, urlPlay.length() - 4));
                                        previous = 0;
                                        Random rand1 = new Random();
                                        ix = rand1.nextInt(31);
                                        if (ix < 3 || ix == idx || ix == 6) ix += ix + 7 > maxmp3 ? -7 : 7;
                                        f = ix;
                                        prevUrl = urlPlay;
                                        urlPlay = fld + "StudioSonic" + f + ".mp3";
                                    }

                                    // frstMain is cleared right after prepareAsync returns, before
                                    // this callback runs, so outside a previous press the previous
                                    // button is enabled here.
                                    if (previous != 1) {
                                        if (!frstMain) {
                                            View frg = getView();
                                            frg.findViewById(R.id.button).setEnabled(true);
                                        }
                                    } else {
                                        View frg = getView();
                                        frg.findViewById(R.id.button).setEnabled(false);
                                        frstMain = false;
                                    }
                                }
                            });
                        // Cleared here, so the track-25 seed in play_click is skipped from the
                        // second call on.
                        frstMain = false;
                    }

                }

                // Reached whether or not the second check passed; it keeps play usable for the
                // next press.
                frg = getView();
                frg.findViewById(R.id.button2).setEnabled(true);
            } else {
                noConn();
            }
        } catch (Exception e) {
            // Parsing, setDataSource or a view lookup can throw inside the try. prevUrl is cleared
            // and the previous button disabled, which leaves play as the way to start again.
            playing = false;
            prevUrl = "";
            previous = 0;
            View frg = getView();
            frg.findViewById(R.id.button).setEnabled(false);
            frg.findViewById(R.id.button2).setEnabled(true);
        }
    }

    /**
     * Writes txt to ObdeNo/fname under the app's files directory, replacing any earlier
     * contents, where FourthFragment.getUrl reads it. mkdir creates only one level, which is
     * enough because the files directory already exists. Failures are ignored.
     */
    public void fileInside(String fname, String txt) {
        try {
            File dir = new File(getContext().getFilesDir(), "ObdeNo");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dir, fname);
            FileWriter writer = new FileWriter(file);
            writer.append(txt);
            writer.flush();
            writer.close();
        } catch (Exception e) {
        }
    }

    /**
     * Shared message for every failed check in this class, including failed link navigation.
     */
    public void noConn() {
        Toast.makeText(getActivity(), "You need a good internet connection!", Toast.LENGTH_LONG).show();
    }


    /**
     * Returns true only when the check passed and navigate did not throw. The address is written
     * before navigating, so the destination finds it in the file; fileInside ignores write
     * failures, in which case the file keeps its earlier contents.
     */
    public boolean showUrl(String url) {
        try {
            if (CheckConnection.available(fld + "money.txt").indexOf("StudioSonic") > -1) {
                // The controller is looked up through the activity's nav host view rather than
                // through this fragment.
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                fileInside(fname, url);
                navController.navigate(R.id.toFourthFragment);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


}
