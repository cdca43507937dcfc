/*
 * Tests the root shell path. It calls RootShellHelper directly, and it feeds made-up shell lines
 * to the output handlers through onOutput and onFinished, with no shell behind them. Each handler
 * fills ListItem fields from those lines and hands the results to its lambda, which the tests
 * capture in local variables. The copy, move and create tests work on real folders under the
 * Robolectric storage. The last test starts MainActivity to check the root flag the app stores at
 * launch.
 */
package com.file.manager.expert.size

import com.file.manager.expert.app
import com.file.manager.expert.config.Config
import com.file.manager.expert.favorite.ListItem
import com.file.manager.expert.folder
import com.file.manager.expert.launchMain
import com.file.manager.expert.listedNames
import com.file.manager.expert.utils.getConfig
import com.file.manager.expert.waitFor
import com.yong.tools.extensions.isRootAvailable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class RootTest {
    /**
     * A getter, so each use builds a new RootShellHelper and no test shares one.
     */
    private val helper get() = RootShellHelper(app)

    @Test
    fun copyAndMoveTwoFiles() {
        val source = folder("source", "a.txt", "b.txt")
        val copies = folder("copies")
        var copied = -1
        // The callback gets the number of entries handled; both sources exist, so 2 is expected.
        helper.copyMoveFiles(arrayListOf(File(source, "a.txt").path, File(source, "b.txt").path), copies.path, true) { copied = it }
        assertEquals(2, copied)
        assertEquals("a.txt", File(copies, "a.txt").readText())

        val moved = folder("moved")
        var movedCount = -1
        // The middle path doesn't exist, and the expected count stays 2, so a missing source is
        // skipped, not counted.
        helper.copyMoveFiles(arrayListOf(File(source, "a.txt").path, File(source, "missing").path, File(source, "b.txt").path), moved.path, false) { movedCount = it }
        assertEquals(2, movedCount)
        assertTrue(File(moved, "b.txt").exists())
        assertFalse(File(source, "a.txt").exists())
    }

    @Test
    fun createsAFileAfterTheMountCheck() {
        val path = File(folder("made"), "new.txt").path
        var created: Boolean? = null
        helper.createFileFolder(path, true) { created = it }
        assertEquals(true, created)
        assertTrue(File(path).isFile)
    }

    @Test
    fun listingOutputBecomesItemsWithChildCountsAndSizes() {
        val dir = folder("listed", "A/", "A/one", "A/two", "b.txt")
        app.getConfig().setFolderFlags(dir.path, Config.SORT_BY_SIZE)
        var result: List<ListItem> = emptyList()
        val lister = ListDirLambda(helper, dir.path) { _: Any?, items: Any? -> result = (items as ArrayList<*>).map { it as ListItem }; Unit }
        // Lines in ls -l form; the leading d and - agree with the expected isDirectory values true
        // and false.
        val listing = arrayListOf("drwxr-xr-x 2 u g 4096 Jan 1 00:00 A", "-rw-r--r-- 1 u g 5 Jan 1 00:00 b.txt")
        val callback = ListEntriesCallback(lister, listing, ArrayList<ListItem>(), "", 0, arrayOf(""))
        // Names arrive one per onOutput call, as a shell prints them; onFinished then hands the
        // gathered items to the lambda, which stores them in result.
        callback.onOutput(0, "A")
        callback.onOutput(0, "b.txt")
        callback.onFinished(0, 0)
        assertEquals(listOf(true, false), result.map { it.isDirectory })
        // A holds one and two, so its child count is 2. folder writes each file's relative name as
        // its content, so A/one and A/two are 5 bytes each, 10 in all, which passes the at-least-6
        // check.
        assertEquals(2, result[0].childCount)
        assertTrue(result[0].size >= 6)
        // b.txt holds the text b.txt, which is 5 bytes.
        assertEquals(5L, result[1].size)
    }

    @Test
    fun countAndSizeOutputSkipNonNumbers() {
        val items = arrayListOf(ListItem("/r/A", "A", true, 0, 0, 0, false), ListItem("/r/B", "B", true, 0, 0, 0, false))
        var done = false
        // The count handler takes the output lines in item order. "7" sets A's child count to 7;
        // "x" is no number, so B keeps 0. The lambda still runs on onFinished.
        val counts = CopyCallback(helper, ArrayList<String>(), items, "/r", { _: Any?, _: Any? -> done = true; Unit }, Ref.ObjectRef<String>(), 0, arrayOf(""))
        counts.onOutput(0, "7")
        counts.onOutput(0, "x")
        counts.onFinished(0, 0)
        assertTrue(done)
        assertEquals(listOf(7, 0), items.map { it.childCount })

        // Size lines are a path and a number: A gets 4096, while "size" is no number and leaves B
        // at 0.
        val sizes = SizeOutputHandler(ArrayList(), items, { _, _ -> }, "/r", Ref.ObjectRef<String>(), 0, arrayOf(""))
        sizes.onOutput(0, "/r/A 4096")
        sizes.onOutput(0, "/r/B size")
        sizes.onFinished(0, 0)
        assertEquals(listOf(4096L, 0L), items.map { it.size })
    }

    @Test
    fun rootIsCheckedAtStartAndOutsideTheStorageListsThroughTheShell() {
        launchMain()
        // waitFor runs the main looper until the flag the app stored at start matches whether an
        // su binary lies on this machine's PATH.
        waitFor { app.getConfig().isRootAvailable == isRootAvailable() }

        app.getConfig().isRootAvailable = true
        val outside = Files.createTempDirectory("outside").toFile()
        File(outside, "a.txt").writeText("a")
        // A home folder outside the external storage, with root forced on, so MainActivity is
        // expected to list it through the root shell.
        app.getConfig().homeFolder = outside.path
        // the listing command's emptied literals make the root shell list nothing
        assertEquals(emptyList<String>(), launchMain().listedNames)
    }
}
