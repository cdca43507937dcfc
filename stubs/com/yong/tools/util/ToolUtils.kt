// Stand-in for the com.yong.tools toolkit's set-up (no registry serves that toolkit): keeps the
// application for the toolkit.
package com.yong.tools.util

import android.app.Application

object ToolUtils {
    lateinit var app: Application
        private set

    fun init(app: Application) {
        this.app = app
    }
}
