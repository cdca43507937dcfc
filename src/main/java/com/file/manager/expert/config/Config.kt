/*
 * Reads and writes the app settings in the preferences held by BaseConfig. Each property goes
 * straight to prefs with no cache, so a read sees the last apply at once. Sort choices are bit
 * flags stored per folder under a key made from the folder's path. Favorites are one string set,
 * rewritten whole on every change.
 */
package com.file.manager.expert.config

import android.content.Context
import com.file.manager.expert.R
import com.yong.tools.helpers.BaseConfig

/**
 * The app's settings, kept in SharedPreferences: hidden items, home folder, favorites, root access
 * and each folder's sort flags.
 */
class Config(context: Context) : BaseConfig(context) {
    companion object {
        /**
         * Each sort field is a single bit and SORT_DESCENDING a separate high bit, so one Int
         * holds a field and an order, e.g. SORT_BY_SIZE or SORT_DESCENDING gives 1028.
         */
        const val SORT_BY_NAME = 1
        const val SORT_BY_DATE_MODIFIED = 2
        const val SORT_BY_SIZE = 4
        const val SORT_DESCENDING = 1024

        private const val SHOW_HIDDEN = "show_hidden"
        private const val TEMPORARILY_SHOW_HIDDEN = "temporarily_show_hidden"
        private const val HOME_FOLDER = "home_folder"
        private const val FAVORITES = "favorites"
        private const val IS_ROOT_AVAILABLE = "is_root_available"
        private const val SORT_FOLDER_PREFIX = "sort_folder_"

        fun newInstance(context: Context) = Config(context)
    }

    var showHidden: Boolean
        get() = prefs.getBoolean(SHOW_HIDDEN, false)
        set(showHidden) = prefs.edit().putBoolean(SHOW_HIDDEN, showHidden).apply()

    var isTemporarilyShowHidden: Boolean
        get() = prefs.getBoolean(TEMPORARILY_SHOW_HIDDEN, false)
        set(isTemporarilyShowHidden) = prefs.edit().putBoolean(TEMPORARILY_SHOW_HIDDEN, isTemporarilyShowHidden).apply()

    /** Hidden items show when the setting is on or while they are shown temporarily. */
    val shouldShowHidden get() = showHidden || isTemporarilyShowHidden

    var homeFolder: String
        get() = prefs.getString(HOME_FOLDER, internalStoragePath)!!
        set(homeFolder) = prefs.edit().putString(HOME_FOLDER, homeFolder).apply()

    val favorites: MutableSet<String>
        get() = HashSet(prefs.getStringSet(FAVORITES, HashSet())!!)

    /**
     * Adding a path already present, or removing one that is absent, still rewrites the same set.
     */
    fun addFavorite(path: String) = saveFavorites(favorites.apply { add(path) })

    fun removeFavorite(path: String) = saveFavorites(favorites.apply { remove(path) })

    /** A favorite on the old path follows it to the new one. */
    fun renameFavorite(oldPath: String, newPath: String) {
        val favorites = favorites
        // Only a path that was a favorite is renamed; otherwise nothing is written.
        if (favorites.remove(oldPath)) {
            saveFavorites(favorites.apply { add(newPath) })
        }
    }

    private fun saveFavorites(favorites: Set<String>) = prefs.edit().putStringSet(FAVORITES, favorites).apply()

    var isRootAvailable: Boolean
        get() = prefs.getBoolean(IS_ROOT_AVAILABLE, false)
        set(isRootAvailable) = prefs.edit().putBoolean(IS_ROOT_AVAILABLE, isRootAvailable).apply()

    /**
     * A folder with no stored flags sorts by name, ascending. Keys use the exact path string, so
     * "/a" and "/a/" are separate entries.
     */
    fun getFolderFlags(path: String) = prefs.getInt(SORT_FOLDER_PREFIX + path, SORT_BY_NAME)

    fun setFolderFlags(path: String, flags: Int) = prefs.edit().putInt(SORT_FOLDER_PREFIX + path, flags).apply()

    val textColor: Int
        get() = context.getColor(R.color.text)
}
