/*
 * A RecyclerView adapter that lists favorite paths as strings and lets the user select them and
 * remove them from a contextual menu, which also removes them from the activity's config. Each row
 * is keyed by its string's hashCode(): selectedKeys holds those keys, getItemKeyPosition and
 * findPathByHash map a key back to a position and a path, and deleteSelected ties these steps
 * together. The class also carries java.io.File helpers for creating, reading, writing, copying,
 * moving and deleting files, plus Glide image-loading extensions on ImageView. The row binding and
 * removal path does not use those helpers.
 */
package com.file.manager.expert.favorite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Environment
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.file.manager.expert.R
import com.file.manager.expert.utils.getConfig
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.adapters.SelectableRecyclerAdapter
import com.yong.tools.interfaces.EmptyListListener
import com.yong.tools.views.MyRecyclerView
import kotlinx.android.synthetic.main.item_manage_favorite.view.*
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

class FavoriteAdapter(activity: BaseSimpleActivity, var favorites: ArrayList<String>,
                      val emptyListener: EmptyListListener?, recyclerView: MyRecyclerView,
                      itemClick: (Any) -> Unit) : SelectableRecyclerAdapter(activity, recyclerView, null, itemClick) {
    /**
     * The config read from the activity. It supplies the row text color and receives each removed
     * favorite.
     */
    private val settings = activity.getConfig()

    init {
        enableDragSelection(true)
    }

    /**
     * Returns -1 for a missing path, so that case stays distinct from an empty file's 0. For a
     * directory, File.length() is unspecified.
     */
    fun getFileSize(filePath: File) : Long {
        if(!filePath.exists())
            return -1
        return filePath.length()
    }

    /**
     * Gives the external storage root only while the state is MEDIA_MOUNTED, and an empty string
     * otherwise.
     */
    fun getExternalStoragePath(): String {
        return if(Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            val sdDir = Environment.getExternalStorageDirectory()
            sdDir.absolutePath
        } else {
            ""
        }
    }

    /**
     * Goes through deleteRecursively, so it does nothing unless the path is an existing directory.
     */
    fun deleteDirectory(dirpath: String) {
        val f = File(dirpath)
        deleteRecursively(f)
    }

    /**
     * dirPath has a default but comes first, so a caller using the default must pass fileName by
     * name. An existing file is left untouched, and createNewFile throws an IOException if the
     * parent folder is missing.
     */
    fun createFileInDir(dirPath: String = getExternalStoragePath(), fileName: String) {
        val f = File("$dirPath/$fileName")
        if(!f.exists()) {
            f.createNewFile()
        }
    }

    fun createFileIfMissing(filePath: String) {
        val f = File(filePath)
        if(!f.exists()) {
            f.createNewFile()
        }
    }

    /**
     * Menu shown in action mode; onActionItemClicked acts only on its cab_remove item.
     */
    override fun getActionMenuId() = R.menu.cab_remove_only

    override fun prepareActionMode(menu: Menu) {}

    /**
     * Every action is enabled, whatever is selected.
     */
    override fun isActionEnabled(id: Int) = true

    override fun getCount(): Int {
        return favorites.size
    }

    /**
     * Returns null for a missing path, a file or a folder with no entries. The result is the
     * reverse of the comparator's order.
     */
    fun listSortedFiles(filePath: File): Array<File>? {
        if(!filePath.exists())
            return null
        val files = filePath.listFiles() ?: return null
        if(files.isEmpty())
            return null
        if(files.size > 1) {
            files.sortWith(FileLastModifiedComparator())
        }
        files.reverse()
        return files
    }

    /**
     * Returns false both when the file is missing and when delete() fails; File.delete() removes a
     * directory only if it is empty.
     */
    fun deleteFileInDir(dirpath: String = getExternalStoragePath(), fileName: String) : Boolean {
        val f = File("$dirpath/$fileName")
        if (!f.exists()) {
            return false
        }
        return f.delete()
    }

    /**
     * mkdir creates a single level, so each ancestor is built in turn. For example, "/a/b/c"
     * splits into ["", "a", "b", "c"] and creates "/a", "/a/b", then "/a/b/c". parts[0] is
     * whatever precedes the first slash.
     */
    fun createDirectories(dirPath: String) {
        val parts = dirPath.split("/".toRegex())
        val partCount = parts.size
        var subPath = ""
        var dir = ""
        for (i in 1 until partCount) {
            subPath = subPath + "/" + parts[i]
            dir = parts[0] + subPath

            val file = File(dir)
            if (!file.exists()) {
                val created = file.mkdir()
                println(created)
            }
        }
    }

    /**
     * Reads the whole file into memory. A length above Int.MAX_VALUE cannot fit in a ByteArray, so
     * the stream is closed and null returned. A missing file throws FileNotFoundException when the
     * stream is opened.
     */
    fun readFileBytes(file: File): ByteArray? {
        val inp = FileInputStream(file)
        val size = file.length()
        if(size > Int.MAX_VALUE) {
            inp.close()
            return null
        }
        return inp.use { it.readBytes() }
    }

    /**
     * Returns false for a missing path and otherwise the result of delete().
     */
    fun deleteFile(filepath: File): Boolean {
        if(!filepath.exists()) {
            return false
        }
        return filepath.delete()
    }

    /**
     * Creates the file if needed, then replaces its whole content using UTF-8; it behaves the same
     * as overwriteFileText.
     */
    fun writeFileText(filePath: File, content: String) {
        ensureFileExists(filePath)
        return filePath.writeText(content)
    }

    /**
     * isFile is false for both directories and missing paths, so either case gives null.
     */
    fun readFileText(filePath: File): String? {
        if(!filePath.isFile)
            return null
        return filePath.readText()
    }

    fun overwriteFileText(filePath: File, content: String) {
        ensureFileExists(filePath)
        filePath.writeText(content)
    }

    /**
     * createNewFile does not create parent folders and throws if they are absent.
     */
    fun ensureFileExists(filePath: File) {
        if(!filePath.exists())
            filePath.createNewFile()
    }

    /**
     * Directories are rejected before any stream opens. The destination is truncated and
     * rewritten, use closes both streams even when copying throws, and the exception is passed on,
     * so true means the full copy finished.
     */
    fun copyFile(srcFile: File, destFile: File) : Boolean {
        if(srcFile.isDirectory || destFile.isDirectory) {
            return false
        }
        FileInputStream(srcFile).use { inp ->
            FileOutputStream(destFile).use { outp ->
                inp.copyTo(outp)
                outp.flush()
            }
        }
        return true
    }

    /**
     * The source is deleted only after copyFile succeeds. The delete result is ignored, so true
     * can come back while the source still exists.
     */
    fun moveFile(srcFile: File, destFile: File): Boolean {
        if(srcFile.isDirectory || destFile.isDirectory) {
            return false
        }
        if(copyFile(srcFile, destFile)) {
            deleteFile(srcFile)
            return true
        }
        return false
    }

    fun writeFileBytes(filePath: File, array: ByteArray) {
        ensureFileExists(filePath)
        return filePath.writeBytes(array)
    }

    /**
     * Reads to the end but leaves the reader open for the caller to close.
     */
    fun readReaderAsText(buff: BufferedReader) : String? {
        return buff.readText()
    }

    fun readTextFromPath(strPath: String) : String? {
        val file = File(strPath)
        return readFileText(file)
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
     */
    fun File.getBitmap() : Bitmap? {
        return BitmapFactory.decodeFile(absolutePath)
    }

    /**
     * The bitmap is filtered while scaling. The original is recycled only on request, when not
     * already recycled and when it is not itself the result, so callers passing true must not
     * touch it afterwards unless it came back.
     */
    fun Bitmap.scale(width: Int, height: Int, recycle: Boolean = false) : Bitmap {
        val scaled = Bitmap.createScaledBitmap(this, width, height, true)
        if(recycle && !this.isRecycled && scaled !== this) {
            this.recycle()
        }
        return scaled
    }

    /**
     * Decodes every remaining byte as UTF-8 and does not close the stream.
     */
    fun readStreamAsText(inp: InputStream) : String? {
        val bs = inp.readBytes()
        return String(bs, Charsets.UTF_8)
    }

    override fun onActionItemClicked(id: Int) {
        if (id == R.id.cab_remove) {
            deleteSelected()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableRecyclerAdapter.ViewHolder {
        return inflateViewHolder(R.layout.item_manage_favorite, parent)
    }

    override fun onBindViewHolder(holder: SelectableRecyclerAdapter.ViewHolder, position: Int) {
        // The string's hashCode() is the selection key, so two equal paths share one key and one
        // selected state.
        val favorite = favorites[position]
        holder.bindView(favorite, true, true) { itemView, _ ->
            bindFavoriteView(itemView, favorite, selectedKeys.contains(favorite.hashCode()))
        }
        bindViewHolder(holder)
    }

    override fun getItemCount() = favorites.size

    /**
     * Returns -1 when no path has that hash, and the first match when several do.
     */
    override fun getItemKeyPosition(key: Int) = favorites.indexOfFirst { it.hashCode() == key }

    /**
     * A position outside the list gives null rather than throwing.
     */
    override fun getItemKey(position: Int): Int? {
        val favorite = favorites.getOrNull(position) ?: return null
        return favorite.hashCode()
    }

    fun bindFavoriteView(view: View, favorite: String, isSelected: Boolean) {
        view.apply {
            manage_favorite_title.text = favorite
            manage_favorite_title.setTextColor(settings.textColor)
            // The holder view is optional in the layout, so the selected state is set only when it
            // is present.
            manage_favorite_holder?.isSelected = isSelected
        }
    }

    /**
     * Files are deleted first, subfolders are emptied by recursion, and the now-empty folder is
     * removed last. A plain file passed in is left alone, and single delete failures are ignored.
     */
    fun deleteRecursively(file: File?) {
        if (isInvalidDirectory(file!!)) {
            return
        }
        for (child in file.listFiles()) {
            if (child.isFile) {
                child.delete()
            }
            else if (child.isDirectory) {
                deleteRecursively(child)
            }
        }

        file.delete()
    }

    // True unless the file is an existing directory
    private fun isInvalidDirectory(file: File?): Boolean {
        return file == null || !file.exists() || !file.isDirectory
    }

    /**
     * Maps each selected key to a row position and a path, removes the path from the config, and
     * hands the positions to removeSelectedItems in ascending order. It then drops the paths from
     * favorites and tells the empty listener when none are left.
     */
    private fun deleteSelected() {
        val favoritesToRemove = ArrayList<String>(selectedKeys.size)
        val positions = ArrayList<Int>()

        selectedKeys.forEach {
            val position = getItemKeyPosition(it)
            // Keys with no matching row are skipped, so they change neither the config nor the
            // list.
            if (position != -1) {
                positions.add(position)
                val path = findPathByHash(it)
                if (path != null) {
                    favoritesToRemove.add(path)
                    settings.removeFavorite(path)
                }
            }
        }

        positions.sort()
        removeSelectedItems(positions)

        // removeAll drops every occurrence of each path, including duplicates.
        favorites.removeAll(favoritesToRemove)
        if (favorites.isEmpty()) {
            emptyListener?.onListEmpty()
        }
    }

    private fun findPathByHash(hash: Int): String? {
        return favorites.firstOrNull { it.hashCode() == hash }
    }

    /**
     * The width is the display width minus this view's left and right margins, times widthRatio,
     * and the height is capped at that width times heightRatio. For example, 1080 px with margins
     * at 0, widthRatio 0.5 and heightRatio 1.5 gives width 540 and maxHeight 810.
     */
    fun ImageView.loadImageByProportion(widthRatio:Float, heightRatio:Float) {
        adjustViewBounds = true
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth : Int
        if(windowManager == null) {
            screenWidth = context.resources.displayMetrics.widthPixels - marginLeft - marginRight
        } else {
            val display = Point()
            // getRealSize on API 17 and above counts the full screen, including system bars;
            // getSize on older versions leaves out decor areas.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.defaultDisplay.getRealSize(display)
            } else {
                windowManager.defaultDisplay.getSize(display)
            }
            screenWidth = display.x - marginLeft - marginRight
        }
        val lp = layoutParams
        lp.width = (screenWidth * widthRatio).toInt()
        // The height wraps its content and is limited by maxHeight, because adjustViewBounds is
        // on.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = lp
        maxWidth = (screenWidth * widthRatio).toInt()
        maxHeight = (screenWidth * widthRatio * heightRatio).toInt()
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Shared by all three loaders: the placeholder shows until the image arrives, the priority is
     * high, and the disk cache is turned off only when requested.
     */
    private fun buildImageOptions(view: ImageView, placeholder: Int = R.mipmap.ic_launcher, disableCache: Boolean = false) : RequestOptions {
        val options = RequestOptions()
        options.placeholder(placeholder)
        options.priority(Priority.HIGH)
        if(disableCache)
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
        return options
    }

    fun ImageView.loadImage(context: Context, path: String,
                  placeholder: Int = R.mipmap.ic_launcher, disableCache : Boolean = false) {
        val options = buildImageOptions(this, placeholder, disableCache)
        Glide.with(context).load(path).apply(options).into(this)
    }

    fun ImageView.loadCircleImage(context: Context, path: String,
                        placeholder: Int = R.mipmap.ic_launcher, disableCache: Boolean = false) {
        val options = buildImageOptions(this, placeholder, disableCache)
        // circleCrop adds a transform that clips the image to a circle.
        options.circleCrop()
        Glide.with(context).load(path).apply(options).into(this)
    }

    fun ImageView.loadRoundCornerImage(context: Context, path: String,
                             radius: Int = 20, placeholder: Int = R.mipmap.ic_launcher, disableCache: Boolean = false) {
        val options = buildImageOptions(this, placeholder, disableCache)
        // The rounded-corner transform with a pixel radius is applied first, then the shared
        // options. The shared options set no transform of their own, so the corners are kept.
        Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(RoundedCorners(radius))).apply(options).into(this)
    }

    fun ImageView.loadClear(context: Context) {
        // Cancels any pending Glide load for this view and releases its resources.
        Glide.with(context).clear(this)
    }

    /**
     * isDirectory already implies that both folders exist. Files are copied by name, and each
     * subfolder is created with mkdir before the recursion. Results from nested copies are
     * ignored, so true only means the top level was walked.
     */
    fun copyDirectory(srcDir: File, destDir: File) : Boolean {
        if(!srcDir.isDirectory || !destDir.isDirectory) {
            return false
        }
        if(destDir.exists()) {
            val files = srcDir.listFiles()
            for(file in files) {
                if(file.isFile) {
                    copyFile(file, File("${destDir.path}/${file.name}"))
                } else {
                    copyDirectory(file, File("${destDir.path}/${file.name}").apply { mkdir() })
                }
            }
            return true
        }
        return false
    }

    /**
     * Like copyDirectory, but each source file and subfolder is removed once it has been handled.
     * Nested results are ignored, and true is returned after the walk.
     */
    fun moveDirectory(srcDir: File, destDir: File): Boolean {
        if(!srcDir.isDirectory || !destDir.isDirectory) {
            return false
        }
        val files = srcDir.listFiles()
        for (file in files) {
            if (file.isFile)
            {
                moveFile(file, File(destDir.path + "/" + file.name))
                deleteFile(file)
            }
            else
            {
                moveDirectory(file, File(destDir.path + "//" + file.name).apply { mkdir() })
                deleteDirectory(file.absolutePath)
            }
        }
        return true
    }

    /**
     * File.renameTo returns false on failure and depends on the platform, for example across file
     * systems.
     */
    fun renameFile(oldFilePath: String, newFilePath: String) : Boolean {
        val oldFile = File(oldFilePath)
        val newFile = File(newFilePath)
        return oldFile.renameTo(newFile)
    }

    /**
     * Same rule as deleteFile, but it takes a path string.
     */
    fun deleteFileByPath(filepath: String) : Boolean {
        val f = File(filepath)
        if(!f.exists()) {
            return false
        }
        return f.delete()
    }
}
