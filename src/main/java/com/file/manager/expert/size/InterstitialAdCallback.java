/*
 * Ad-library interstitial callback that shows the full-screen ad as soon as it loads; failures,
 * clicks and closing are ignored.
 */
package com.file.manager.expert.size;

import com.android.jdc.tiger.ad.Ad;
import com.android.jdc.tiger.ad.AdCallbacks;

import org.jetbrains.annotations.Nullable;

/**
 * 全屏广告布局回调
 */
public final class InterstitialAdCallback extends AdCallbacks.InterstitialCallback {
    InterstitialAdCallback() {
        super();
    }

    @Override
    public void onAdLoaded(@Nullable Ad ad) {
        // A null ad is skipped, so nothing is shown.
        if (ad != null) {
            ad.showInterstitial();
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }
}
