// Stand-in for the com.yong.tools toolkit's choice dialog (no registry serves that toolkit): one
// radio button a choice; picking one hands its value to the callback and closes the dialog.
package com.yong.tools.dialogs

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.yong.tools.models.RadioItem

class RadioGroupDialog(activity: Activity, items: ArrayList<RadioItem>, checkedItemId: Int = -1, titleId: Int = 0,
                       callback: (newValue: Any) -> Unit) {
    private lateinit var dialog: AlertDialog

    init {
        val radioGroup = RadioGroup(activity)
        items.forEach { item ->
            radioGroup.addView(RadioButton(activity).apply {
                text = item.title
                isChecked = item.id == checkedItemId
                setOnClickListener {
                    callback(item.value)
                    dialog.dismiss()
                }
            })
        }
        val builder = AlertDialog.Builder(activity).setView(radioGroup)
        if (titleId != 0) {
            builder.setTitle(titleId)
        }
        dialog = builder.show()
    }
}
