/*
 * Runs the file manager's main screen, hosting an ItemsFragment and sending it folder changes from
 * the options menu, search, back presses and incoming intents. While app password protection is
 * pending, openPath returns early; mIsPasswordProtectionPending and mWasProtectionHandled carry
 * that state, and a fresh start runs password, then storage permission, then the first folder.
 * When launched as a picker, the activity hands chosen files back through setResult and finishes.
 * The rest of the class is standalone helpers for files, Glide image loading, bitmaps and
 * SharedPreferences tables, none of which touch the screen state.
 */
package com.file.manager.expert.activities

import android.app.SearchManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.core.view.marginLeft
import androidx.core.view.marginRight

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.file.manager.expert.R
import com.file.manager.expert.dialogs.SortDialog
import com.file.manager.expert.fragments.ItemsFragment
import com.file.manager.expert.size.NativeAdLoader
import com.file.manager.expert.utils.getConfig
import com.file.manager.expert.utils.tryOpenPathIntent
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.dialogs.RadioGroupDialog
import com.yong.tools.extensions.appLaunched
import com.yong.tools.extensions.getCommonMimeType
import com.yong.tools.extensions.getFilePublicUri
import com.yong.tools.extensions.getInternalStoragePath
import com.yong.tools.extensions.getMimeType
import com.yong.tools.extensions.getRealPathFromURI
import com.yong.tools.extensions.handleAppPasswordProtection
import com.yong.tools.extensions.handleHiddenFolderPasswordProtection
import com.yong.tools.extensions.isPathOnOTG
import com.yong.tools.extensions.isRootAvailable
import com.yong.tools.extensions.toast
import com.yong.tools.helpers.PERMISSION_WRITE_STORAGE
import com.yong.tools.models.RadioItem
import com.yong.tools.views.Breadcrumbs

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList

class MainActivity : BaseSimpleActivity() {
    private var wasBackJustPressed = false
    /**
     * Taken from the config in onCreate and cleared once the password is accepted; while it is
     * true and mWasProtectionHandled is false, openPath does nothing.
     */
    private var mIsPasswordProtectionPending = false
    private var isSearchOpen = false
    /**
     * Saved in the instance state under "was_protection_handled", so a recreated activity skips
     * the password prompt when it had already passed.
     */
    private var mWasProtectionHandled = false
    private val backPressTimeout = 5000
    /**
     * Bundle key for the folder shown at save time, read back in onRestoreInstanceState.
     */
    private val pickedPathKey = "picked_path"
    /**
     * Stays null until onCreateOptionsMenu runs, so onStop and collapseSearchView reach it through
     * safe calls.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * Assigned in onCreate from fragment_holder; any use before that throws, so menu and back
     * handling rely on onCreate having run.
     */
    private lateinit var fragment: ItemsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        appLaunched("com.file.manager.expert")

