package com.file.manager.expert

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.favorite.FileTaskManager
import com.file.manager.expert.fragments.ItemsFragment
import com.yong.tools.views.Breadcrumbs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

val MainActivity.listAdapter get() = itemsFragment.mView.findViewById<RecyclerView>(R.id.items_list).adapter as FileTaskManager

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

/** The row of the named item, laid out. */
fun MainActivity.row(name: String): View {
    val list = itemsFragment.mView.findViewById<RecyclerView>(R.id.items_list)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return list.findViewHolderForAdapterPosition(listAdapter.items.indexOfFirst { it.name == name })!!.itemView
}

/** The options menu as MainActivity builds it. */
fun MainActivity.optionsMenu(): Menu = MenuBuilder(this).also {
    onCreateOptionsMenu(it)
    onPrepareOptionsMenu(it)
}

fun MainActivity.selectMenuItem(id: Int) = onOptionsItemSelected(optionsMenu().findItem(id))

val latestDialog: AlertDialog get() = ShadowDialog.getShownDialogs().last { it is AlertDialog } as AlertDialog

fun <T : View> View.findAll(type: Class<T>): List<T> = when {
    type.isInstance(this) -> listOf(type.cast(this)!!)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
    else -> emptyList()
}

/** Presses the dialog's positive button; its listener runs on the main looper. */
fun AlertDialog.confirm() {
    getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types the text into the latest dialog's field and presses its positive button. */
fun answerDialog(text: String) {
    latestDialog.window!!.decorView.findAll(EditText::class.java).first().setText(text)
    latestDialog.confirm()
}

/** Whether this process still holds the file open: Linux lists its open files under /proc/self/fd. */
fun isOpen(file: File) = File("/proc/self/fd").listFiles()!!.any { runCatching { it.canonicalFile == file.canonicalFile }.getOrDefault(false) }
