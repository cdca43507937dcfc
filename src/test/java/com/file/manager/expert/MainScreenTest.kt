/*
 * Drives MainActivity end to end through its menu, back button, intents and password dialogs,
 * reading the outcome from the listing, the breadcrumbs, the config and the started activities and
 * toasts that Robolectric records. Each test stores a home folder or protection settings in the
 * config before launch, since the activity reads them while starting. Passwords are stored as
 * passwordHash values but answered as plain text, so the gate compares the hash of what was typed.
 */
package com.file.manager.expert

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.activities.SettingsActivity
import com.file.manager.expert.config.Config
import com.file.manager.expert.utils.getConfig
import com.yong.tools.helpers.passwordHash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Turns on whole-app protection with "1234" as the password; it must run before launchMain so
     * the gate appears at start.
     */
    private fun protectApp() {
        app.getConfig().isAppPasswordProtectionOn = true
        app.getConfig().appPasswordHash = "1234".passwordHash()
    }

    @Test
    fun passwordGateLetsTheRightPasswordInAndFinishesOnAWrongOne() {
        app.getConfig().homeFolder = folder("home", "a.txt").path
        protectApp()
        val main = launchMain()
        // Until the password is given the list has no adapter, so nothing from the folder is
        // shown.
        assertNull(main.itemsFragment.mView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.items_list).adapter)
        answerDialog("1234")
        assertEquals(listOf("a.txt"), main.listedNames)

        // A second launch asks again, and a wrong answer finishes the activity instead of showing
        // the folder.
        val other = launchMain()
        answerDialog("0000")
        assertTrue(other.isFinishing)
    }

    @Test
    fun restoreAsksAgainWhenTheGateWasNotPassed() {
        val home = folder("home", "a.txt")
        protectApp()
        // A saved state marking the gate as not handled must make the restored activity ask again,
        // while picked_path brings it back to home.
        val state = Bundle().apply {
            putString("picked_path", home.path)
            putBoolean("was_protection_handled", false)
        }
        // Built step by step so create, restoreInstanceState and postCreate all receive the same
        // bundle.
        val main = Robolectric.buildActivity(MainActivity::class.java).create(state).start().restoreInstanceState(state).postCreate(state).resume().get()
        answerDialog("1234")
        assertEquals(listOf("a.txt"), main.listedNames)
    }

    @Test
    fun browseOpensFoldersAndBackPopsThenAsksToQuit() {
        val home = folder("home", "b.txt", ".hidden", "A/", "A/inner.txt")
        app.getConfig().homeFolder = home.path
        val main = launchMain()
        // .hidden is left out and folders come before files.
        assertEquals(listOf("A", "b.txt"), main.listedNames)

        main.row("A").performClick()
        assertEquals(listOf("inner.txt"), main.listedNames)
        // Entering A pushes a breadcrumb; back pops it, and tapping the first crumb drops
        // everything after it.
        assertEquals(File(home, "A").path, main.breadcrumbs.lastItem.path)

        main.onBackPressed()
        assertEquals(home.path, main.breadcrumbs.lastItem.path)
        main.breadcrumbs.getChildAt(0).performClick()
        assertEquals(1, main.breadcrumbs.childCount)
        // With nothing left to pop, back asks whether to quit instead of closing.
        main.onBackPressed()
        val quit = latestDialog
        assertEquals("Are you sure to quit the App?", quit.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Besides the quit prompt, a dialog that is not an AlertDialog has to be showing.
        assertTrue(ShadowDialog.getShownDialogs().any { it !is AlertDialog })
        quit.confirm()
        assertTrue(main.isFinishing)
    }

    @Test
    fun tapOnAFileOpensItAndAnApkWithoutAnAppToasts() {
        app.getConfig().homeFolder = folder("home", "a.txt", "app.apk").path
        val main = launchMain()
        main.row("a.txt").performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The file is handed out as a content URI, not a file URI.
        assertEquals("content", opened.data!!.scheme)

        // No app handles APK files here, so the tap ends in a toast.
        main.row("app.apk").performClick()
        assertEquals(app.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun viewIntentOpensTheFilesFolder() {
        val docs = folder("docs", "a.txt", "b.txt")
        // A view intent for a file opens its containing folder and lists its siblings.
        val main = launchMain(Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(File(docs, "a.txt"))))
        assertEquals(docs.path, main.itemsFragment.currentPath)
        assertEquals(listOf("a.txt", "b.txt"), main.listedNames)
    }

    @Test
    fun searchFiltersAndCollapsingRestores() {
        app.getConfig().homeFolder = folder("home", "apple.txt", "banana.txt", "grape.txt").path
        val main = launchMain()
        val search = main.optionsMenu().findItem(R.id.search)
        // The search view only exists once the item is expanded.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("ap", false)
        // Filtering keeps names containing "ap" anywhere, so grape.txt matches along with
        // apple.txt.
        assertEquals(listOf("apple.txt", "grape.txt"), main.listedNames)
        search.collapseActionView()
        assertEquals(listOf("apple.txt", "banana.txt", "grape.txt"), main.listedNames)
    }

    @Test
    fun sortDialogReordersTheFolder() {
        val home = folder("home", "a.txt", "c.txt", "A/")
        // Written separately with longer content so b.txt is the largest file.
        File(home, "b.txt").writeText("the largest file")
        app.getConfig().homeFolder = home.path
        val main = launchMain()
        assertEquals(listOf("A", "a.txt", "b.txt", "c.txt"), main.listedNames)

        main.selectMenuItem(R.id.sort)
        val dialog = latestDialog
        dialog.findViewById<RadioButton>(R.id.sorting_dialog_radio_size)!!.performClick()
        dialog.findViewById<RadioButton>(R.id.sorting_dialog_radio_descending)!!.performClick()
        dialog.confirm()
        // The choice is saved per folder as the OR of the size and descending flags.
        assertEquals(Config.SORT_BY_SIZE or Config.SORT_DESCENDING, app.getConfig().getFolderFlags(home.path))
        // Folders stay first; among files b.txt, the largest, leads.
        assertEquals(listOf("A", "b.txt", "c.txt", "a.txt"), main.listedNames)
    }

    @Test
    fun favoritesAreAddedOpenedRemovedAndDroppedWhenGone() {
        val home = folder("home", "A/")
        val gone = folder("gone")
        app.getConfig().homeFolder = home.path
        app.getConfig().addFavorite(gone.path)
        // The favorite's folder is deleted before launch, so start-up has to drop it; waitFor
        // allows for that happening off the main thread.
        gone.delete()
        val main = launchMain()
        waitFor { !app.getConfig().favorites.contains(gone.path) }

        // Only one of add and remove favorite is visible at a time, switching once the folder is
        // added.
        assertTrue(main.optionsMenu().findItem(R.id.add_favorite).isVisible)
        assertFalse(main.optionsMenu().findItem(R.id.remove_favorite).isVisible)
        main.selectMenuItem(R.id.add_favorite)
        assertEquals(setOf(home.path), app.getConfig().favorites)
        assertFalse(main.optionsMenu().findItem(R.id.add_favorite).isVisible)

        main.row("A").performClick()
        main.selectMenuItem(R.id.go_to_favorite)
        // The go-to dialog lists favorites as radio buttons labelled with their paths.
        latestDialog.window!!.decorView.findAll(RadioButton::class.java).first { it.text == home.path }.performClick()
        assertEquals(home.path, main.itemsFragment.currentPath)

        main.selectMenuItem(R.id.remove_favorite)
        assertTrue(app.getConfig().favorites.isEmpty())
    }

    @Test
    fun setAsHomeAndGoHome() {
        val home = folder("home", "A/")
        app.getConfig().homeFolder = home.path
        val main = launchMain()
        main.row("A").performClick()
        main.selectMenuItem(R.id.set_as_home)
        assertEquals(app.getString(R.string.home_folder_updated), ShadowToast.getTextOfLatestToast())
        // Setting A as home stores its path and confirms with a toast; go_home later reopens A
        // after backing out of it.
        assertEquals(File(home, "A").path, app.getConfig().homeFolder)

        main.onBackPressed()
        main.selectMenuItem(R.id.go_home)
        assertEquals(File(home, "A").path, main.itemsFragment.currentPath)
    }

    @Test
    fun hiddenItemsShowBehindTheirPasswordUntilStoppedOrDestroyed() {
        app.getConfig().homeFolder = folder("home", "a.txt", ".secret").path
        app.getConfig().isHiddenPasswordProtectionOn = true
        app.getConfig().hiddenPasswordHash = "42".passwordHash()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Permission is granted before setup so the activity can list the folder at start.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = controller.setup().get()

        main.selectMenuItem(R.id.temporarily_show_hidden)
        // A wrong hidden password leaves the listing unchanged.
        answerDialog("41")
        assertEquals(listOf("a.txt"), main.listedNames)
        main.selectMenuItem(R.id.temporarily_show_hidden)
        answerDialog("42")
        assertEquals(listOf(".secret", "a.txt"), main.listedNames)
        assertTrue(main.optionsMenu().findItem(R.id.stop_showing_hidden).isVisible)

        main.selectMenuItem(R.id.stop_showing_hidden)
        assertEquals(listOf("a.txt"), main.listedNames)
        main.selectMenuItem(R.id.temporarily_show_hidden)
        answerDialog("42")
        // Destroying the activity must clear the temporary show-hidden flag kept in the config.
        controller.pause().stop().destroy()
        assertFalse(app.getConfig().isTemporarilyShowHidden)
    }

    @Test
    fun settingsOpensFromTheMenu() {
        val main = launchMain()
        main.selectMenuItem(R.id.settings)
        // Compared by class name because the started intent is only inspected, not launched.
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
