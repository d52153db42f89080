/*
 * Drives DetailActivity under Robolectric as the song list opens it. open() fixes each track's
 * length, captures the player the activity creates, puts the chosen track into
 * DetailActivity.sData and builds the activity. Tests then read views, click buttons and advance
 * the main looper with idle() to check playback, the play/pause icon, track stepping with
 * wrap-around, seeking, the ticker, release on leaving, the time format and the banner. Every
 * open() replaces controller, activity and player, so a test that opens several tracks checks only
 * the latest one.
 */
package com.miratro.nativebunurul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.miratro.nativebunurul.Utils.GDPR;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The player, opened on a track as the song list opens it. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private ActivityController<DetailActivity> controller;
    private DetailActivity activity;
    /** The player that the activity created last. */
    private MediaPlayer player;

    /**
     * Both shadow hooks are set before setup(), because the activity creates its player while it
     * is built. The track number is 1-based, so track 3 reads titles[2], matching the song list's
     * position + 1.
     */
    private void open(int track, int durationMs) {
        // A device's decoder knows each track's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // Each created player overwrites the field, so player is always the one made last, even
        // after a track step.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.judul_lagu);
        DetailActivity.sData = new DataModel(titles[track - 1], track);
        controller = Robolectric.buildActivity(DetailActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The lyrics page that the WebView loaded last. */
    private String page() {
        return shadowOf((WebView) activity.findViewById(R.id.weblirik)).getLastLoadedUrl();
    }

    private SeekBar seekBar() {
        return activity.findViewById(R.id.seekBar);
    }

    private int iconResId() {
        ImageButton button = activity.findViewById(R.id.imageButton);
        // Compares resource ids, because the shadow records which drawable resource the icon came
        // from, and the drawable object alone cannot tell play from pause.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void idle(int seconds) {
        // Moves the main looper's clock forward and runs what falls due; idle(0) runs only tasks
        // already due, such as callbacks posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void openingTrackShowsAndPlaysIt() throws Exception {
        // 215400 ms is 215 whole seconds, so the bar's max is 215 and the total reads 3:35 (3 × 60
        // + 35).
        open(3, 215400);
        assertEquals("3. andai aku bisa", text(R.id.txt_nama_huruf));
        assertEquals("file:///android_asset/c3.html", page());
        try (InputStream page = activity.getAssets().open("c3.html")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page, which must belong to track 3.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("3. andai aku bisa"));
        }
        assertEquals(DataSource.toDataSource("android.resource://com.miratro.nativebunurul/" + R.raw.andai3),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, iconResId());
        assertEquals("0:00", text(R.id.txtCurrentDurasi));
        assertEquals("3:35", text(R.id.txtDurasi));
        assertEquals(215, seekBar().getMax());
    }

    @Test
    public void playPauseTogglesPlayerAndIcon() {
        open(1, 5000);
        click(R.id.imageButton);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, iconResId());
        click(R.id.imageButton);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, iconResId());
    }

    @Test
    public void previousAndNextStepAndWrap() {
        open(1, 5000);
        // Previous from track 1 wraps round to the last of the 20 tracks.
        click(R.id.btn_prev);
        assertEquals("20. zamrud kalutistiwa", text(R.id.txt_nama_huruf));
        // Paused, a step shows the pause icon again, as the new track plays.
        click(R.id.imageButton);
        click(R.id.btn_next);
        assertEquals("1. seperti yang kau minta", text(R.id.txt_nama_huruf));
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, iconResId());
        click(R.id.btn_next);
        assertEquals("2. pergilah kasih", text(R.id.txt_nama_huruf));
        assertEquals("file:///android_asset/c2.html", page());
    }

    @Test
    public void draggingTheBarSeeksButTicksDoNot() {
        open(1, 5000);
        // Calls the listener directly with fromUser true, as a drag would. Progress counts
        // seconds, so 3 seeks to 3000 ms. setProgress below reports fromUser false, as ticks do,
        // and must leave the player where it is.
        shadowOf(seekBar()).getOnSeekBarChangeListener().onProgressChanged(seekBar(), 3, true);
        idle(0);
        assertEquals(3000, player.getCurrentPosition());
        seekBar().setProgress(1);
        idle(0);
        assertEquals(3000, player.getCurrentPosition());
    }

    @Test
    public void tickerFollowsPlayerAndMovesOnBeforeTheEnd() {
        open(1, 5000);
        // With a 5000 ms track, one second in, the bar reads 1 and the clock 0:01.
        idle(1);
        assertEquals(1, seekBar().getProgress());
        assertEquals("0:01", text(R.id.txtCurrentDurasi));
        // At 3 s track 1 still plays; at 4 s, with a second of 5 still left, track 2 is already
        // playing.
        idle(2);
        assertEquals("1. seperti yang kau minta", text(R.id.txt_nama_huruf));
        idle(1);
        assertEquals("2. pergilah kasih", text(R.id.txt_nama_huruf));
        assertTrue(player.isPlaying());
    }

    @Test
    public void toolbarArrowBackAndDestroyReleaseThePlayer() {
        open(1, 5000);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow is found by type, as an ImageButton child of the toolbar, and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertLeft();

        open(2, 5000);
        activity.onBackPressed();
        assertLeft();

        // The system may destroy the screen without either.
        open(3, 5000);
        // destroy() tears the activity down with no finish() call, so only the release is checked.
        controller.destroy();
        assertReleased();
    }

    private void assertLeft() {
        assertTrue(activity.isFinishing());
        assertReleased();
    }

    private void assertReleased() {
        // END is the state a player reaches after release().
        assertEquals(State.END, shadowOf(player).getState());
        // The ticker is gone: nothing is left to run on the main looper.
        idle(2);
        // After idling past any tick, a zero next-task time means nothing is queued, so the ticker
        // has not posted itself again.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void milliSecondsToTimerShowsHoursOnlyWhenThereAreAny() {
        // 215400 ms has no whole hour and shows m:ss. 3725000 ms is 1 h, 2 min and 5 s, so the
        // hour leads and only the seconds are padded.
        assertEquals("3:35", new DetailActivity().milliSecondsToTimer(215400));
        assertEquals("1:2:05", new DetailActivity().milliSecondsToTimer(3725000));
    }

    @Test
    public void bannerAsksForNonPersonalisedAdsAndHidesWhenNoneLoads() {
        assertEquals("1", GDPR.getBundleAd(RuntimeEnvironment.getApplication()).getString("npa"));
        open(1, 5000);
        // The banner is the container's first child. Its load failure arrives as a posted task, so
        // idle(0) runs it before the visibility is read.
        View banner = ((ViewGroup) activity.findViewById(R.id.adview_container)).getChildAt(0);
        idle(0);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
