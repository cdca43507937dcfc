// Stand-in for the com.yong.tools toolkit's settings base (no registry serves that toolkit): the
// values its extensions read, kept in SharedPreferences.
package com.yong.tools.helpers

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment

open class BaseConfig(val context: Context) {
    protected val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    val internalStoragePath: String
        get() = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    var sdCardPath: String
        get() = prefs.getString(SD_CARD_PATH, "")!!
        set(sdCardPath) = prefs.edit().putString(SD_CARD_PATH, sdCardPath).apply()

    var OTGPath: String
        get() = prefs.getString(OTG_PATH, "")!!
        set(OTGPath) = prefs.edit().putString(OTG_PATH, OTGPath).apply()

    var appRunCount: Int
        get() = prefs.getInt(APP_RUN_COUNT, 0)
        set(appRunCount) = prefs.edit().putInt(APP_RUN_COUNT, appRunCount).apply()

    var isAppPasswordProtectionOn: Boolean
        get() = prefs.getBoolean(APP_PASSWORD_PROTECTION, false)
        set(isAppPasswordProtectionOn) = prefs.edit().putBoolean(APP_PASSWORD_PROTECTION, isAppPasswordProtectionOn).apply()

    var appPasswordHash: String
        get() = prefs.getString(APP_PASSWORD_HASH, "")!!
        set(appPasswordHash) = prefs.edit().putString(APP_PASSWORD_HASH, appPasswordHash).apply()

    var isHiddenPasswordProtectionOn: Boolean
        get() = prefs.getBoolean(HIDDEN_PASSWORD_PROTECTION, false)
        set(isHiddenPasswordProtectionOn) = prefs.edit().putBoolean(HIDDEN_PASSWORD_PROTECTION, isHiddenPasswordProtectionOn).apply()

    var hiddenPasswordHash: String
        get() = prefs.getString(HIDDEN_PASSWORD_HASH, "")!!
        set(hiddenPasswordHash) = prefs.edit().putString(HIDDEN_PASSWORD_HASH, hiddenPasswordHash).apply()

    companion object {
        private const val SD_CARD_PATH = "sd_card_path"
        private const val OTG_PATH = "otg_path"
        private const val APP_RUN_COUNT = "app_run_count"
        private const val APP_PASSWORD_PROTECTION = "app_password_protection"
        private const val APP_PASSWORD_HASH = "app_password_hash"
        private const val HIDDEN_PASSWORD_PROTECTION = "password_protection"
        private const val HIDDEN_PASSWORD_HASH = "password_hash"
    }
}
