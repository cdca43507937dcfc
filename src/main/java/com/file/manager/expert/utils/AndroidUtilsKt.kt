/*
 * Gathers Android extension helpers for a file manager: opening, sharing and hiding files by path,
 * converting between dp, sp and pixels, toasts, soft keyboard control, network checks, screen
 * size, screenshots and orientation. Opening a file starts at tryOpenPathIntent, which opens APK
 * files itself and passes every other path to openPath. openPath turns a numeric type into a MIME
 * pattern and hands off to the tools library's openPathIntent. Both network checks read the
 * private getNetworkInfo and return false when it yields null. The helpers keep no state between
 * calls, and getConfig builds a fresh Config on every call.
 */
@file:JvmName("AndroidUtilsKt")

package com.file.manager.expert.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.FileProvider

import com.file.manager.expert.R
import com.file.manager.expert.config.Config
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.extensions.getFilenameFromPath
import com.yong.tools.extensions.getMimeType
import com.yong.tools.extensions.getParentPath
import com.yong.tools.extensions.isPathOnOTG
import com.yong.tools.extensions.isPathOnSD
import com.yong.tools.extensions.openPathIntent
import com.yong.tools.extensions.renameFile
import com.yong.tools.extensions.setAsIntent
import com.yong.tools.extensions.sharePathsIntent
import com.yong.tools.extensions.toast
import com.yong.tools.helpers.isNougatPlus

import java.io.File
import java.util.ArrayList

/**
 * Every access builds a new Config from the application context.
 */
fun Context.getConfig(): Config = Config.newInstance(applicationContext)
/**
 * When forceChooser is false and the path ends with ".apk" in any letter case (for example
 * "App.APK"), an ACTION_VIEW intent is built here. On Nougat and later it uses a FileProvider
 * content URI under "com.file.manager.expert.provider"; earlier versions use a file URI. All other
 * paths, and APKs when forceChooser is true, go to openPath with the given type.
 */
fun Activity.tryOpenPathIntent(path: String, forceChooser: Boolean, type: Int = 0) {
    if (!forceChooser && path.endsWith(".apk", true)) {
        var uri = if (isNougatPlus()) {
            FileProvider.getUriForFile(this, "com.file.manager.expert.provider", File(path))
        } else {
            Uri.fromFile(File(path))
        }

        val openIntent = Intent()
        openIntent.action = Intent.ACTION_VIEW
        openIntent.setDataAndType(uri, getMimeType(uri))
        // Lets the receiving app read the content URI built above.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // A null result means no installed app handles the intent, so a toast is shown and
        // startActivity is not called.
        if (openIntent.resolveActivity(packageManager) != null) {
            startActivity(openIntent)
        } else {
            toast(R.string.no_app_found)
        }
    } else {
        this.openPath(path, forceChooser, type)
    }
}

fun Activity.isPortrait() = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT


fun Activity.isLandscape() = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE


fun Activity.setFullScreen() {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

fun Activity.setLandscape() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

fun Activity.setPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * Works like toast, but places the message at the screen centre with zero offsets.
 */
fun Context.centerToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(this, resId, duration)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

/**
 * If nothing has focus, a new View is created, made focusable and asked for focus, and the
 * keyboard is shown for that view with SHOW_FORCED.
 */
fun Activity.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
        this.showSoftInput(currentFocus ?: View(this@showKeyboard).also {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }, InputMethodManager.SHOW_FORCED)
    }
}

fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
        // Uses the window token of the focused view, or of a newly created View when nothing has
        // focus.
        this.hideSoftInputFromWindow((currentFocus ?: View(this@hideKeyboard)).windowToken, 0)
    }
}

// Returns null when there is no active network
@SuppressLint("MissingPermission")
private fun Context.getNetworkInfo(): NetworkInfo? {
    return (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
}

/**
 * True only when the path lies outside the internal storage, the SD card and OTG storage.
 */
fun Context.isPathOnRoot(path: String) = !(path.startsWith(getConfig().internalStoragePath) ||
        isPathOnSD(path) ||
        isPathOnOTG(path))

/**
 * Adding 0.5 before toInt, which truncates, rounds positive results to the nearest pixel: 10dp at
 * density 2.75 gives 27.5 + 0.5 = 28.
 */
fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.getDisplayMetrics().density
    return (dpValue * scale + 0.5f).toInt()
}


/**
 * The inverse of dp2px with the same rounding: 28px at density 2.75 gives 10.18 + 0.5, which
 * truncates to 10.
 */
fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.getDisplayMetrics().density
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * Uses scaledDensity, which includes the user's font size setting: 14sp at scaledDensity 3.0 gives
 * 42.5, which truncates to 42.
 */
