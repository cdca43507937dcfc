// Stand-in for the com.yong.tools toolkit's path extensions (no registry serves that toolkit).
package com.yong.tools.extensions

import android.webkit.MimeTypeMap

fun String.getFilenameFromPath() = substring(lastIndexOf('/') + 1)

fun String.getParentPath() = removeSuffix("/" + getFilenameFromPath())

/** The MIME type of the path's extension, or "" when none is known. */
fun String.getMimeType() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substringAfterLast('.', "").lowercase()) ?: ""
