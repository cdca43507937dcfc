package com.file.manager.expert

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.expert.activities.SettingsActivity
import com.file.manager.expert.favorite.FavoriteAdapter
import com.file.manager.expert.utils.getConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun SettingsActivity.favoritesList() = findViewById<RecyclerView>(R.id.manage_favorites_list).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
    }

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
        settings.findViewById<CheckBox>(R.id.settings_show_hidden).performClick()
        assertEquals(listOf(".b.txt", "a.txt"), launchMain().listedNames)
    }

    @Test
    fun removingFavoritesKeepsTheRestAndEmptyShowsThePlaceholder() {
        listOf("x", "y", "z").forEach { app.getConfig().addFavorite(folder(it).path) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.removeFavorites(0, 2)
        assertEquals(setOf(folder("y").path), app.getConfig().favorites)
        assertEquals(listOf(folder("y").path), (settings.favoritesList().adapter as FavoriteAdapter).favorites)
        assertEquals(View.GONE, settings.findViewById<TextView>(R.id.manage_favorites_placeholder).visibility)

        settings.removeFavorites(0)
        assertEquals(View.VISIBLE, settings.findViewById<TextView>(R.id.manage_favorites_placeholder).visibility)
        assertEquals(View.GONE, settings.favoritesList().visibility)
    }
}