        // Read before any folder is opened, so startup calls to openPath stay blocked until the
        // password callback succeeds.
        mIsPasswordProtectionPending = getConfig().isAppPasswordProtectionOn
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_holder) as ItemsFragment
        // The fragment takes its picker mode from the launching intent, e.g. ACTION_GET_CONTENT
        // with EXTRA_ALLOW_MULTIPLE true turns on both get-content and multiple picking.
        intent.apply {
            fragment.setGetContentIntent(action == Intent.ACTION_GET_CONTENT)
            fragment.setGetRingtonePicker(action == RingtoneManager.ACTION_RINGTONE_PICKER)
            fragment.setPickMultipleIntent(getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        }

        // Only on a fresh start; after recreation onRestoreInstanceState does the password check
        // and reopening, so the root, favorites and OTG checks run once per fresh launch. A
        // rejected password finishes the activity.
        if (savedInstanceState == null) {
            handleAppPasswordProtection {
                mWasProtectionHandled = it
                if (it) {
                    mIsPasswordProtectionPending = false
                    // Asks for the storage permission before the first folder is opened; the three
                    // checks after it run on background threads.
                    tryInitFileManager()
                    checkIfRootAvailable()
                    checkInvalidFavorites()
                    checkOTGPath()
                } else {
                    finish()
                }
            }
        }

        // Runs on every create, recreation included, and places the banner in rl_banner_main.
        NativeAdLoader.instance.loadBannerAd(this, findViewById<RelativeLayout>(R.id.rl_banner_main))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Looks the fragment up again rather than using the field; both point at the fragment in
        // fragment_holder.
        outState.putString(
            pickedPathKey,
            (supportFragmentManager.findFragmentById(R.id.fragment_holder) as ItemsFragment).currentPath
        )
        outState.putBoolean("was_protection_handled", mWasProtectionHandled)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mWasProtectionHandled = savedInstanceState.getBoolean("was_protection_handled", false)
        // Falls back to the internal storage root when no path was saved.
        val pathToOpen = savedInstanceState.getString(pickedPathKey) ?: getInternalStoragePath()
        // If the password had not passed before recreation it is asked again and the folder opens
        // only on success; otherwise the saved folder reopens at once with forceRefresh set.
        if (!mWasProtectionHandled) {
            handleAppPasswordProtection {
                mWasProtectionHandled = it
                if (it) {
                    mIsPasswordProtectionPending = false
                    openPath(pathToOpen, true)
                } else {
                    finish()
                }
            }
        } else {
            openPath(pathToOpen, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        setupSearch(menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val favorites = getConfig().favorites
        // Add and remove favorite are mutually exclusive, chosen by whether the current folder is
        // already a favorite.
        menu!!.findItem(R.id.add_favorite).isVisible = !favorites.contains(fragment.currentPath)
        menu.findItem(R.id.remove_favorite).isVisible = favorites.contains(fragment.currentPath)
        menu.findItem(R.id.go_to_favorite).isVisible = favorites.isNotEmpty()
        // The temporary option only appears when hidden files are not shown permanently, and the
        // stop option only while the temporary flag is set.
        menu.findItem(R.id.temporarily_show_hidden).isVisible = !getConfig().showHidden
        menu.findItem(R.id.stop_showing_hidden).isVisible = getConfig().isTemporarilyShowHidden
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Showing hidden files temporarily lasts only as long as this activity.
        getConfig().isTemporarilyShowHidden = false
    }

    override fun onStop() {
        super.onStop()
        // Collapsing fires the collapse listener, which clears the query, so the full list is back
        // on return.
        searchMenuItem?.collapseActionView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> startActivity(Intent(applicationContext, SettingsActivity::class.java))
            R.id.sort -> showSortingDialog()
            R.id.go_home -> goToHomeFolder()
            R.id.go_to_favorite -> showFavoritesDialog()
            R.id.add_favorite -> addFavorite()
            R.id.remove_favorite -> removeFavoriteFolder()
            // Both hidden-file items call the same method, which reads the current flag to pick
            // the direction.
            R.id.temporarily_show_hidden -> tryToggleTemporarilyShowHidden()
            R.id.stop_showing_hidden -> tryToggleTemporarilyShowHidden()
            R.id.set_as_home -> setHomeFolder()
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item returns true; unknown ids go to the superclass.
        return true
    }

    override fun onBackPressed() {
        // The breadcrumb trail lives in the fragment's view and serves as the navigation history.
        val breadcrumbs = fragment.mView.findViewById<Breadcrumbs>(R.id.breadcrumbs)
        // With one crumb or fewer there is no folder to go up to, so back asks whether to quit;
        // the interstitial ad loads while the dialog is open, whatever the answer.
        if (breadcrumbs.childCount <= 1) {
            AlertDialog.Builder(
                this,
                R.style.AlertDialogTheme
            )
                .setMessage("Are you sure to quit the App?").setNegativeButton("No", null)
                .setPositiveButton("Yes") { _, _ ->
                    finish()
                }.create().show()
            NativeAdLoader.instance.loadInterstitialAd(this)
        } else {
            // Otherwise the last crumb is dropped and the crumb now last is opened, so back climbs
            // one level up the trail.
            breadcrumbs.removeBreadcrumb()
            val path = breadcrumbs.lastItem.path
            openPath(path)
        }
    }

    private fun tryInitFileManager() {
        // A denied permission finishes the activity, since no folder can be listed without it.
        handlePermission(PERMISSION_WRITE_STORAGE) {
            if (it) {
                initFileManager()
            } else {
                finish()
            }
        }
    }

    private fun initFileManager() {
        // A VIEW intent with data decides the first folder: a file scheme URI gives its path
        // directly, others go through getRealPathFromURI, and the home folder is used when that
        // yields null.
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            val data: Uri = intent.data
            if (data.scheme == "file") {
                openPath(data.path)
            } else {
                val path = getRealPathFromURI(data)
                if (path != null) {
                    openPath(path)
                } else {
                    openPath(getConfig().homeFolder)
                }
            }

            // When the URI path is not a directory, the file itself is also handed to
            // tryOpenPathIntent; openPath has already moved to its parent folder if it exists.
            if (!File(data.path).isDirectory) {
                tryOpenPathIntent(data.path, false)
            }
        } else {
            openPath(getConfig().homeFolder)
        }
    }

    private fun checkIfRootAvailable() {
        Thread {
            // Root detection runs off the main thread and only stores its result in the config.
            getConfig().isRootAvailable = isRootAvailable()
        }.start()
    }

    private fun checkInvalidFavorites() {
        Thread {
            // Favorites that are no longer directories, missing ones included, are removed from
            // the config.
            getConfig().favorites.filter { !File(it).isDirectory }.forEach {
                getConfig().removeFavorite(it)
            }
        }.start()
    }

    private fun checkOTGPath() {
        Thread {
            // A stored OTG path that no longer lies on OTG storage is cleared.
            if (getConfig().OTGPath.isNotEmpty() && !isPathOnOTG(getConfig().OTGPath)) {
                getConfig().OTGPath = ""
            }
        }.start()
    }

    private fun openPath(path: String, forceRefresh: Boolean = false) {
        // Blocks navigation until password protection has passed; calls made earlier are dropped,
        // not queued.
        if (mIsPasswordProtectionPending && !mWasProtectionHandled) {
            return
        }

        var newPath = path
        val file = File(path)
        // the OTG root is opened as it is, other paths fall back to their parent or to the internal storage
        if (getConfig().OTGPath.isEmpty() || getConfig().OTGPath != path.trimEnd('/')) {
            // For example an existing file "/x/y/a.txt" opens "/x/y", a missing path not on OTG
            // opens internal storage, and a missing OTG path is passed on unchanged. trimEnd('/')
            // lets "OTG/" match a stored "OTG".
            if (file.exists() && !file.isDirectory) {
                newPath = file.parent
            } else if (!file.exists() && !isPathOnOTG(newPath)) {
                newPath = getInternalStoragePath()
            }
        }

        (supportFragmentManager.findFragmentById(R.id.fragment_holder) as ItemsFragment).openPath(newPath, forceRefresh)
    }

    private fun addFavorite() {
        getConfig().addFavorite(fragment.currentPath)
    }

    private fun removeFavoriteFolder() {
        getConfig().removeFavorite(fragment.currentPath)
    }

    private fun goToHomeFolder() {
        // Does nothing when already in the home folder, so no reload happens.
        if (getConfig().homeFolder != fragment.currentPath) {
            openPath(getConfig().homeFolder)
        }
    }

    private fun setHomeFolder() {
        // The saved home folder is what initFileManager and go_home open.
        getConfig().homeFolder = fragment.currentPath
        toast(R.string.home_folder_updated)
    }

    private fun showSortingDialog() {
        // The callback reloads the current folder with forceRefresh so the new sort order shows at
        // once.
        SortDialog(this, fragment.currentPath) {
            openPath(fragment.currentPath, true)
        }
    }

    private fun setupSearch(menu: Menu) {
        val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = menu.findItem(R.id.search)
        // The menu item's action view must be an androidx SearchView; another type would make this
        // cast throw.
        val searchView = searchMenuItem!!.actionView as SearchView

        searchView.apply {
            setSearchableInfo(manager.getSearchableInfo(componentName))
            isSubmitButtonEnabled = false
            queryHint = getString(R.string.search)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submission to the default handling; filtering happens as
                // the text changes.
                override fun onQueryTextSubmit(query: String) = false

                override fun onQueryTextChange(newText: String): Boolean {
                    // Text changes are ignored unless the search is expanded, so clearing on
                    // collapse does not refilter the list; the collapse listener shows it whole.
                    if (isSearchOpen) {
                        fragment.searchQueryChanged(newText)
                    }
                    return true
                }
            })
        }

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                // Set on expand so typed text reaches the fragment only while the search field is
                // open.
                isSearchOpen = true
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                isSearchOpen = false
                // An empty query makes the fragment show the whole folder again.
                fragment.searchQueryChanged("")
                return true
            }
        })
    }

    private fun showFavoritesDialog() {
        val favorites = getConfig().favorites
        // -1 leaves no item checked when the current folder is not a favorite.
        var pathToCheck = -1
        val favoritesItems = ArrayList<RadioItem>(favorites.size)

        // Each favorite's index is its id and its path is both title and value, so the dialog
        // returns the path itself.
        favorites.forEachIndexed { index, value ->
            favoritesItems.add(
                RadioItem(
                    index,
                    value,
                    value
                )
            )
            if (value == fragment.currentPath) {
                pathToCheck = index
            }
        }

        RadioGroupDialog(
            this,
            favoritesItems,
            pathToCheck,
            R.string.go_to_favorite
        ) {
            // The value picked in the dialog is the path string stored in RadioItem, cast back.
            openPath(it as String)
        }
    }

    private fun tryToggleTemporarilyShowHidden() {
        // Turning hidden files off needs no password; turning them on goes through the
        // hidden-folder password check first.
        if (getConfig().isTemporarilyShowHidden) {
            toggleTemporarilyShowHidden(false)
        } else {
            handleHiddenFolderPasswordProtection {
                toggleTemporarilyShowHidden(true)
            }
        }
    }

    private fun toggleTemporarilyShowHidden(show: Boolean) {
        getConfig().isTemporarilyShowHidden = show
        // Reopens the current folder so the listing picks up the new flag.
        openPath(fragment.currentPath)
    }

    private fun getOptions(
        view: ImageView,
        placeHolder: Int = R.mipmap.ic_launcher,
        useCache: Boolean = false
    ): RequestOptions {
        // Placeholder and high priority are always set; disk caching is set to ALL only when
        // useCache is true, otherwise Glide's default stays.
        return RequestOptions().apply {
            placeholder(placeHolder)
            priority(Priority.HIGH)

            if (useCache) {
                diskCacheStrategy(DiskCacheStrategy.ALL)
            }
        }
    }

    // true when the file is missing or is no directory
    private fun isInvalidDirectory(dir: File?) =
        dir == null || !dir.exists() || !dir.isDirectory

    fun getExternalStoragePath(): String {
        var path = ""
        // Returns an empty string when external storage is not mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            path = Environment.getExternalStorageDirectory().absolutePath
        }
        return path
    }

    fun copyFileTo(srcFile: File, destFile: File): Boolean {
        // Works only on files; a directory on either side gives false without touching anything.
        if (srcFile.isDirectory || destFile.isDirectory) {
            return false
        }
        // use closes both streams even when copying throws; an existing destination is truncated
        // and overwritten, and a missing source throws.
        FileInputStream(srcFile).use { fi ->
            FileOutputStream(destFile).use { fo ->
                fi.copyTo(fo)
                fo.flush()
            }
        }
        return true
    }

    fun moveFileTo(srcFile: File, destFile: File): Boolean {
        // or does not short-circuit, so both checks always run.
        return if (srcFile.isDirectory or destFile.isDirectory) {
            false
        } else if (copyFileTo(srcFile, destFile)) {
            // The source is removed only after a full copy; true is returned even if that delete
            // fails.
            deleteFile(srcFile)
            true
        } else {
            false
        }
    }

    /**
     * Files are copied and the sources stay. A subfolder is copied into a folder of the same name
     * under destDir, made when missing.
     */
    fun copyDirTo(srcDir: File, destDir: File): Boolean {
        // Both sides must already be directories; otherwise nothing is copied and false is
        // returned.
        if (srcDir.isDirectory && destDir.isDirectory && destDir.exists()) {
            val files = srcDir.listFiles()
            for (file in files) {
                if (file.isFile) {
                    // Results of child copies are ignored, so true means the walk finished, not
                    // that every file was copied.
                    copyFileTo(file, File(destDir.path + '/' + file.name))
                } else {
                    copyDirTo(file, File(destDir.path + '/' + file.name).apply { mkdir() })
                }
            }
        } else {
            return false
        }
        return true
    }

    fun moveDirTo(srcDir: File, destDir: File): Boolean {
        // Either side not being a directory gives false before anything moves.
        return if (!srcDir.isDirectory or !destDir.isDirectory) {
            false
        } else {
            val files = srcDir.listFiles()
            for (file in files) {
                if (file.isFile) {
                    // moveFileTo copies into the same name under destDir and deletes the source
                    // after a successful copy.
                    moveFileTo(file, File(destDir.path + '/' + file.name))
                    deleteFile(file)
                } else {
                    // java.io.File collapses the doubled separator, so this resolves like a single
                    // "/". The folder is made when missing.
                    moveDirTo(file, File(destDir.path + "//" + file.name).apply { mkdir() })
                    // After its contents have moved, the source subfolder is removed with
                    // everything left in it.
                    deleteDir(file.absolutePath)
                }
            }
            // True once the walk ends, whatever the child moves returned.
            true
        }
    }

    fun renameFile(oldFilePath: String, newFilePath: String): Boolean {
        val oldFile = File(oldFilePath)
        val newFile = File(newFilePath)
        // File.renameTo reports failure as false rather than throwing, e.g. across mount points or
        // onto an existing path.
        return oldFile.renameTo(newFile)
    }

    fun deleteFile(filepath: File): Boolean {
        // A missing path gives false; otherwise the result of File.delete, which is false for a
        // non-empty directory.
        return if (!filepath.exists()) {
            false
        } else filepath.delete()
    }

    fun deleteFileAt(filepath: String): Boolean {
        val file = File(filepath)
        return if (!file.exists()) {
            false
        } else file.delete()
    }

    fun deleteFileInDir(dirpath: String = getExternalStoragePath(), filepath: String): Boolean {
        // dirpath and filepath are joined with a single '/'.
        val file = File(dirpath + '/' + filepath)
        return if (!file.exists()) {
            false
        } else file.delete()
    }

    fun deleteDir(dirpath: String) = deleteRecursively(File(dirpath))

    /**
     * A null argument throws, while a missing path or plain file returns quietly.
     */
    fun deleteRecursively(dir: File?) {
        if (dir != null) {
            if (isInvalidDirectory(dir)) {
                return
            }
            val files: Array<File> = dir.listFiles()
            // Children go first because File.delete cannot remove a non-empty directory; the
            // directory itself is deleted last.
            for (file in files) {
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    deleteRecursively(file)
                }
            }
            dir.delete()
        } else {
            throw NullPointerException()
        }
    }

    fun createFileAt(filePath: String) {
        val file = File(filePath)
        // Existing files are left as they are; the parent folder must already exist for
        // createNewFile to work.
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    fun createFile(dirpath: String = getExternalStoragePath(), filepath: String) {
        val file = File(dirpath + '/' + filepath)
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    fun makeDirs(dirPath: String) {
        // For "root/a/b" the parts are root, a and b, so "root/a" and then "root/a/b" are made;
        // the first part itself is never created.
        val pathItems = dirPath.split(Regex("/"))
        val pathLength = pathItems.size
        var parent = ""
        for (i in 1 until pathLength) {
            parent += "/" + pathItems[i]
            val filePath = File(pathItems[0] + parent)
            if (!filePath.exists()) {
                val mkdir = filePath.mkdir()
                // Only creations are printed; existing levels are skipped silently.
                println(mkdir)
            }
        }
    }

    /**
     * Reads the stream to its end and decodes it as UTF-8; closing it is left to the caller.
     */
    fun readInp(inp: InputStream) = String(inp.readBytes())

    /**
     * Reads what is left in the reader without closing it.
     */
    fun readBuff(buff: BufferedReader) = buff.readText()

    fun loadRoundCornerImage(
        imageView: ImageView, ctx: Context, url: String, corner: Int = 20,
        placeHolder: Int = R.mipmap.ic_launcher, useCache: Boolean = false
    ) {
        val options = getOptions(imageView, placeHolder, useCache)
        // The rounded-corner transform is applied first, then the shared options; corner is a
        // radius in pixels.
        Glide.with(ctx)
            .load(url)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(corner)
                )
            )
            .apply(options)
            .into(imageView)
    }

    fun loadImage(
        imageView: ImageView,
        ctx: Context,
        url: String,
        placeHolder: Int = R.mipmap.ic_launcher,
        useCache: Boolean = false
    ) {
        val options = getOptions(imageView, placeHolder, useCache)
        Glide.with(ctx)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * Cancels any pending load for the view and clears what it shows.
     */
    fun loadClear(imageView: ImageView, ctx: Context) = Glide.with(ctx).clear(imageView)

    fun loadCircleImage(
        imageView: ImageView,
        ctx: Context,
        url: String,
        placeHolder: Int = R.mipmap.ic_launcher,
        useCache: Boolean = false
    ) {
        // circleCrop is added on top of the shared placeholder, priority and cache options.
        val options = getOptions(imageView, placeHolder, useCache).circleCrop()
        Glide.with(ctx)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    fun getBitmapFromFile(picPath: File): Bitmap? {
        // BitmapFactory gives null when the file cannot be decoded.
        return BitmapFactory.decodeFile(picPath.absolutePath)
    }

    /**
     * Filtering is enabled for smoother scaling. The input is recycled only when recycle is true,
     * it is not already recycled and it is not itself the result, as at its own size.
     */
    fun scale(bitmap: Bitmap, width: Int, height: Int, recycle: Boolean = false): Bitmap {
        val result: Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        if (recycle && !bitmap.isRecycled && result !== bitmap) {
            bitmap.recycle()
        }
        return result
    }

    fun loadImageByProportion(
        imageView: ImageView, widthProportion: Float, heightProportion: Float
    ) {
        imageView.adjustViewBounds = true
        val wm = imageView.context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 17 and above measure the real display size including system bars; older versions use
        // getSize.
        val width = wm?.let {
            val point = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.defaultDisplay.getRealSize(point)
            } else {
                wm.defaultDisplay.getSize(point)
            }
            point.x
        } ?: imageView.context.resources.displayMetrics.widthPixels
        val layoutParams = imageView.layoutParams
        // The cap on height is heightProportion times the computed width; for example, a width of
        // 1000 with heightProportion 0.5 gives maxHeight 500.
        val newWidth = (width - imageView.marginLeft - imageView.marginRight) * widthProportion
        // The width is the screen width less the view's side margins, times widthProportion, e.g.
        // (1080 - 40 - 40) * 0.5 = 500.
        layoutParams.width = newWidth.toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        imageView.layoutParams = layoutParams
        imageView.maxWidth = layoutParams.width
        imageView.maxHeight = (newWidth * heightProportion).toInt()
        // With adjustViewBounds the height follows the image up to maxHeight, and CENTER_CROP
        // fills the box.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun getFileSize(filePath: File): Long {
        // -1 marks a missing file, so an empty file's 0 is not confused with it.
        if (!filePath.exists()) {
            return -1
        }
        return filePath.length()
    }

    /**
     * Returns newest first: the list is sorted by ascending lastModified and then reversed. An
     * empty folder gives null, the same as a missing one or a file.
     */
    fun listSortedFiles(dir: File): Array<File>? {
        if (!dir.exists()) {
            return null
        }
        val files = dir.listFiles() ?: return null
        if (files.isNotEmpty()) {
            // A single entry needs no sorting but is still passed through reverse.
            if (files.size > 1) {
                files.sortWith(compareBy<File> { it.lastModified() })
            }
            files.reverse()
        } else {
            return null
        }
        return files
    }

    fun readFileBytes(file: File): ByteArray? {
        val fis = FileInputStream(file)
        val length: Long = file.length()
        // A file too large for a ByteArray gives null, and the stream is closed on that path too;
        // a missing file throws from the FileInputStream constructor.
        if (length > Int.MAX_VALUE) {
            fis.close()
            return null
        }
        return fis.use { it.readBytes() }
    }

    fun readFileText(strPath: String) = readFileTextFile(File(strPath))

    fun readFileTextFile(filePath: File): String? {
        // Null unless the path is a regular file; the text is read as UTF-8.
        if (!filePath.isFile) {
            return null
        }
        return filePath.readText()
    }

    fun writeText(filePath: File, text: String) {
        // Creates the file when absent, then appends; writeTextTo overwrites instead.
        createFileIfMissing(filePath)
        filePath.appendText(text)
    }

    fun writeTextTo(filePath: File, text: String) {
        createFileIfMissing(filePath)
        filePath.writeText(text)
    }

    fun appendBytes(filePath: File, text: ByteArray) {
        createFileIfMissing(filePath)
        // Appends the bytes after creating the file when absent.
        filePath.appendBytes(text)
    }

    fun createFileIfMissing(filePath: File) {
        if (!filePath.exists()) {
            filePath.createNewFile()
        }
    }

    private inline fun <reified T> Any.safeCast(action: T.() -> Unit) {
        // The reified type lets the runtime check run; the action is skipped when the receiver is
        // not a T.
        if (this is T) {
            action(this)
        }
    }

    /**
     * A null list becomes an empty one.
     */
    private fun <T> toNonNullList(list: List<T>?) = list ?: listOf()

    fun clearTable(ctx: Context, tableName: String = "apk98_table"): Boolean {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // commit writes synchronously and returns whether the cleared table was saved.
        editor.clear()
        return editor.commit()
    }

    fun putBase(
        ctx: Context, tableName: String = "apk98_table",
        key: String, value: Any
    ): Boolean {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Only Int, Boolean, Float, String and Long are stored; any other type, a Double for
        // example, throws before anything is written.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw IllegalArgumentException("SharedPreferences can,t be save this type")
        }
        return editor.commit()
    }

    fun getInt(
        ctx: Context,
        tableName: String = "apk98_table",
        key: String,
        intInit: Int = -1
    ): Int {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        // The default comes back when the key is absent; a value stored under another type makes
        // SharedPreferences throw ClassCastException.
        return sharedPreferences.getInt(key, intInit)
    }

    fun getString(
        ctx: Context,
        tableName: String = "apk98_table",
        key: String,
        strInit: String? = null
    ): String? {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        // Null by default when the key is absent.
        return sharedPreferences.getString(key, strInit)
    }

    fun getFloat(
        ctx: Context,
        tableName: String = "apk98_table",
        key: String,
        floatInit: Float = -1f
    ): Float {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        // -1f by default when the key is absent.
        return sharedPreferences.getFloat(key, floatInit)
    }

    fun getBoolean(
        ctx: Context,
        tableName: String = "apk98_table",
        key: String,
        booleanInit: Boolean = false
    ): Boolean {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        // False by default when the key is absent.
        return sharedPreferences.getBoolean(key, booleanInit)
    }

    fun getLong(
        ctx: Context,
        tableName: String = "apk98_table",
        key: String,
        longInit: Long = -1
    ): Long {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        // -1 by default when the key is absent.
        return sharedPreferences.getLong(key, longInit)
    }

    fun removeKeyName(
        ctx: Context,
        tableName: String = "apk98_table",
        key: String
    ): Boolean {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Removes the key and commits synchronously, returning whether the write succeeded.
        editor.remove(key)
        return editor.commit()
    }

    fun putStringSet(
        ctx: Context, tableName: String = "apk98_table",
        key: String, value: Set<String>
    ): Boolean {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Stores the set under the key and commits synchronously.
        editor.putStringSet(key, value)
        return editor.commit()
    }

    fun getStringSet(
        ctx: Context, tableName: String = "apk98_table",
        key: String, defValue: Set<String>? = null
    ): Set<String>? {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        return sharedPreferences.getStringSet(key, defValue)
    }

    fun collapseSearchView() {
        // Does nothing until the options menu has set searchMenuItem.
        searchMenuItem?.let {
            MenuItemCompat.collapseActionView(it)
        }
    }

    fun openPathInSystem(path: String) {
        // The path becomes a content URI from getFilePublicUri with its MIME type, and the read
        // grant lets the calling app open it; finish then returns the result.
        val intent = Intent().apply {
            setDataAndType(
                getFilePublicUri(
                    File(path),
                    "com.file.manager.expert"
                ), path.getMimeType()
            )
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun setRingtoneResult(path: String) {
        val uri = getFilePublicUri(
            File(path),
            "com.file.manager.expert"
        )
        val intent = Intent().apply {
            setDataAndType(uri, path.getMimeType())
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The URI also goes under EXTRA_RINGTONE_PICKED_URI, where ringtone picker callers
            // look for it.
            putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun sharePaths(paths: ArrayList<String>) {
        val uris = paths.map {
            getFilePublicUri(
                File(it),
                "com.file.manager.expert"
            )
        } as ArrayList

        // The first URI seeds the ClipData and the rest are added after it, so an empty paths list
        // throws IndexOutOfBoundsException here. One common MIME type describes all items.
        val clipData = ClipData("Attachment", arrayOf(paths.getCommonMimeType()), ClipData.Item(uris.removeAt(0)))

        uris.forEach {
            clipData.addItem(ClipData.Item(it))
        }

        val intent = Intent()
        intent.apply {
            setClipData(clipData)
            // The read grant covers every URI in the clip data, not just the first.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
