/*
 * Checks the launch path end to end. The package's launch intent names MainActivity, its list
 * holds 20 titles, and a tap on the third row starts DetailActivity with track 3 in
 * DetailActivity.sData. The player built from that intent then shows the title.
 */
package com.miratro.nativebunurul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start, as the launcher opens it: the song list, and a tap on a track reaches the player. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTracksAndTapOpensPlayer() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // MainActivity's content view is a bare ListView, so it is the first child of the content
        // frame.
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(20, list.getCount());

        // Position 2 is the third row, and the listener adds 1, giving track 3.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3. andai aku bisa", DetailActivity.sData.name);
        assertEquals(3, DetailActivity.sData.id_);

        // A device's decoder knows the track's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Built from the started intent, as the system would build it. The intent carries no
        // track; the title comes from the sData that the tap set.
        DetailActivity player = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        assertEquals("3. andai aku bisa", ((TextView) player.findViewById(R.id.txt_nama_huruf)).getText());
    }
}
