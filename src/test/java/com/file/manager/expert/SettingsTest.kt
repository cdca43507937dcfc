/*
 * Exercises SettingsActivity, namely the show-hidden checkbox, removing favorites from its list
 * and the two password switches, then checks what the config and a fresh MainActivity do as a
 * result. Each click on a password switch opens a dialog; click toggles and answers it in one
 * step, and the tests read whether the box ended up checked.
 */
package com.file.manager.expert

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.expert.activities.SettingsActivity
import com.file.manager.expert.favorite.FavoriteAdapter
import com.file.manager.expert.utils.getConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * RecyclerView only creates view holders after a layout pass, so the list is measured and laid
     * out at a fixed 1080 by 2000 px before positions are looked up.
     */
    private fun SettingsActivity.favoritesList() = findViewById<RecyclerView>(R.id.manage_favorites_list).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
    }

    /**
     * As in the main list, a long press starts selection and later taps add to it.
     */
    private fun SettingsActivity.removeFavorites(vararg positions: Int) {
        val list = favoritesList()
        list.findViewHolderForAdapterPosition(positions.first())!!.itemView.performLongClick()
        positions.drop(1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        (list.adapter as FavoriteAdapter).onActionItemClicked(R.id.cab_remove)
    }

    @Test
    fun showHiddenSettingChangesTheListing() {
        app.getConfig().homeFolder = folder("home", "a.txt", ".b.txt").path
        assertEquals(listOf("a.txt"), launchMain().listedNames)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The setting is written to the config, so a fresh MainActivity lists .b.txt too.
        settings.findViewById<CheckBox>(R.id.settings_show_hidden).performClick()
        assertEquals(listOf(".b.txt", "a.txt"), launchMain().listedNames)
    }

    @Test
    fun removingFavoritesKeepsTheRestAndEmptyShowsThePlaceholder() {
        listOf("x", "y", "z").forEach { app.getConfig().addFavorite(folder(it).path) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Removing positions 0 and 2 of x, y, z leaves only y, both in the config and in the
        // adapter.
        settings.removeFavorites(0, 2)
        assertEquals(setOf(folder("y").path), app.getConfig().favorites)
        assertEquals(listOf(folder("y").path), (settings.favoritesList().adapter as FavoriteAdapter).favorites)
        // While favorites remain the placeholder stays hidden; removing the last one shows the
        // placeholder and hides the list.
        assertEquals(View.GONE, settings.findViewById<TextView>(R.id.manage_favorites_placeholder).visibility)

        settings.removeFavorites(0)
        assertEquals(View.VISIBLE, settings.findViewById<TextView>(R.id.manage_favorites_placeholder).visibility)
        assertEquals(View.GONE, settings.favoritesList().visibility)
    }

    /**
     * Returns the checkbox so callers can read its state after the dialog.
     */
    private fun SettingsActivity.click(id: Int, password: String) = findViewById<CheckBox>(id).also {
        it.performClick()
        answerDialog(password)
    }

    @Test
    fun passwordsSetInSettingsGuardTheAppAndHiddenItems() {
        app.getConfig().homeFolder = folder("home", "a.txt", ".secret").path
        val main = launchMain()
        main.selectMenuItem(R.id.settings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(settings.click(R.id.settings_app_password_protection, "1234").isChecked)
        assertTrue(settings.click(R.id.settings_password_protection, "42").isChecked)

        // The next launch asks for 1234, and the hidden password 42 then reveals .secret.
        val next = launchMain()
        answerDialog("1234")
        assertEquals(listOf("a.txt"), next.listedNames)
        next.selectMenuItem(R.id.temporarily_show_hidden)
        answerDialog("42")
        assertEquals(listOf(".secret", "a.txt"), next.listedNames)

        val refused = launchMain()
        answerDialog("0000")
        // A wrong app password on launch finishes the activity.
        assertTrue(refused.isFinishing)
    }

    @Test
    fun anEmptyPasswordLeavesProtectionOffAndOnlyTheRightOneTurnsItOff() {
        val config = app.getConfig()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // An empty password is refused with a toast and protection stays off.
        assertFalse(settings.click(R.id.settings_app_password_protection, "").isChecked)
        assertEquals(app.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast())
        assertFalse(config.isAppPasswordProtectionOn)

        settings.click(R.id.settings_app_password_protection, "1234")
        // With protection on, a wrong password leaves it on and only the right one turns it off.
        assertTrue(settings.click(R.id.settings_app_password_protection, "0000").isChecked)
        assertTrue(config.isAppPasswordProtectionOn)
        assertFalse(settings.click(R.id.settings_app_password_protection, "1234").isChecked)
        assertFalse(config.isAppPasswordProtectionOn)

        // The hidden-items switch follows the same rule with its own password.
        settings.click(R.id.settings_password_protection, "42")
        assertTrue(settings.click(R.id.settings_password_protection, "41").isChecked)
        assertTrue(config.isHiddenPasswordProtectionOn)
        assertFalse(settings.click(R.id.settings_password_protection, "42").isChecked)
        assertFalse(config.isHiddenPasswordProtectionOn)
    }
}
