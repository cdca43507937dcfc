/*
 * Ad-library native callback that shows the loaded ad inside the ViewGroup passed to the
 * constructor; load failures and clicks are ignored.
 */
package com.file.manager.expert.size;

import android.view.ViewGroup;

import com.android.jdc.tiger.ad.Ad;
import com.android.jdc.tiger.ad.AdCallbacks;

import org.jetbrains.annotations.Nullable;

/**
 * 原生布局回调
 */
public final class NativeAdCallback extends AdCallbacks.NativeCallback {
    NativeAdCallback(ViewGroup viewGroup) {
        super();
        this.container = viewGroup;
    }

    @Override
    public void onAdLoaded(@Nullable Ad ad) {
        // A null ad is skipped, so nothing is shown.
        if (ad != null) {
            ad.showNative(this.container);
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
