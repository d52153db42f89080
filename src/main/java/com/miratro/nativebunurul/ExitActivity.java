/*
 * Exit screen that loads a native ad into a template view and offers share, exit and rate buttons.
 * The ad's container is hidden when the load fails and shown when it succeeds. Exit closes both
 * this screen and the activity referenced by MainActivity.fa. Share sends plain text through a
 * chooser-less ACTION_SEND, and rate opens the store listing through ACTION_VIEW.
 */
package com.miratro.nativebunurul;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class ExitActivity extends AppCompatActivity {

    private Button share, exit, rate;
    private RelativeLayout iklannative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        share = findViewById(R.id.id_cancel);
        exit = findViewById(R.id.id_exit);
        rate = findViewById(R.id.id_rate);
        iklannative = findViewById(R.id.iklannative);

        // The native ad is requested once per onCreate using the unit id from resources. The
        // builder wires an ad-loaded callback, a listener and default options.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // The template gets default styles and is looked up when the ad arrives,
                        // so R.id.my_template must be in activity_exit.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // On failure the whole ad container is collapsed so the buttons keep the
                        // space.
                        iklannative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        iklannative.setVisibility(View.VISIBLE);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // Despite its id, this button starts a plain-text share of the shareit string followed
        // by the store listing address.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) +
                        "https://play.google.com/store/apps/details?id=com.bunurullagu.chrisyeoffline");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen and then the activity held in the static MainActivity.fa,
                // which must be non-null by the time exit is pressed.
                finish();
                MainActivity.fa.finish();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same listing address that the share text appends.
                String url = "https://play.google.com/store/apps/details?id=com.bunurullagu.chrisyeoffline";
                gotoUrl(url);
            }
        });

    }
/**
 * Opens any string as a URI with ACTION_VIEW, so it relies on an installed app that handles the
 * link.
 */
void gotoUrl(String s) {
        Uri uri = Uri.parse(s);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
}