fun Context.sp2px(spValue: Float): Int {
    val fontScale = resources.getDisplayMetrics().scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

fun Context.px2sp(pxValue: Float): Int {
    val fontScale = resources.getDisplayMetrics().scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * True only when an active network exists, is available and is of the mobile type.
 */
fun Context.isMobileData() = getNetworkInfo()?.run { isAvailable && type == ConnectivityManager.TYPE_MOBILE } ?: false

fun Context.isConnected() = getNetworkInfo()?.isConnected ?: false

/**
 * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
 */
fun Context.openWirelessSettings() = startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))


fun Activity.setAs(path: String) {
    setAsIntent(path, "com.file.manager.expert")
}

fun Activity.sharePaths(paths: ArrayList<String>) {
    sharePathsIntent(paths, "com.file.manager.expert")
}

fun Activity.openPath(path: String, forceChooser: Boolean, type: Int = 0) {
    openPathIntent(path, forceChooser, "com.file.manager.expert", getMimeType(type))
}

private fun getMimeType(type: Int): String {
    return when (type) {
        0 -> ""
        1 -> "text/*"
        2 -> "image/*"
        3 -> "audio/*"
        4 -> "video/*"
        else -> "*/*"
    }
}

/**
 * A hidden item is one whose name starts with a dot. If the item is already in the requested
 * state, the callback gets the unchanged path and nothing is renamed. Hiding removes every leading
 * dot and then adds one, so "notes.txt" becomes ".notes.txt". Unhiding drops only the first
 * character, so "..a" becomes ".a".
 */
fun BaseSimpleActivity.toggleItemVisibility(oldPath: String, hide: Boolean, callback: ((newPath: String) -> Unit)? = null) {
    val basePath = oldPath.getParentPath()
    val name = oldPath.getFilenameFromPath()
    if ((hide && name.startsWith('.')) || !hide && !name.startsWith('.')) {
        callback?.invoke(oldPath)
        return
    }

    val newName = if (hide) ".${name.trimStart('.')}" else name.substring(1, name.length)

    val newPath = "$basePath/$newName"
    // When the rebuilt path equals the old one, neither the rename nor the callback happens.
    // Otherwise the callback gets the new path after renameFile completes.
    if (oldPath != newPath) {
        renameFile(oldPath, newPath) {
            callback?.invoke(newPath)
        }
    }
}

/**
 * On API 17 and later, getRealSize reports the full display, including areas taken by system bars.
 * Older versions use getSize. The display metrics width is the fallback.
 */
fun Context.getScreenWidth(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (windowManager != null) {
        val display = windowManager.defaultDisplay
        //获得真实宽高
        val outPoint = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 可能有虚拟按键的情况
            display.getRealSize(outPoint)
        } else {
            display.getSize(outPoint)
        }
        outPoint.x
    } else {
        resources.getDisplayMetrics().widthPixels
    }
}

/**
 * Same approach as getScreenWidth, but returns the vertical size.
 */
fun Context.getScreenHeight(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (windowManager != null) {
        val display = windowManager.defaultDisplay
        //获得真实宽高
        val outPoint = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 可能有虚拟按键的情况
            display.getRealSize(outPoint)
        } else {
            display.getSize(outPoint)
        }
        outPoint.y
    } else {
        resources.getDisplayMetrics().heightPixels
    }
}

/**
 * Captures the decor view of the activity argument, not the receiver, and crops it to the display
 * metrics size. Without the status bar, the crop starts below it: a height of 2000 with a 60-pixel
 * bar starts at y = 60 and is 1940 tall. The drawing cache is destroyed once the crop is made.
 */
fun Activity.screenShot(activity: Activity, containStatusBar: Boolean = true): Bitmap {
    // 获取屏幕
    val dView = activity.window.decorView
    dView.isDrawingCacheEnabled = true
    dView.buildDrawingCache()
    val bmp = dView.drawingCache
    // 获取屏幕尺寸
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    var newBMP: Bitmap
    if (!containStatusBar) {
        val resources = activity.resources
        val statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        // 获取去掉状态栏高度
        newBMP = Bitmap.createBitmap(bmp, 0, statusBarHeight, metrics.widthPixels, metrics.heightPixels - statusBarHeight)
    } else {
        newBMP = Bitmap.createBitmap(bmp, 0, 0, metrics.widthPixels, metrics.heightPixels)
    }

    dView.destroyDrawingCache()
    return newBMP
}

/**
 * An ACTION_MAIN intent with CATEGORY_HOME brings up the home screen.
 */
fun Context.startHomeActivity() {
    val home = Intent(Intent.ACTION_MAIN)
    home.addCategory(Intent.CATEGORY_HOME)
    startActivity(home)
}
