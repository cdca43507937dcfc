// Stand-in for the JdcTiger ad service's callbacks (not rebuilt).
package com.android.jdc.tiger.ad

class AdCallbacks {
    abstract class BannerCallback {
        abstract fun onAdLoaded(ad: Ad?)
        abstract fun onAdFailed(error: String?)
        abstract fun onAdClicked()
    }

    abstract class InterstitialCallback {
        abstract fun onAdLoaded(ad: Ad?)
        abstract fun onAdFailed(error: String?)
        abstract fun onAdClicked()
        abstract fun onAdClosed()
    }

    abstract class NativeCallback {
        abstract fun onAdLoaded(ad: Ad?)
        abstract fun onAdFailed(error: String?)
        abstract fun onAdClicked()
    }
}
