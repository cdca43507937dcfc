package com.file.manager.expert

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.favorite.FileTaskManager
import com.file.manager.expert.fragments.ItemsFragment
import com.yong.tools.views.Breadcrumbs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

val app: App get() = RuntimeEnvironment.getApplication() as App

/** A new folder under the internal storage holding the given files ("name/" for a folder). */
fun folder(name: String, vararg entries: String): File {
    val dir = File(Environment.getExternalStorageDirectory(), name)
    dir.mkdirs()
    entries.forEach { if (it.endsWith("/")) File(dir, it).mkdirs() else File(dir, it).writeText(it) }
    return dir
}

/** MainActivity started as the launcher starts it, with the storage permission granted. */
fun launchMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

val MainActivity.itemsFragment get() = supportFragmentManager.findFragmentById(R.id.fragment_holder) as ItemsFragment

val MainActivity.listAdapter get() = itemsFragment.mView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.items_list).adapter as FileTaskManager

val MainActivity.listedNames get() = listAdapter.items.map { it.name }

val MainActivity.breadcrumbs get() = itemsFragment.mView.findViewById<Breadcrumbs>(R.id.breadcrumbs)

/** Runs the main looper until the condition holds, for work done on other threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
