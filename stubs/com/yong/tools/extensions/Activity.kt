// Stand-in for the com.yong.tools toolkit's Activity extensions (no registry serves that toolkit):
// password gates, dialogs, renames and the intents that open, share or set files.
package com.yong.tools.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.yong.tools.helpers.passwordHash
import java.io.File

/** Asks for the app password when its protection is on; the callback tells whether it was right. */
fun Activity.handleAppPasswordProtection(callback: (success: Boolean) -> Unit) {
    if (baseConfig.isAppPasswordProtectionOn) {
        askPassword(baseConfig.appPasswordHash, callback)
    } else {
        callback(true)
    }
}

/** Runs the callback when the hidden-items protection is off or its password is given. */
fun Activity.handleHiddenFolderPasswordProtection(callback: () -> Unit) {
    if (baseConfig.isHiddenPasswordProtectionOn) {
        askPassword(baseConfig.hiddenPasswordHash) {
            if (it) {
                callback()
            }
        }
    } else {
        callback()
    }
}

private fun Activity.askPassword(hash: String, callback: (success: Boolean) -> Unit) {
    val field = EditText(this)
    field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    AlertDialog.Builder(this)
        .setView(field)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> callback(field.value.passwordHash() == hash) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
        .show()
}

fun Activity.showDialog(view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) {
    dialog.setView(view)
    if (titleId != 0) {
        dialog.setTitle(titleId)
    }
    dialog.show()
    callback?.invoke()
}

fun Activity.renameFile(oldPath: String, newPath: String, callback: ((success: Boolean) -> Unit)? = null) {
    callback?.invoke(File(oldPath).renameTo(File(newPath)))
}

fun Activity.openPathIntent(path: String, forceChooser: Boolean, applicationId: String, forceMimeType: String = "") {
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(getFilePublicUri(File(path), applicationId), forceMimeType.ifEmpty { path.getMimeType() }.ifEmpty { "*/*" })
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        startActivity(if (forceChooser) Intent.createChooser(intent, null) else intent)
    } catch (e: ActivityNotFoundException) {
        toast("No app found")
    }
}

fun Activity.setAsIntent(path: String, applicationId: String) {
    val intent = Intent(Intent.ACTION_ATTACH_DATA)
        .setDataAndType(getFilePublicUri(File(path), applicationId), path.getMimeType())
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, null))
}

fun Activity.sharePathsIntent(paths: ArrayList<String>, applicationId: String) {
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        .setType(paths.getCommonMimeType())
        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(paths.map { getFilePublicUri(File(it), applicationId) }))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, null))
}
