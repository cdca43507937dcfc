/*
 * Drives the item-list contextual actions of MainActivity under Robolectric and checks their
 * effects on disk, in the config and in the listing. Each test builds a fresh home folder through
 * launchIn, selects rows with act the way a user would, by a long press and then taps, and fires
 * an action id on the list adapter before answering whichever dialog appears. Actions that finish
 * in the background are checked with waitFor rather than straight asserts, so the assertions only
 * hold once the work has landed.
 */
package com.file.manager.expert

import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.utils.getConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry

@RunWith(RobolectricTestRunner::class)
class ActionsTest {
    /**
     * Set by launchIn, or directly in the decompress test, before any path under it is built.
     */
    private lateinit var home: File

    /**
     * Entries ending in "/" become folders; the home path is stored in the config before
     * launchMain so the activity opens straight into it.
     */
    private fun launchIn(vararg entries: String): MainActivity {
        home = folder("home", *entries)
        app.getConfig().homeFolder = home.path
        return launchMain()
    }

    /** Selects the items through the selection mode and runs the action. */
    private fun MainActivity.act(action: Int, vararg names: String) {
        // The long press is what starts the selection mode; later rows are plain clicks that join
        // the selection, so the order of names matters only for the first one.
        row(names.first()).performLongClick()
        names.drop(1).forEach { row(it).performClick() }
        listAdapter.onActionItemClicked(action)
    }

    @Test
    fun renameMovesTheFavoriteToo() {
        val main = launchIn("A/")
        // Favorites are kept by full path, so the rename has to rewrite this entry and not only
        // the folder.
        app.getConfig().addFavorite(File(home, "A").path)
        main.act(R.id.cab_rename, "A")
        answerDialog("B")
        assertTrue(File(home, "B").isDirectory)
        assertEquals(setOf(File(home, "B").path), app.getConfig().favorites)
        assertEquals(listOf("B"), main.listedNames)
    }

    private fun pickFolder(name: String) {
        val list = latestDialog.findViewById<ListView>(R.id.file_picker_list)!!
        // Finds the adapter position whose item equals the name; first throws if the picker does
        // not list it, which fails the test early.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == name }, 0)
        latestDialog.confirm()
    }

    @Test
    fun copyAndMoveToAPickedFolder() {
        val main = launchIn("a.txt", "B/", "B/b.txt", "dest/")
        main.act(R.id.cab_copy_to, "a.txt", "B")
        pickFolder("dest")
        assertEquals("B/b.txt", File(home, "dest/B/b.txt").readText())
        assertTrue(File(home, "a.txt").exists() && File(home, "dest/a.txt").exists())

        // Recreating an empty dest keeps the move from clashing with the copies made above.
        File(home, "dest").deleteRecursively()
        File(home, "dest").mkdir()
        // Ends the old selection and reloads the list so the move selects a.txt and B afresh.
        main.listAdapter.finishActionMode()
        main.itemsFragment.refreshItems()
        main.act(R.id.cab_move_to, "a.txt", "B")
        pickFolder("dest")
        // After the move only dest is left in home, and B arrives with its contents intact.
        assertEquals(listOf("dest"), main.listedNames)
        assertEquals("B/b.txt", File(home, "dest/B/b.txt").readText())
    }

    @Test
    fun copyToAFolderOutsideTheStorageGoesThroughTheRootShell() {
        val main = launchIn("B/", "B/.hidden")
        // A temp directory lies outside the configured storage, which is what sends the copy away
        // from the normal path.
        val outside = Files.createTempDirectory("outside").toFile()
        main.act(R.id.cab_copy_to, "B")
        val list = latestDialog.findViewById<ListView>(R.id.file_picker_list)!!
        // Taps the first picker entry until the temp folder's name is listed; the loop ends only
        // when that entry leads toward the temp folder.
        while ((0 until list.adapter.count).none { list.adapter.getItem(it) == outside.name }) {
            list.performItemClick(null, 0, 0)
        }
        pickFolder(outside.name)
        // the shell's cp copies hidden items too, where the toolkit's copy leaves them out
        waitFor { File(outside, "B/.hidden").exists() && main.listAdapter.actMode == null }
    }

