/*
 * Plays one track at a time from a fixed set of twenty bundled audio files, showing its numbered
 * title and a matching local HTML page in a web view, with a seek bar and time labels updated
 * while it plays. The starting track comes from the static sData, which the caller sets before
 * this screen opens. Prev and next wrap the track number within 1..jumlahlagu. putarLagu first
 * stops and releases the current player and then builds the next one. initializeSeekBar starts a
 * once-per-second ticker on mHandler that refreshes the bar and labels and moves to the next track
 * near the end. The toolbar arrow, back and destroy all call stopPlaying, and a banner ad is
 * loaded into a bottom container.
 */
package com.miratro.nativebunurul;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miratro.nativebunurul.Utils.GDPR;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Null means no track is loaded. stopPlaying resets it to null after release, and both the
     * ticker and the seek listener check for null before using it.
     */
    private MediaPlayer mPlayer = null;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Static hand-off from the opening screen. onCreate reads its name and id_ without a null
     * check, so it must be set before this activity starts.
     */
    public static DataModel sData;
    public static String judul;
    @BindView(R.id.btn_next)
    ImageButton btn_next;
    @BindView(R.id.btn_prev)
    ImageButton btn_prev;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    @BindView(R.id.txt_nama_huruf)
    TextView txt_nama_huruf;
    @BindView(R.id.txtCurrentDurasi)
    TextView txtCurrentDurasi;
    @BindView(R.id.txtDurasi)
    TextView txtDurasi;
    @BindView(R.id.seekBar)
    SeekBar sb;
    @BindView(R.id.weblirik)
    WebView wv;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Current track number. putarLagu maps it to an audio resource, a title and an asset page, and
     * prev/next/nextLagu move it with wrap-around.
     */
    int suara;
    boolean ENABLE_ADMOB_BANNER_ADS = true;
    /**
     * Upper bound used for wrapping, and it matches the twenty branches in putarLagu.
     */
    int jumlahlagu = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopPlaying();
                finish();
            }
        });

        adContainerView = findViewById(R.id.adview_container);
        // The ad view is created in code so that loadBanner can give it an adaptive size before
        // loading.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainerView.addView(adView);
        loadBanner();

        // This title shows only briefly, because putarLagu at the end of onCreate replaces it with
        // its own numbered title.
        judul = sData.name;
        suara = sData.id_;

        txt_nama_huruf.setText(judul);
        mHandler = new Handler();
        imageButton.setOnClickListener(this);
        // The pause icon is set up front because onCreate ends by starting playback.
        imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
        btn_prev.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(mPlayer != null && fromUser){
                    // Seek bar units are whole seconds, so progress is scaled to milliseconds. For
                    // example, progress 75 seeks to 75000 ms. The fromUser check keeps the
                    // ticker's own setProgress calls from seeking.
                    mPlayer.seekTo(progress * 1000); //Skip to progress seconds
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Playback starts last, after views and mHandler exist, because the ticker that putarLagu
        // starts posts to mHandler.
        putarLagu();

    }

    @Override
    public void onClick(View v) {
        if (v == imageButton) {
            // Toggles playback and swaps the icon to match the new state.
            if(mPlayer.isPlaying()){
                if (mPlayer != null) {
                    mPlayer.pause();
                    imageButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            } else {
                if (mPlayer != null) {
                    mPlayer.start();
                    imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                }
            }

        } else if (v == btn_prev) {
            // Prev and next always start a new track, so a paused play icon is switched back to
            // pause first.
            if (!mPlayer.isPlaying()) {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }

            // Wraps downward. Track 1, or anything below it, goes to jumlahlagu (1 → 20), and 7 →
            // 6. A value above jumlahlagu matches neither branch and nothing changes.
            if(suara <=1){
                suara = jumlahlagu;
                putarLagu();
            } else if (suara > 1 && suara <= jumlahlagu){
                suara = suara-1;
                putarLagu();
            }

        } else if (v == btn_next) {
            if (!mPlayer.isPlaying()) {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }
            // Wraps upward. 20 or above goes to 1, and 7 → 8. A value below 1 matches neither
            // branch.
            if(suara >= jumlahlagu){
                suara = 1;
                putarLagu();
            }  else if(suara >= 1 && suara < jumlahlagu){
                suara = suara+1;
                putarLagu();
            }
        }
    }

    /**
     * Stopping first releases the old player and cancels its ticker before a new player is
     * assigned. Then the branch for suara picks the raw audio, the title and c<N>.html. The
     * branches are not in numeric order (6 comes after 13), but each number from 1 to 20 has
     * exactly one.
     */
    private void putarLagu() {
        stopPlaying();

        if(suara == 1){
            mPlayer = MediaPlayer.create(this, R.raw.seperti1);
            txt_nama_huruf.setText("1. seperti yang kau minta");
            wv.loadUrl("file:///android_asset/c1.html");
        } else if (suara == 2){
            mPlayer = MediaPlayer.create(this, R.raw.pergilah2);
            txt_nama_huruf.setText("2. pergilah kasih");
            wv.loadUrl("file:///android_asset/c2.html");
        } else if (suara == 3){
            mPlayer = MediaPlayer.create(this, R.raw.andai3);
            txt_nama_huruf.setText("3. andai aku bisa");
            wv.loadUrl("file:///android_asset/c3.html");
        } else if (suara == 4){
            mPlayer = MediaPlayer.create(this, R.raw.damai4);
            txt_nama_huruf.setText("4. damai bersamamu");
            wv.loadUrl("file:///android_asset/c4.html");
        } else if (suara == 5){
            mPlayer = MediaPlayer.create(this, R.raw.cintaku5);
            txt_nama_huruf.setText("5. cintaku");
            wv.loadUrl("file:///android_asset/c5.html");
        }
        else if (suara == 7){
            mPlayer = MediaPlayer.create(this, R.raw.kisahkasih7);
            txt_nama_huruf.setText("7. kisah kasih di sekolah");
            wv.loadUrl("file:///android_asset/c7.html");
        }  else if (suara == 8){
            mPlayer = MediaPlayer.create(this, R.raw.kisahcintaku8);
            txt_nama_huruf.setText("8. kisah cintaku");
            wv.loadUrl("file:///android_asset/c8.html");
        }   else if (suara == 9){
            mPlayer = MediaPlayer.create(this, R.raw.hening9);
            txt_nama_huruf.setText("9. hening");
            wv.loadUrl("file:///android_asset/c9.html");
        }   else if (suara == 10){
            mPlayer = MediaPlayer.create(this, R.raw.ketika10);
            txt_nama_huruf.setText("10. ketika tangan dan kaki");
            wv.loadUrl("file:///android_asset/c10.html");
        }   else if (suara == 11){
            mPlayer = MediaPlayer.create(this, R.raw.hip11);
            txt_nama_huruf.setText("11. hip hip hura");
            wv.loadUrl("file:///android_asset/c11.html");
        }   else if (suara == 12){
            mPlayer = MediaPlayer.create(this, R.raw.juwita12);
            txt_nama_huruf.setText("12. juwita");
            wv.loadUrl("file:///android_asset/c12.html");
        }   else if (suara == 13){
            mPlayer = MediaPlayer.create(this, R.raw.jika13);
            txt_nama_huruf.setText("13. jika surga dan neraka ");
            wv.loadUrl("file:///android_asset/c13.html");
        }  else if (suara == 6){
            mPlayer = MediaPlayer.create(this, R.raw.kala6);
            txt_nama_huruf.setText("6. kala cinta menggoda");
            wv.loadUrl("file:///android_asset/c6.html");
        }    else if (suara == 14){
            mPlayer = MediaPlayer.create(this, R.raw.untukku14);
            txt_nama_huruf.setText("14. untukku");
            wv.loadUrl("file:///android_asset/c14.html");
        }
        else if (suara == 15){
            mPlayer = MediaPlayer.create(this, R.raw.kidung15);
            txt_nama_huruf.setText("15. kidung abadi");
            wv.loadUrl("file:///android_asset/c15.html");
        } else if (suara == 16){
            mPlayer = MediaPlayer.create(this, R.raw.merepih16);
            txt_nama_huruf.setText("16. merepih alam");
            wv.loadUrl("file:///android_asset/c16.html");
        }
        else if (suara == 17){
            mPlayer = MediaPlayer.create(this, R.raw.selamat17);
            txt_nama_huruf.setText("17. selamat jalan kekasih");
            wv.loadUrl("file:///android_asset/c17.html");
        }
        else if (suara == 18){
            mPlayer = MediaPlayer.create(this, R.raw.dara18);
            txt_nama_huruf.setText("18. dara manisku");
            wv.loadUrl("file:///android_asset/c18.html");
        }
        else if (suara == 19){
            mPlayer = MediaPlayer.create(this, R.raw.merpatih19);
            txt_nama_huruf.setText("19. merpatih putih");
            wv.loadUrl("file:///android_asset/c19.html");
        }
        else if (suara == 20){
            mPlayer = MediaPlayer.create(this, R.raw.zamrud20);
            txt_nama_huruf.setText("20. zamrud kalutistiwa");
            wv.loadUrl("file:///android_asset/c20.html");
        }

        // The labels are filled once right away, because the ticker first fires one second later.
        mPlayer.start();
        getAudioStats();
        initializeSeekBar();

    }

    @Override
    public void onBackPressed() {
        stopPlaying();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The system may destroy the screen without back or the arrow; audio and ticker end here too.
        stopPlaying();
        super.onDestroy();
    }

    /**
     * Does nothing when no player is loaded. The bar's max is in seconds, so passing the
     * millisecond duration is clamped to the max and leaves the bar full. The ticker is removed
     * only when a player existed.
     */
    protected void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.stop();
            sb.setProgress(mPlayer.getDuration());
            mPlayer.release();
            mPlayer = null;
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }

    protected void getAudioStats() {
        // Both values are in milliseconds and are formatted with milliSecondsToTimer, for example
        // 245300 → "4:05".
        long duration = mPlayer.getDuration(); // In milliseconds
        long currentPosition = mPlayer.getCurrentPosition();

        txtCurrentDurasi.setText(milliSecondsToTimer(currentPosition));
        txtDurasi.setText(milliSecondsToTimer(duration));
    }

    protected void initializeSeekBar() {
        // Integer division drops the partial second, so 245300 ms gives a max of 245.
        sb.setMax(mPlayer.getDuration()/1000);
        // The runnable re-posts itself every 1000 ms even while mPlayer is null. Only
        // removeCallbacks in stopPlaying stops the loop.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if(mPlayer!=null){
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000; // In seconds
                    sb.setProgress(mCurrentPosition);
                    getAudioStats();
                    // Advances one whole second before the end rather than waiting for completion.
                    // For example, a 245300 ms track gives 245 - 1 = 244, so the next track starts
                    // once the position reaches 244 s.
                    if(((mPlayer.getDuration() / 1000) - 1) <= mCurrentPosition){
                        nextLagu();
                    }

                }

                mHandler.postDelayed(mRunnable,1000);
            }
        };
        mHandler.postDelayed(mRunnable,1000);
    }

    /**
     * Uses the same wrap rule as the next button, but leaves the icon alone because the ticker
     * calls it only while a track is playing.
     */
    private void nextLagu() {
        if(suara >= jumlahlagu){
            suara = 1;
            putarLagu();
        }  else if(suara >= 1 && suara < jumlahlagu){
            suara = suara+1;
            putarLagu();
        }


    }

    /**
     * Formats milliseconds as [h:]m:ss, where hours appear only when nonzero and minutes are not
     * zero-padded. For example, 3725000 ms gives hours 1, a remainder of 125000, minutes 2 and
     * seconds 5, so the result is "1:2:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        String timerString = "";
        String secondsString;

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            timerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        timerString = timerString + minutes + ":" + secondsString;
        // return timer string
        return timerString;
    }

    private void loadBanner() {
        // Create an ad request.
        if(ENABLE_ADMOB_BANNER_ADS){
            // The request carries the bundle from GDPR.getBundleAd as network extras for the AdMob
            // adapter.
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(this))
                            .build();
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.

            adView.setAdSize(adSize);
            // Load the adaptive banner ad.
            adView.loadAd(adRequest);
            // The listener is attached after loadAd is called, and its visibility changes follow
            // the load result.
            adView.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Hiding the view on failure keeps an empty banner from taking space.
                adView.setVisibility(View.GONE);
            }

            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        } else {
            Log.d("AdMob", "AdMob Banner is Disabled");
        }
    }

    /**
     * Anchored adaptive banner size for the current orientation, using the screen width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The pixel width divided by density gives the width in dp. For example, 1080 px at
        // density 3.0 gives 360 dp.
        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, (int) (adWidthPixels / density));
    }

}
