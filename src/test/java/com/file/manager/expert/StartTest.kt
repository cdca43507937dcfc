/*
 * Starts the app under Robolectric. One test checks that the application handed itself to the
 * toolkit, ad and rating libraries, and that the splash screen opens MainActivity on the
 * configured home folder. The other checks that refusing the storage permission finishes
 * MainActivity.
 */
package com.file.manager.expert

import android.Manifest
import android.content.pm.PackageManager
import android.widget.RelativeLayout
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.activities.SplashActivity
import com.file.manager.expert.utils.getConfig
import com.android.jdc.tiger.JdcTiger
import com.rating.dialog.lib.core.RateStarDialog
import com.yong.tools.util.ToolUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensTheHomeFolder() {
        val home = folder("home", "b.txt", "a.txt", "sub/")
        // Set before any activity starts, so MainActivity opens this folder.
        app.getConfig().homeFolder = home.path
        assertEquals(SplashActivity::class.java, JdcTiger.config!!.launchActivity)
        assertSame(app, ToolUtils.app)
        assertSame(app, RateStarDialog.app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Robolectric records the intent the splash screen started instead of running it.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // launchMain grants the storage permission, then builds MainActivity from that recorded
        // intent.
        val main = launchMain(next)
        // The folder comes first, then the files by name, although b.txt was created before a.txt.
        assertEquals(listOf("sub", "a.txt", "b.txt"), main.listedNames)
        assertEquals(home.path, main.breadcrumbs.lastItem.path)
        assertEquals(1, main.findViewById<RelativeLayout>(R.id.rl_banner_main).childCount)
    }

    @Test
    fun refusedPermissionFinishes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 100 is BaseSimpleActivity's GENERIC_PERM_HANDLER, so the denial reaches the callback
        // waiting for the permission.
        main.onRequestPermissionsResult(100, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(main.isFinishing)
    }
}
