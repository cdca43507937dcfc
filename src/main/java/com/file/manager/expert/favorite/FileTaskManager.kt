/*
 * Adapter for the fragment's file list that also runs the actions of the selection mode. Selected
 * keys turn back into entries by matching each item's path hash. Menu actions open dialogs or hand
 * the selection to helper objects of this package. decompressPaths collects the target files that
 * already exist, marked CONFLICT_OVERWRITE, and hands that map to SaveMapCallback. extractPaths
 * takes such a map and deletes each listed target before writing it again. Compression and the
 * hide and unhide actions run on new threads, keeping their work off the UI thread.
 */
package com.file.manager.expert.favorite

import android.text.format.Formatter
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.file.manager.expert.R
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.dialogs.CompressAsDialog
import com.file.manager.expert.dialogs.FilePickerDialog
import com.file.manager.expert.fragments.ItemsFragment
import com.file.manager.expert.size.RootShellHelper
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.adapters.SelectableRecyclerAdapter
import com.yong.tools.dialogs.RadioGroupDialog
import com.yong.tools.extensions.getFilenameFromPath
import com.yong.tools.extensions.getParentPath
import com.yong.tools.extensions.renameFile
import com.yong.tools.extensions.value
import com.yong.tools.models.FileEntry
import com.yong.tools.models.RadioItem
import com.yong.tools.views.MyRecyclerView
import kotlinx.android.synthetic.main.item_list_row.view.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * The items of ItemsFragment's list. A long press starts the selection mode, whose actions run
 * through the favorite/ classes. Each item's key is its path's hashCode().
 */
