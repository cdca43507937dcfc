/*
 * Shows the sort choice for one folder, with the radio buttons preselected from the folder's
 * stored flags. On OK it writes new flags to Config and calls callback so the caller can sort
 * again; Cancel writes nothing.
 */
package com.file.manager.expert.dialogs

import androidx.appcompat.app.AlertDialog
import com.file.manager.expert.R
import com.file.manager.expert.config.Config
import com.file.manager.expert.utils.getConfig
import com.yong.tools.activities.BaseSimpleActivity
import kotlinx.android.synthetic.main.dialog_sort.view.*

/** Sets the folder's sort flags: name, date modified or size, ascending or descending. */
class SortDialog(val activity: BaseSimpleActivity, val path: String, val callback: () -> Unit) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_sort, null)
    private val config = activity.getConfig()

    init {
        val flags = config.getFolderFlags(path)
        // Size is tested before date, so flags holding both bits preselect size. ItemsFragment's
        // sortItems uses the same priority.
        view.sorting_dialog_radio_sorting.check(when {
            flags and Config.SORT_BY_SIZE != 0 -> R.id.sorting_dialog_radio_size
            flags and Config.SORT_BY_DATE_MODIFIED != 0 -> R.id.sorting_dialog_radio_last_modified
            else -> R.id.sorting_dialog_radio_name
        })
        view.sorting_dialog_radio_order.check(if (flags and Config.SORT_DESCENDING != 0) R.id.sorting_dialog_radio_descending else R.id.sorting_dialog_radio_ascending)

        AlertDialog.Builder(activity)
            .setTitle(R.string.sort_by)
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ -> dialogConfirmed() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun dialogConfirmed() {
        // The flags are rebuilt from the two radio groups alone, so any other bits stored for the
        // folder are dropped. For example, date modified with descending saves 2 or 1024 = 1026.
        var flags = when (view.sorting_dialog_radio_sorting.checkedRadioButtonId) {
            R.id.sorting_dialog_radio_size -> Config.SORT_BY_SIZE
            R.id.sorting_dialog_radio_last_modified -> Config.SORT_BY_DATE_MODIFIED
            else -> Config.SORT_BY_NAME
        }
        if (view.sorting_dialog_radio_order.checkedRadioButtonId == R.id.sorting_dialog_radio_descending) {
            flags = flags or Config.SORT_DESCENDING
        }
        config.setFolderFlags(path, flags)
        callback()
    }
}
