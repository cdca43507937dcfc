// Stand-in for the JdcTiger ad service's loader (not rebuilt): every request is answered at once
// with a placeholder ad, whatever the unit id.
package com.android.jdc.tiger

import android.content.Context
import com.android.jdc.tiger.ad.Ad
import com.android.jdc.tiger.ad.AdCallbacks

object AdManager {
    @JvmStatic
    fun loadBanner(context: Context, unitId: String, callback: AdCallbacks.BannerCallback) = callback.onAdLoaded(Ad(context, 0))

    @JvmStatic
    fun loadInterstitial(context: Context, unitId: String, callback: AdCallbacks.InterstitialCallback) = callback.onAdLoaded(Ad(context, 0))

    @JvmStatic
    fun loadNative(context: Context, unitId: String, layoutId: Int, callback: AdCallbacks.NativeCallback) = callback.onAdLoaded(Ad(context, layoutId))
}