class FileTaskManager(activity: BaseSimpleActivity, var items: ArrayList<ListItem>, val fragment: ItemsFragment?,
                      recyclerView: MyRecyclerView, itemClick: (Any) -> Unit) : SelectableRecyclerAdapter(activity, recyclerView, null, itemClick) {
    companion object {
        private const val CONFLICT_OVERWRITE = 1
    }

    override fun getActionMenuId() = R.menu.cab

    override fun prepareActionMode(menu: Menu) {
        // Confirm shows only when the fragment picks several files; rename and open-with need
        // exactly one selected item.
        menu.findItem(R.id.cab_confirm_selection).isVisible = fragment?.isPickMultiple == true
        menu.findItem(R.id.cab_rename).isVisible = selectedKeys.size == 1
        menu.findItem(R.id.cab_open_with).isVisible = selectedKeys.size == 1
    }

    override fun isActionEnabled(id: Int) = true

    override fun getCount() = items.size

    override fun onActionItemClicked(id: Int) {
        when (id) {
            // Confirm hands the path of every selected entry to MainActivity as one list.
            R.id.cab_confirm_selection -> (activity as MainActivity).sharePaths(getSelectedFileEntries().mapTo(ArrayList()) { it.path })
            R.id.cab_rename -> renameItem()
            R.id.cab_copy_to -> copyMoveTo(true)
            R.id.cab_move_to -> copyMoveTo(false)
            R.id.cab_delete -> RemoveSelected(this).invoke(true)
            // Hide and unhide run their CopyAllItems task on a new thread, not on the UI thread.
            R.id.cab_hide -> Thread(CopyAllItems(this, true)).start()
            R.id.cab_unhide -> Thread(CopyAllItems(this, false)).start()
            R.id.cab_compress -> compressSelection()
            R.id.cab_decompress -> DeleteSelected(this).invoke(true)
            R.id.cab_open_with -> openWith()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateViewHolder(R.layout.item_list_row, parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindView(item, true, true, ItemClickBinder(this, item)::bindItem)
        bindViewHolder(holder)
    }

    override fun getItemCount() = items.size

    /**
     * indexOfFirst gives -1 when no item has the key, and getItemWithKey turns that into null
     * through getOrNull.
     */
    override fun getItemKeyPosition(key: Int) = items.indexOfFirst { it.path.hashCode() == key }

    /**
     * Positions outside the list give null instead of throwing.
     */
    override fun getItemKey(position: Int) = items.getOrNull(position)?.path?.hashCode()

    fun getItemWithKey(key: Int): FileEntry? = items.getOrNull(getItemKeyPosition(key))

    /**
     * Keeps the list's order rather than the order of selection; a selected key whose item is no
     * longer listed matches nothing.
     */
    fun getSelectedFileEntries(): ArrayList<FileEntry> = items.filterTo(ArrayList()) { selectedKeys.contains(it.path.hashCode()) }

    /**
     * first() throws when nothing is selected; otherwise this is the topmost selected item in list
     * order.
     */
    fun getSelectedPath() = getSelectedFileEntries().first().path

    /** A folder shows how many items it holds, a file its size. */
    fun setupView(view: View, item: ListItem) {
        view.item_name.text = item.name
        view.item_details.text = if (item.isDirectory) {
            // A folder's count comes from childCount, which the listing filled in using the
            // hidden-items rule.
            activity.getString(R.string.items_count, item.childCount)
        } else {
            Formatter.formatShortFileSize(activity, item.size)
        }
    }

    private fun renameItem() {
        val oldPath = getSelectedPath()
        val field = EditText(activity)
        // The field starts with the current name, so the user edits it rather than typing it
        // again.
        field.setText(oldPath.getFilenameFromPath())
        AlertDialog.Builder(activity)
            .setTitle(R.string.rename)
            .setView(field)
            .setPositiveButton(R.string.ok) { _, _ ->
                val newPath = "${oldPath.getParentPath()}/${field.value}"
                // The new name stays in the same parent folder. RenameItem runs only when
                // renameFile reports success.
                activity.renameFile(oldPath, newPath) {
                    if (it) {
                        RenameItem(this, oldPath).invoke(newPath)
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun copyMoveTo(isCopy: Boolean) {
        val entries = getSelectedFileEntries()
        // The picker opens in the first entry's folder, which is also passed on as the source.
        val source = entries.first().path.getParentPath()
        FilePickerDialog(activity, source, false, showFAB = true) {
            AddFileAction(this, entries.first(), entries, isCopy, source).invoke(it)
        }
    }

    /** Copies or moves the entries through the root shell, then lists the folder again. */
    fun transferWithRoot(entries: ArrayList<FileEntry>, destination: String, isCopy: Boolean) {
        // Only paths reach the shell. Its callback reports a success count, which the reload here
        // does not use.
        RootShellHelper(activity).copyMoveFiles(entries.mapTo(ArrayList()) { it.path }, destination, isCopy) {
            ReloadUiAction(this).invoke()
        }
    }

    private fun compressSelection() {
        val paths = getSelectedFileEntries().map { it.path }
        CompressAsDialog(activity, paths.first()) { destination ->
            Thread {
                // Zipping and the following RefreshUiAction both run on this new thread, in that
                // order.
                compressPaths(paths, destination)
                RefreshUiAction(this).invoke()
            }.start()
        }
    }

    /** Zips the files and folders, each under its own name, into destination. */
    private fun compressPaths(paths: List<String>, destination: String) {
        // use closes the ZIP stream, which writes the archive's closing directory, even if an
        // entry fails.
        ZipOutputStream(FileOutputStream(destination)).use { zip ->
            paths.forEach { path ->
                val parent = File(path).parentFile
                // walk() visits the path itself first and then its content from the top down, so a
                // folder's entry comes before its files. Names are relative to the path's parent,
                // e.g. /sdcard/Docs/a.txt becomes Docs/a.txt, and the folder becomes Docs/.
                File(path).walk().forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(parent).path + if (file.isDirectory) "/" else ""))
                    // Folder entries carry no data, only the trailing slash that marks them.
                    if (file.isFile) {
                        file.inputStream().use { it.copyTo(zip) }
                    }
                    zip.closeEntry()
                }
            }
        }
    }

    /** Marks the entries whose targets exist to be overwritten, then extracts in the background. */
    fun decompressPaths(paths: List<String>, callback: (success: Boolean) -> Unit) {
        // LinkedHashMap keeps the conflicts in the order found, archive by archive.
        val conflicts = LinkedHashMap<String, Int>()
        try {
            // Each target is the entry name under the archive's own folder, e.g. /sdcard/x.zip
            // with entry d/a.txt gives /sdcard/d/a.txt. Folder entries are not checked.
            paths.forEach { path ->
                ZipFile(path).use { zipFile ->
                    zipFile.entries().asSequence().filter { !it.isDirectory }.map { "${path.getParentPath()}/${it.name}" }
                        .filter { File(it).exists() }.forEach { conflicts[it] = CONFLICT_OVERWRITE }
                }
            }
        } catch (e: IOException) {
            // An unreadable archive stops the whole check and reports false; SaveMapCallback is
            // then never reached.
            callback(false)
            return
        }
        SaveMapCallback(this, paths, callback).invoke(conflicts)
    }

    /** Extracts every archive next to itself, folders for the entries' paths; the callback gets the outcome. */
    fun extractPaths(paths: List<String>, conflicts: LinkedHashMap<String, Int>, callback: (success: Boolean) -> Unit) {
        // Once a helper calls onFailure, failed is set and the check after that entry stops all
        // extraction, so callback(true) is not reached.
        var failed = false
        val onFailure = { success: Boolean ->
            failed = true
            callback(success)
        }
        for (path in paths) {
            ZipFile(path).use { zipFile ->
                for (entry in zipFile.entries()) {
                    // The trailing slash is trimmed, so a folder entry d/ gives parent/d. File
                    // entries keep the same form as the keys of the conflict map.
                    val newPath = "${path.getParentPath()}/${entry.name.trimEnd('/')}"
                    val parent = File(newPath).parentFile
                    when {
                        // A folder entry only creates the folders; anything already inside them is
                        // kept.
                        entry.isDirectory -> File(newPath).mkdirs()
                        // A conflicting target is deleted first, and the helper receives whether
                        // the delete worked.
                        conflicts.containsKey(newPath) -> ExtractZipEntry(newPath, entry, zipFile, this, conflicts, onFailure).invoke(File(newPath).delete())
                        else -> ExtractZipEntryFallback(newPath, entry, zipFile, this, conflicts, onFailure).invoke(parent.isDirectory || parent.mkdirs())
                    }
                    if (failed) {
                        return
                    }
                }
            }
        }
        // Reached only when every entry of every archive was handled without a failure.
        callback(true)
    }

    fun extractEntry(newPath: String, entry: ZipEntry, zipFile: ZipFile) {
        // FileOutputStream replaces any file already at newPath, and both streams close even when
        // copying fails.
        zipFile.getInputStream(entry).use { input -> FileOutputStream(newPath).use { input.copyTo(it) } }
    }

    private fun openWith() {
        val types = arrayListOf(R.string.text, R.string.image, R.string.audio, R.string.video, R.string.other)
        // Each RadioItem's id is its position plus one, e.g. video gets 4 and other gets 5.
        val items = types.mapIndexedTo(ArrayList()) { index, title -> RadioItem(index + 1, activity.getString(title)) }
        RadioGroupDialog(activity, items) {
            RemoveByIndex(this).invoke(it)
        }
    }
}
