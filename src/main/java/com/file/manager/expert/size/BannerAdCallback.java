/*
 * Ad-library banner callback that shows the loaded ad inside the ViewGroup passed to the
 * constructor; load failures and clicks are ignored.
 */
package com.file.manager.expert.size;

import android.view.ViewGroup;

import com.android.jdc.tiger.ad.Ad;
import com.android.jdc.tiger.ad.AdCallbacks;

import org.jetbrains.annotations.Nullable;

/**
 * 广告布局回调
 */
public final class BannerAdCallback extends AdCallbacks.BannerCallback {
    BannerAdCallback(ViewGroup viewGroup) {
        super();
        this.container = viewGroup;
    }

    @Override
    public void onAdLoaded(@Nullable Ad ad) {
        // A null ad is skipped, so nothing is shown and no error is raised.
        if (ad != null) {
            ad.showBanner(this.container);
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
    }

    @Override
    public void onAdClicked() {
    }

    final ViewGroup container;
}
