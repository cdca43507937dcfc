package com.file.manager.expert

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * Not a test: starts the app as a user would and prints its main screen. The folder given as
 * -Dhome is the storage the app sees, and so the home folder it opens:
 * mvn -q test -Dtest=StartApp -Dhome=/some/folder
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        System.getProperty("home")?.let { ShadowEnvironment.setExternalStorageDirectory(File(it).absoluteFile.toPath()) }
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launcherIntent, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launcher.name) as Class<Activity>
        val splash = Robolectric.buildActivity(launcherClass, launcherIntent.setClassName(app, launcher.name)).setup().get()
        val main = launchMain(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        println("Breadcrumbs: " + main.breadcrumbs.lastItem.path)
        val list = main.findViewById<RecyclerView>(R.id.items_list)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("  " + row.findViewById<TextView>(R.id.item_name).text + "    " + row.findViewById<TextView>(R.id.item_details).text)
        }
    }
}
