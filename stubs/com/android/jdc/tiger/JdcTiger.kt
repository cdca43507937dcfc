// Stand-in for the JdcTiger ad and notification service (not rebuilt): keeps its configuration and
// the application; it posts no notification.
package com.android.jdc.tiger

import android.app.Application
import android.content.Context

object JdcTiger {
    class Config(val appName: String, val notificationText: String, val notificationIcon: Int, val notificationTitle: String,
                 val largeIcon: Int, val launchActivity: Class<*>, val appKey: String)

    var config: Config? = null
        private set
    var app: Application? = null
        private set

    fun attach(base: Context?, config: Config) {
        this.config = config
    }

    fun init(app: Application) {
        this.app = app
    }
}
