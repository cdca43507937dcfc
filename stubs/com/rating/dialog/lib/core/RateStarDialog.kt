// Stand-in for the rating-dialog library's RateStarDialog (no registry serves it): keeps the
// application; it asks for no rating.
package com.rating.dialog.lib.core

import android.app.Application

object RateStarDialog {
    var app: Application? = null
        private set

    fun init(app: Application) {
        this.app = app
    }
}
