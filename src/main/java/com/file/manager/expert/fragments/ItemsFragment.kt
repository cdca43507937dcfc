/*
 * Shows one folder at a time. openPath normalises the path, updates the breadcrumbs and lists the
 * folder through java.io.File, or through RootShellHelper for root-only paths when root is
 * available. addItems sorts by the folder's flags and stores the full list. showItems filters that
 * list by the search text and builds a new FileTaskManager from the result each time. The
 * pick-mode flags set by the activity decide what a tap on a file does, and deleting splits the
 * items between the root shell and direct deletion the same way.
 */
package com.file.manager.expert.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.file.manager.expert.R
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.config.Config
import com.file.manager.expert.favorite.FileTaskManager
import com.file.manager.expert.favorite.ListItem
import com.file.manager.expert.size.RootShellHelper
import com.file.manager.expert.utils.getConfig
import com.file.manager.expert.utils.isPathOnRoot
import com.file.manager.expert.utils.tryOpenPathIntent
import com.yong.tools.models.FileEntry
import kotlinx.android.synthetic.main.items_fragment.view.*
import java.io.File

/**
 * The file list: breadcrumbs of the shown folder and its items. Paths outside the storage are
 * listed through the root shell when root is available.
 */
class ItemsFragment : Fragment() {
    /**
     * mView is set in onCreateView; openPath and showItems read it, so calling them before the
     * view exists throws.
     */
    lateinit var mView: View
    var currentPath = ""
    private var isGetContent = false
    private var isRingtonePicker = false
    var isPickMultiple = false
        private set
    /**
     * The unfiltered listing; a new search text filters it without listing the folder again.
     */
    private var storedItems = ArrayList<ListItem>()
    private var searchText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.items_fragment, container, false)
        mView.breadcrumbs.listener = { openPath(it) }
        return mView
    }

    fun setGetContentIntent(getContentIntent: Boolean) {
        isGetContent = getContentIntent
    }

    fun setGetRingtonePicker(getRingtonePicker: Boolean) {
        isRingtonePicker = getRingtonePicker
    }

    fun setPickMultipleIntent(pickMultipleIntent: Boolean) {
        isPickMultiple = pickMultipleIntent
    }

    /** Every open lists the folder anew, so forceRefresh changes nothing. */
    fun openPath(path: String, forceRefresh: Boolean = false) {
        // Trailing slashes are dropped and an empty result becomes the root, e.g. "/sdcard/" gives
        // "/sdcard" and "/" gives "/".
        currentPath = path.trimEnd('/').ifEmpty { "/" }
        mView.breadcrumbs.setBreadcrumb(currentPath)
        val context = requireContext()
        if (context.getConfig().isRootAvailable && context.isPathOnRoot(currentPath)) {
            // The root listing arrives through a callback, and its items are then sorted and shown
            // the same way as a direct listing.
            RootShellHelper(context).getFiles(currentPath) { _, items -> addItems(items) }
        } else {
            addItems(getItems(currentPath))
        }
    }

    private fun getItems(path: String): ArrayList<ListItem> {
        val config = requireContext().getConfig()
        val showHidden = config.shouldShowHidden
        // A folder's size needs a walk over every file beneath it, so it is computed only when the
        // folder sorts by size; otherwise folders get size 0.
        val bySize = config.getFolderFlags(path) and Config.SORT_BY_SIZE != 0
        // listFiles gives null for an unreadable folder, which yields an empty list.
        val files = File(path).listFiles()?.filter { showHidden || !it.isHidden } ?: return ArrayList()
        return files.mapTo(ArrayList()) {
            // Children are counted with the same hidden-items rule. listFiles gives null for a
            // file, so files count 0.
            val children = it.listFiles()?.count { child -> showHidden || !child.isHidden } ?: 0
            // For example, a folder holding files of 10 and 20 bytes gets 30 when sorting by size,
            // and 0 otherwise.
            val size = if (!it.isDirectory) it.length() else if (bySize) it.walk().sumOf { file -> if (file.isFile) file.length() else 0L } else 0L
            ListItem(it.absolutePath, it.name, it.isDirectory, children, size, it.lastModified(), false)
        }
    }

    /** Folders first; within each, the folder's sort flags give the order. */
    private fun sortItems(path: String, items: ArrayList<ListItem>) {
        val flags = requireContext().getConfig().getFolderFlags(path)
        // Size wins over date when both bits are set, which matches SortDialog's preselection.
        val comparator: Comparator<ListItem> = when {
            flags and Config.SORT_BY_SIZE != 0 -> compareBy { it.size }
            flags and Config.SORT_BY_DATE_MODIFIED != 0 -> compareBy { it.modified }
            else -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
        }
        // false sorts before true, so folders come first in either order; descending reverses only
        // the second key.
        items.sortWith(compareBy<ListItem> { !it.isDirectory }.then(if (flags and Config.SORT_DESCENDING != 0) comparator.reversed() else comparator))
    }

    private fun addItems(items: ArrayList<ListItem>) {
        sortItems(currentPath, items)
        storedItems = items
        showItems()
    }

    private fun showItems() {
        // The match ignores case, and an empty search text matches every name.
        val shownItems = storedItems.filterTo(ArrayList()) { it.name.contains(searchText, true) }
        mView.items_list.adapter = FileTaskManager(activity as MainActivity, shownItems, this, mView.items_list) { itemClicked(it as ListItem) }
    }

    private fun itemClicked(item: ListItem) {
        val activity = activity as MainActivity
        // Folders always open in place. For files, the ringtone picker comes before get-content,
        // then a normal open.
        when {
            item.isDirectory -> openPath(item.path)
            isRingtonePicker -> activity.setRingtoneResult(item.path)
            isGetContent -> activity.openPathInSystem(item.path)
            else -> activity.tryOpenPathIntent(item.path, false)
        }
    }

    fun searchQueryChanged(text: String) {
        searchText = text
        showItems()
    }

    fun refreshItems() {
        openPath(currentPath, true)
    }

    /** Deletes the items' files, folders with their content, then lists the folder again. */
    fun removeItems(items: ArrayList<ListItem>) {
        val context = requireContext()
        // The root test runs per item, and partition keeps the given order in both lists.
        val (rootItems, storageItems) = items.partition { context.getConfig().isRootAvailable && context.isPathOnRoot(it.path) }
        if (rootItems.isNotEmpty()) {
            RootShellHelper(context).deleteFiles(ArrayList<FileEntry>(rootItems))
        }
        // deleteRecursively removes a folder with its content; its Boolean result is not checked
        // here.
        storageItems.forEach { File(it.path).deleteRecursively() }
        refreshItems()
    }
}
