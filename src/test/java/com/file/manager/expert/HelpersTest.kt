/*
 * Checks helper methods spread across MainActivity, FavoriteAdapter, CompressAsDialog, the utils
 * extensions, NativeAdLoader and the logging config, each inside a Robolectric activity. The file
 * helpers run as one chain where each step works on the output of the one before, so the order
 * matters: copies feed the moves, the moves feed the reads, and the final delete leaves nothing
 * behind. The image test calls the same loaders through four receivers and expects the same
 * results from each, and the preference part checks the defaults for missing keys and the refusal
 * of an unsupported value type.
 */
package com.file.manager.expert

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.file.manager.expert.dialogs.CompressAsDialog
import com.file.manager.expert.favorite.FavoriteAdapter
import com.file.manager.expert.favorite.GlobalLogConfig
import com.file.manager.expert.favorite.LogKt
import com.file.manager.expert.size.NativeAdLoader
import com.file.manager.expert.utils.dp2px
import com.file.manager.expert.utils.getConfig
import com.file.manager.expert.utils.getScreenWidth
import com.file.manager.expert.utils.isPathOnRoot
import com.file.manager.expert.utils.openPath
import com.file.manager.expert.utils.px2dp
import com.file.manager.expert.utils.screenShot
import com.file.manager.expert.utils.setAs
import com.file.manager.expert.utils.sharePaths
import com.file.manager.expert.utils.sp2px
import com.file.manager.expert.utils.toggleItemVisibility
import com.yong.tools.views.MyRecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun mainActivityFileAndPreferenceHelpers() {
        val main = launchMain()
        val dir = folder("files", "a.txt", "sub/", "sub/b.txt")
        val copies = folder("copies")
        // copyFileTo reports success for a plain file, and the isOpen checks expect both ends of
        // the copy to be released afterwards.
        assertTrue(main.copyFileTo(File(dir, "a.txt"), File(copies, "a.txt")))
        assertFalse(isOpen(File(dir, "a.txt")) || isOpen(File(copies, "a.txt")))
        // A directory given as the source of a file copy is refused with false.
        assertFalse(main.copyFileTo(dir, File(copies, "x")))
        assertTrue(main.copyDirTo(dir, copies))
        assertEquals("sub/b.txt", File(copies, "sub/b.txt").readText())
        assertTrue(main.moveFileTo(File(copies, "a.txt"), File(copies, "moved.txt")))
        assertFalse(File(copies, "a.txt").exists())
        val moved = folder("moved")
        // moveDirTo moves the contents of copies into moved, leaving copies without its sub
        // folder.
        assertTrue(main.moveDirTo(copies, moved))
        assertEquals("sub/b.txt", File(moved, "sub/b.txt").readText())
        assertFalse(File(copies, "sub").exists())

        // makeDirs creates both levels so createFile can place z.txt inside them.
        main.makeDirs(dir.path + "/x/y")
        main.createFile(dir.path, "x/y/z.txt")
        main.writeText(File(dir, "x/y/z.txt"), "ab")
        // writeText appends, so "ab" then "c" reads back as "abc", while writeTextTo below
        // replaces the whole content.
        main.writeText(File(dir, "x/y/z.txt"), "c")
        assertEquals("abc", main.readFileText(dir.path + "/x/y/z.txt"))
        main.writeTextTo(File(dir, "x/y/z.txt"), "new")
        assertArrayEquals("new".toByteArray(), main.readFileBytes(File(dir, "x/y/z.txt")))
        // Reading a directory as text gives null, and listing a plain file gives null too.
        assertNull(main.readFileTextFile(dir))
        assertNull(main.listSortedFiles(File(dir, "a.txt")))
        // Timestamps in milliseconds, chosen so sorting by last-modified, newest first, gives sub
        // (3000), x (2000), a.txt (1000), with no split between folders and files.
        File(dir, "a.txt").setLastModified(1000)
        File(dir, "sub").setLastModified(3000)
        File(dir, "x").setLastModified(2000)
        assertEquals(listOf("sub", "x", "a.txt"), main.listSortedFiles(dir)!!.map { it.name })
        main.deleteDir(dir.path)
        assertFalse(dir.exists())
        // Once deleteDir has run, the size of the missing folder comes back as -1.
        assertEquals(-1L, main.getFileSize(dir))

        // putBase returns true on success, missing keys read back as -1 for both Int and Long, and
        // removing a key brings that default back.
        assertTrue(main.putBase(app, key = "n", value = 5))
        assertEquals(5, main.getInt(app, key = "n"))
        assertEquals(-1L, main.getLong(app, key = "missing"))
        assertTrue(main.removeKeyName(app, key = "n"))
        assertEquals(-1, main.getInt(app, key = "n"))
        // A Double is not an accepted value type, so putBase throws IllegalArgumentException.
        assertTrue(runCatching { main.putBase(app, key = "d", value = 1.5) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun favoriteAdapterFileHelpers() {
        val main = launchMain()
        // The adapter gets an empty favorites list and a bare recycler view; only its file helpers
        // are used.
        val adapter = FavoriteAdapter(main, arrayListOf(), null, MyRecyclerView(main, null)) {}
        val dir = folder("files", "a.txt", "sub/", "sub/b.txt")
        val target = folder("target")
        assertTrue(adapter.copyDirectory(dir, target))
        assertEquals("sub/b.txt", File(target, "sub/b.txt").readText())
        assertTrue(adapter.moveFile(File(dir, "a.txt"), File(target, "moved.txt")))
        assertFalse(File(dir, "a.txt").exists())
        assertFalse(isOpen(File(target, "moved.txt")))
        assertNull(adapter.listSortedFiles(File(target, "moved.txt")))
        // overwriteFileText replaces the content of the moved file.
        adapter.overwriteFileText(File(target, "moved.txt"), "new")
        assertEquals("new", File(target, "moved.txt").readText())
        val moved = folder("moved")
        assertTrue(adapter.moveDirectory(target, moved))
        assertEquals("sub/b.txt", File(moved, "sub/b.txt").readText())
        assertFalse(File(target, "sub").exists())
        // createDirectories makes p/q so writeFileText has a parent to write into.
        adapter.createDirectories(dir.path + "/p/q")
        adapter.writeFileText(File(dir, "p/q/r.txt"), "text")
        assertEquals("text", adapter.readTextFromPath(dir.path + "/p/q/r.txt"))
        // deleteFileByPath returns true for an existing file, before the whole tree is removed.
        assertTrue(adapter.deleteFileByPath(dir.path + "/p/q/r.txt"))
        adapter.deleteDirectory(dir.path)
        assertFalse(dir.exists())
    }

    /**
     * Runs at xxhdpi, a density of 3, so 10.5 dp is 31.5 px and rounds to 32, 32 px is about 10.67
     * dp and rounds to 11, and 10 sp is 30 px at the default font scale.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun utilsHelpers() {
        val main = launchMain()
        assertEquals(32, main.dp2px(10.5f))
        assertEquals(11, main.px2dp(32f))
        assertEquals(30, main.sp2px(10f))
        // Paths under internal storage do not count as on root, while a system path does.
        assertFalse(main.isPathOnRoot(main.getConfig().internalStoragePath + "/a"))
        assertTrue(main.isPathOnRoot("/system/app"))
        // status_bar_height is the platform's own dimen, looked up by name so the expected heights
        // match what screenShot measures.
        val statusBarHeight = main.resources.getDimensionPixelSize(main.resources.getIdentifier("status_bar_height", "dimen", "android"))
        val screenHeight = main.resources.displayMetrics.heightPixels
        // A full screenshot spans the whole display height; passing false leaves out the status
        // bar.
        assertEquals(screenHeight, main.screenShot(main).height)
        assertEquals(screenHeight - statusBarHeight, main.screenShot(main, false).height)

        // "..b.txt" has two leading dots so unhiding can be seen to strip just one.
        val dir = folder("files", "a.txt", "..b.txt")
        var renamed = ""
        // Hiding prefixes a dot and hands the new path to the callback.
        main.toggleItemVisibility(File(dir, "a.txt").path, true) { renamed = it }
        assertEquals(File(dir, ".a.txt").path, renamed)
        main.toggleItemVisibility(File(dir, "..b.txt").path, false)
        assertTrue(File(dir, ".b.txt").exists())

        val activity: Activity = main
        activity.setAs(File(dir, ".a.txt").path)
        // setAs and sharePaths start a chooser, so the real intent is read from EXTRA_INTENT of
        // the started one.
        assertEquals(Intent.ACTION_ATTACH_DATA, shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        activity.sharePaths(arrayListOf(File(dir, ".a.txt").path, File(dir, ".b.txt").path))
        // Both shared paths are .txt files, so the shared type is text/plain.
        assertEquals("text/plain", shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        activity.openPath(File(dir, ".a.txt").path, false, 2)
        assertEquals("image/*", shadowOf(main).nextStartedActivity.type)
    }

    @Test
    fun imageHelpers() {
        val main = launchMain()
        val screenWidth = main.getScreenWidth()
        // laid out across the screen, 20 px in from each side
        val views = List(12) {
            ImageView(main).apply {
                // Margins match the layout bounds, so each view's usable width is the screen width
                // less 40 px.
                layoutParams = ViewGroup.MarginLayoutParams(10, 10).apply { leftMargin = 20; rightMargin = 20 }
                layout(20, 0, screenWidth - 20, 10)
            }
        }
        // Each receiver, the application, activity, dialog and adapter, offers the same loaders;
        // with brings those members into scope.
        with(app) {
            // A missing image must still leave a drawable in place, which the all-non-null check
            // below relies on.
            views[0].loadImage(main, "missing.png")
            views[1].loadCircleImage(main, "missing.png", useCache = true)
            views[2].loadRoundCornerImage(main, "missing.png")
            views[0].loadImageByProportion(0.5f, 2f)
        }
        main.loadImage(views[3], main, "missing.png")
        main.loadCircleImage(views[4], main, "missing.png", useCache = true)
        main.loadRoundCornerImage(views[5], main, "missing.png")
        main.loadImageByProportion(views[3], 0.5f, 2f)
        val dialog = CompressAsDialog(main, folder("files", "a.txt").path + "/a.txt") {}
        with(dialog) {
            views[6].loadImage(main, "missing.png")
            views[7].loadCircleImage(main, "missing.png", forceReload = true)
            views[8].loadRoundCornerImage(main, "missing.png")
            views[6].loadImageByProportion(0.5f, 2f)
        }
        with(FavoriteAdapter(main, arrayListOf(), null, MyRecyclerView(main, null)) {}) {
            views[9].loadImage(main, "missing.png")
            views[10].loadCircleImage(main, "missing.png", disableCache = true)
            views[11].loadRoundCornerImage(main, "missing.png")
            views[9].loadImageByProportion(0.5f, 2f)
        }
        assertTrue(views.all { it.drawable != null })
        // loadImageByProportion(0.5f, 2f) sets the width to half the space left after margins and
        // the max height to twice that width; on a 1080 px wide screen that is 520 and 1040.
        val width = (screenWidth - 40) / 2
        listOf(views[0], views[3], views[6], views[9]).forEach {
            assertEquals(width, it.layoutParams.width)
            assertEquals(width * 2, it.maxHeight)
        }

        val file = File(folder("images"), "pic.png")
        // An 8 by 4 PNG on disk gives known dimensions to read back.
        file.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = main.getBitmapFromFile(file)!!
        assertEquals(8, bitmap.width)
        // Scaling to 4 by 2 with true also recycles the source bitmap.
        val scaled = main.scale(bitmap, 4, 2, true)
        assertEquals(4, scaled.width)
        assertTrue(bitmap.isRecycled)
        // The file-receiver variant decodes and scales to 2 by 1 in one chain.
        with(app) { assertEquals(2, file.getBitmap()!!.scale(2, 1).width) }
    }

    @Test
    fun adLoadsPutThePlaceholderOnScreen() {
        val main = launchMain()
        val banner = FrameLayout(main)
        // Banner and native loads fill the container with a text placeholder, while the
        // interstitial shows a dialog.
        NativeAdLoader.instance.loadBannerAd(main, banner)
        assertEquals("Ad", (banner.getChildAt(0) as TextView).text)
        val native = FrameLayout(main)
        NativeAdLoader.instance.loadNativeAd(main, native)
        assertEquals(app.getString(R.string.ad), (native.getChildAt(0) as TextView).text)
        NativeAdLoader.instance.loadInterstitialAd(main)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun logConfigurationAndLevels() {
        var handed: GlobalLogConfig? = null
        // configure hands over the shared singleton itself.
        LogKt.configure { handed = it }
        assertSame(GlobalLogConfig.INSTANCE, handed)
        val config = GlobalLogConfig.INSTANCE
        // Each of the six level entries is called once plainly and once with a throwable, so
        // twelve log lines in level order are expected.
        listOf(config.verboseLog, config.debugLog, config.infoLog, config.warnLog, config.errorLog, config.wtfLog).forEach {
            it.logFunction.invoke("Tag", "message")
            it.logThrowableFunction.invoke("Tag", "thrown", RuntimeException())
        }
        val levels = listOf(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT)
        assertEquals(levels.flatMap { listOf(it, it) }, ShadowLog.getLogsForTag("Tag").map { it.type })
        // Index 1 is the throwable call of the verbose entry, whose message is "thrown".
        assertEquals("thrown", ShadowLog.getLogsForTag("Tag")[1].msg)
    }
}
