// Stand-in for the JdcTiger ad service's ad (not rebuilt): a placeholder that says "Ad".
package com.android.jdc.tiger.ad

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

class Ad(private val context: Context, private val layoutId: Int) {
    private fun placeholder() = TextView(context).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.GRAY)
    }

    fun showBanner(container: ViewGroup) {
        container.removeAllViews()
        container.addView(placeholder())
    }

    fun showNative(container: ViewGroup) {
        container.removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, container, true)
    }

    fun showInterstitial() {
        Dialog(context).apply { setContentView(placeholder()) }.show()
    }
}
