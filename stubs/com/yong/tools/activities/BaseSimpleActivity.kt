// Stand-in for the com.yong.tools toolkit's base activity (no registry serves that toolkit): it asks
// for the storage permission and copies or moves files and folders on this device's file system.
package com.yong.tools.activities

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.yong.tools.extensions.getMimeType
import com.yong.tools.helpers.getPermissionString
import com.yong.tools.models.FileEntry
import java.io.File

open class BaseSimpleActivity : AppCompatActivity() {
    private var actionOnPermission: ((granted: Boolean) -> Unit)? = null

    fun handlePermission(permissionId: Int, callback: (granted: Boolean) -> Unit) {
        val permission = getPermissionString(permissionId)
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            actionOnPermission = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), GENERIC_PERM_HANDLER)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GENERIC_PERM_HANDLER) {
            actionOnPermission?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            actionOnPermission = null
        }
    }

    /** Copies or moves each entry into destination, folders with their content, then calls back. */
    fun copyMoveFiles(fileEntries: ArrayList<FileEntry>, source: String, destination: String, isCopyOperation: Boolean,
                      copyPhotoVideoOnly: Boolean, copyHidden: Boolean, callback: (destinationPath: String) -> Unit) {
        fileEntries.forEach {
            val file = File(it.path)
            val target = File(destination, file.name)
            if (isCopyOperation || !file.renameTo(target)) {
                // a move that can't rename copies everything, hidden items too, before deleting the source
                copyEntry(file, target, copyPhotoVideoOnly, copyHidden || !isCopyOperation)
                if (!isCopyOperation) {
                    file.deleteRecursively()
                }
            }
        }
        callback(destination)
    }

    private fun copyEntry(file: File, target: File, copyPhotoVideoOnly: Boolean, copyHidden: Boolean) {
        if (file.isDirectory) {
            target.mkdirs()
            file.listFiles()?.filter { copyHidden || !it.isHidden }?.forEach {
                copyEntry(it, File(target, it.name), copyPhotoVideoOnly, copyHidden)
            }
        } else if (!copyPhotoVideoOnly || file.path.getMimeType().run { startsWith("image") || startsWith("video") }) {
            file.copyTo(target, true)
        }
    }

    companion object {
        const val GENERIC_PERM_HANDLER = 100
    }
}
