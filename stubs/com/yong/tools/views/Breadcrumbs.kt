// Stand-in for the com.yong.tools toolkit's breadcrumbs (no registry serves that toolkit): one crumb
// for the storage root and one for each folder below it; a tap on a crumb reports its path.
package com.yong.tools.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.yong.tools.extensions.getInternalStoragePath
import com.yong.tools.models.FileEntry

class Breadcrumbs(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var listener: ((path: String) -> Unit)? = null

    val lastItem: FileEntry
        get() = getChildAt(childCount - 1).tag as FileEntry

    fun setBreadcrumb(fullPath: String) {
        removeAllViews()
        val basePath = context.getInternalStoragePath().takeIf { fullPath.startsWith(it) } ?: "/"
        addBreadcrumb(basePath, basePath)
        var path = basePath.trimEnd('/')
        fullPath.removePrefix(basePath).split('/').filter { it.isNotEmpty() }.forEach {
            path += "/$it"
            addBreadcrumb(path, it)
        }
    }

    private fun addBreadcrumb(path: String, name: String) {
        addView(TextView(context).apply {
            text = if (childCount == 0) name else " / $name"
            tag = FileEntry(path, name, true, 0, 0, 0)
            setOnClickListener { listener?.invoke(path) }
        })
    }

    fun removeBreadcrumb() {
        removeViewAt(childCount - 1)
    }
}
