/*
 * Singleton, reached through instance, that asks the ad manager to load an interstitial, a native
 * or a banner ad, each paired with the matching callback that shows the ad once it loads. Native
 * ads use the sample native layout resource, and native and banner ads are shown in the given
 * ViewGroup.
 */
package com.file.manager.expert.size;

import android.content.Context;
import android.view.ViewGroup;

import com.android.jdc.tiger.AdManager;

import org.jetbrains.annotations.NotNull;

public final class NativeAdLoader {
    /**
     * Private, so the static instance is the only object of this type.
     */
    private NativeAdLoader() {
    }

    public final void loadInterstitialAd(@NotNull Context context) {
        AdManager.loadInterstitial(context, interstitialAdUnitId, new InterstitialAdCallback());
    }

    public final void loadNativeAd(@NotNull Context context, @NotNull ViewGroup viewGroup) {
        AdManager.loadNative(context, nativeAdUnitId, com.file.manager.expert.R.layout.layout_native_ad_view_sample, new NativeAdCallback(viewGroup));
    }

    public final void loadBannerAd(@NotNull Context context, @NotNull ViewGroup viewGroup) {
        AdManager.loadBanner(context, bannerAdUnitId, new BannerAdCallback(viewGroup));
    }


    public static final NativeAdLoader instance = new NativeAdLoader();
    private static final String interstitialAdUnitId = "";
    private static final String bannerAdUnitId = "";
    private static final String nativeAdUnitId = "";
}
