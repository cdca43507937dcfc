/*
 * Shows a dialog that lists one folder at a time, for choosing a folder or, with pickFile, a file;
 * the choice goes to callback and the dialog closes. showFolder sets currentPath and rebuilds
 * shownFiles, whose order matches the adapter's rows, so a clicked position maps straight to a
 * File. The OK listener is attached after show() so that it replaces the button's default closing.
 */
package com.file.manager.expert.dialogs

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.file.manager.expert.R
import com.file.manager.expert.utils.getConfig
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.extensions.humanizePath
import kotlinx.android.synthetic.main.dialog_file_picker.view.*
import java.io.File

/**
 * Walks folders from currentPath: ".." goes up, a folder opens. OK picks the folder shown, or with
 * pickFile a tap on a file picks it. showFAB would offer a new-folder button; none is offered.
 */
class FilePickerDialog(val activity: BaseSimpleActivity, var currentPath: String, val pickFile: Boolean, val showFAB: Boolean = false,
                       val callback: (pickedPath: String) -> Unit) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_file_picker, null)
    private var shownFiles = listOf<File>()
    private val dialog = AlertDialog.Builder(activity)
        .setView(view)
        .setPositiveButton(R.string.ok, null)
        .setNegativeButton(R.string.cancel, null)
        .create()

    init {
        view.file_picker_list.setOnItemClickListener { _, _, position, _ -> fileClicked(shownFiles[position]) }
        showFolder(currentPath)
        dialog.show()
        // Replacing the listener after show() stops the automatic close, so with pickFile the OK
        // button leaves the dialog open and only a tap on a file picks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (!pickFile) {
                callback(currentPath)
                dialog.dismiss()
            }
        }
    }

    private fun showFolder(path: String) {
        currentPath = path
        view.file_picker_path.text = activity.humanizePath(path)
        val showHidden = activity.getConfig().shouldShowHidden
        // The parent is null at the file system root, so no ".." row appears there.
        val parent = File(path).parentFile
        // listFiles gives null for an unreadable folder, which becomes an empty list. Without
        // pickFile only folders are listed, ordered by lower-cased name.
        val files = File(path).listFiles()?.filter { (pickFile || it.isDirectory) && (showHidden || !it.isHidden) }
            ?.sortedBy { it.name.lowercase() }.orEmpty()
        shownFiles = listOfNotNull(parent) + files
        // The first row is recognised by equality with the parent File and labelled "..".
        view.file_picker_list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, shownFiles.map { if (it == parent) ".." else it.name })
    }

    private fun fileClicked(file: File) {
        if (file.isDirectory) {
            showFolder(file.absolutePath)
        } else {
            callback(file.absolutePath)
            dialog.dismiss()
        }
    }
}
