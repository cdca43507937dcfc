// Stand-in for the com.yong.tools toolkit's Context extensions (no registry serves that toolkit):
// storage paths, settings, content URIs and MIME types on this device.
package com.yong.tools.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.yong.tools.helpers.BaseConfig
import java.io.File

val Context.baseConfig: BaseConfig get() = BaseConfig(applicationContext)

fun Context.appLaunched(appId: String) {
    baseConfig.appRunCount++
}

fun Context.getInternalStoragePath() = baseConfig.internalStoragePath

fun Context.isPathOnSD(path: String) = baseConfig.sdCardPath.isNotEmpty() && path.startsWith(baseConfig.sdCardPath)

fun Context.isPathOnOTG(path: String) = baseConfig.OTGPath.isNotEmpty() && path.startsWith(baseConfig.OTGPath)

fun Context.getDoesFilePathExist(path: String) = File(path).exists()

/** The path as a user reads it: internal storage shows as "Internal". */
fun Context.humanizePath(path: String): String {
    val basePath = getInternalStoragePath()
    return if (path.startsWith(basePath)) "Internal" + path.removePrefix(basePath) else path
}

/** A content URI of the app's FileProvider, whose authority is "<applicationId>.provider". */
fun Context.getFilePublicUri(file: File, applicationId: String): Uri =
    FileProvider.getUriForFile(this, "$applicationId.provider", file)

fun Context.getMimeType(uri: Uri) = contentResolver.getType(uri) ?: uri.path.orEmpty().getMimeType()

/** The file path behind a "file" URI, or the "_data" column of a content URI; null when none is known. */
fun Context.getRealPathFromURI(uri: Uri): String? {
    if (uri.scheme == "file") {
        return uri.path
    }
    return contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex("_data")
        if (index != -1 && cursor.moveToFirst()) cursor.getString(index) else null
    }
}

/** True when an `su` binary lies on this device's search path. */
fun isRootAvailable() = System.getenv("PATH").orEmpty().split(':').any { it.isNotEmpty() && File(it, "su").exists() }