    @Test
    fun deleteRemovesFilesAndFavorites() {
        val main = launchIn("A/", "A/inner.txt", "b.txt", "c.txt")
        app.getConfig().addFavorite(File(home, "A").path)
        // A is both a favorite and non-empty, so deleting it must also clear the favorite; c.txt
        // stays unselected as the control.
        main.act(R.id.cab_delete, "A", "b.txt")
        assertFalse(File(home, "A").exists() || File(home, "b.txt").exists())
        assertTrue(app.getConfig().favorites.isEmpty())
        assertEquals(listOf("c.txt"), main.listedNames)
    }

    @Test
    fun hideAndUnhide() {
        val main = launchIn("a.txt", ".b.txt")
        main.act(R.id.cab_hide, "a.txt")
        // Hiding renames a.txt to .a.txt; with hidden items not shown, both dot files drop out and
        // the list is empty.
        waitFor { File(home, ".a.txt").exists() && main.listedNames.isEmpty() }

        // Hidden items must be shown and the list refreshed before .b.txt can be selected at all.
        app.getConfig().showHidden = true
        main.itemsFragment.refreshItems()
        main.act(R.id.cab_unhide, ".b.txt")
        // The expected order puts the dot-prefixed .a.txt ahead of b.txt.
        waitFor { File(home, "b.txt").exists() && main.listedNames == listOf(".a.txt", "b.txt") }
    }

    @Test
    fun compressZipsTheSelection() {
        val main = launchIn("A/", "A/inner.txt", "a.txt")
        main.act(R.id.cab_compress, "A", "a.txt")
        latestDialog.confirm()
        waitFor { main.listedNames.contains("A.zip") }
        // The archive must hold an explicit "A/" folder entry alongside the file entries.
        assertEquals(setOf("A/", "A/inner.txt", "a.txt"), ZipFile(File(home, "A.zip")).entries().asSequence().map { it.name }.toSet())
    }

    @Test
    fun compressDialogChecksTheName() {
        val main = launchIn("a.txt", "taken.zip")
        main.act(R.id.cab_compress, "a.txt")
        val dialog = latestDialog
        val name = dialog.findViewById<EditText>(R.id.file_name)!!
        // Three rounds: an empty name is refused with a toast and the dialog stays open; "taken"
        // is refused because taken.zip already exists, so the check is made on the name with .zip
        // added; "new.zip" closes the dialog.
        name.setText("")
        dialog.confirm()
        assertEquals(app.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        name.setText("taken")
        dialog.confirm()
        assertEquals(app.getString(R.string.name_taken), ShadowToast.getTextOfLatestToast())
        name.setText("new.zip")
        dialog.confirm()
        assertFalse(dialog.isShowing)
        waitFor { File(home, "new.zip").exists() }
    }

    @Test
    fun decompressExtractsNextToTheArchive() {
        // Built by hand instead of through launchIn because the archive has to be written before
        // the activity lists the folder.
        home = folder("home", "inner/", "inner/old.txt")
        ZipOutputStream(File(home, "pack.zip").outputStream()).use { zip ->
            listOf("inner/old.txt" to "new", "inner/deep/x.txt" to "x").forEach {
                zip.putNextEntry(ZipEntry(it.first))
                zip.write(it.second.toByteArray())
            }
        }
        app.getConfig().homeFolder = home.path
        val main = launchMain()
        main.act(R.id.cab_decompress, "pack.zip")
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.decompression_successful) }
        // Extraction goes into the archive's own folder, replacing old.txt and creating
        // inner/deep.
        assertEquals("new", File(home, "inner/old.txt").readText())
        assertEquals("x", File(home, "inner/deep/x.txt").readText())
    }

    @Test
    fun decompressingANonZipFails() {
        // The file has a .zip name but is not a valid archive, so extraction must report failure
        // through a toast.
        val main = launchIn("bad.zip")
        main.act(R.id.cab_decompress, "bad.zip")
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.decompressing_failed) }
    }

    @Test
    fun openWithTheChosenType() {
        val main = launchIn("a.txt")
        main.act(R.id.cab_open_with, "a.txt")
        // Picking the image type in the dialog sets the MIME type of the started view intent.
        latestDialog.window!!.decorView.findAll(RadioButton::class.java).first { it.text == app.getString(R.string.image) }.performClick()
        assertEquals("image/*", shadowOf(main).nextStartedActivity.type)
    }
}
