package com.facebook.ads.internal.x

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class D2Test {
    @Test
    fun uncoveredShareOfAView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val target = View(activity)
        root.addView(target, FrameLayout.LayoutParams(100, 100))
        root.addView(View(activity), FrameLayout.LayoutParams(50, 100))
        activity.setContentView(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 400)

        assertEquals(0.5f, d_2.a(root, target)!!, 0.001f)
        target.visibility = View.INVISIBLE
        assertEquals(0f, d_2.a(root, target)!!, 0f)
        assertNull(d_2.a(null, target))
    }
}
