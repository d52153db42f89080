/*
 * Reaches ExitActivity as the app does, by pressing Back on a built MainActivity and building the
 * exit screen from the intent that Back started. Each button is then checked by the intent it
 * starts or by which activities finish. Holding main lets the exit test see that the song list
 * closes too.
 */
package com.miratro.nativebunurul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exit screen, opened by Back on the song list as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * The app's store page, which both the share text and the rate intent carry.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.bunurullagu.chrisyeoffline";
    private MainActivity main;
    private ExitActivity exit;

    @Before
    public void openFromSongList() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), opened.getComponent().getClassName());
        exit = Robolectric.buildActivity(ExitActivity.class, opened).setup().get();
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private Intent click(int id) {
        exit.findViewById(id).performClick();
        return shadowOf(exit).getNextStartedActivity();
    }

    @Test
    public void nativeAdPlaceHidesWhenNoneLoads() {
        // The native ad's failure is posted to the main looper, so idling runs it before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, exit.findViewById(R.id.iklannative).getVisibility());
    }

    @Test
    public void shareSendsTheTextAndStoreAddress() {
        // The id_cancel button shares. The text is the resource followed straight by the address,
        // so the resource itself must end in a space.
        Intent share = click(R.id.id_cancel);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(exit.getString(R.string.shareit) + STORE, text);
        assertTrue(text.endsWith(" " + STORE));
    }

    @Test
    public void exitClosesExitScreenAndSongList() {
        click(R.id.id_exit);
        assertTrue(exit.isFinishing());
        // MainActivity.fa holds main, the last song list created, so exit finishes it as well.
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAddress() {
        Intent rate = click(R.id.id_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
    }
}
