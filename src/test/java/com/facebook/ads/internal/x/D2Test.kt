/*
 * Robolectric test of d_2.a on a laid-out 400x400 FrameLayout. It holds a 100x100 target and
 * sibling views added after it. It checks the returned values as the siblings change, for an
 * invisible target and for a null root.
 */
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
        // A 50x100 sibling lies over the left half of the target, and the assertion below expects
        // 0.5.
        root.addView(View(activity), FrameLayout.LayoutParams(50, 100))
        activity.setContentView(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 400)

        assertEquals(0.5f, d_2.a(root, target)!!, 0.001f)

        // a cover over two uncovered pieces cuts both: 100x100 less a 20 px column at x 40-60
        // leaves two 40x100 pieces, and a 100x50 band over their tops leaves two 40x50 pieces
        root.getChildAt(1).layoutParams = FrameLayout.LayoutParams(20, 100).apply { leftMargin = 40 }
        root.addView(View(activity), FrameLayout.LayoutParams(100, 50))
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 400)
        assertEquals(0.4f, d_2.a(root, target)!!, 0.001f)
        // With the target invisible, the expected value is exactly 0, with no tolerance.
        target.visibility = View.INVISIBLE
        assertEquals(0f, d_2.a(root, target)!!, 0f)
        // A null root is expected to give null rather than throw.
        assertNull(d_2.a(null, target))
    }
}
