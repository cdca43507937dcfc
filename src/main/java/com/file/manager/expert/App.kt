/*
 * Sets up several libraries when the process starts, exposes the running instance through a
 * companion property, and adds ImageView, Bitmap and File helpers. Android calls attachBaseContext
 * before onCreate, so JdcTiger.attach always runs before JdcTiger.init. The three Glide loaders
 * each build their options through getOptions and differ only in the transform they add. These
 * helpers are members of App, so callers need an App in scope to use them.
 */
package com.file.manager.expert

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.multidex.MultiDexApplication
import com.android.jdc.tiger.JdcTiger
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.file.manager.expert.activities.SplashActivity
import com.rating.dialog.lib.core.RateStarDialog
import com.yong.tools.util.ToolUtils
import java.io.File

@Suppress("NestedLambdaShadowedImplicitParameter")
class App : MultiDexApplication() {
  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)
    JdcTiger.attach(
        base,
        JdcTiger.Config(
            "File Manager Expert",
            "Click to ${"File Manager Expert"}",
            R.mipmap.ic_launcher,
            "File Manager Expert",
            R.mipmap.ic_launcher,
            SplashActivity::class.java,
            "YOUR_APP_KEY"
        )
    )
  }

  override fun onCreate() {
    super.onCreate()
    // The instance is stored before the init calls, so anything they trigger can already read
    // App.app; reading it before this line throws UninitializedPropertyAccessException.
    app = this@App
    ToolUtils.init(this)
    RateStarDialog.init(this@App)
    JdcTiger.init(this)
  }

  companion object {
    lateinit var app: App
      /**
       * Only App assigns the instance, and it does so once, in onCreate.
       */
      private set
  }

  fun ImageView.loadImage(
    context: Context,
    path: String,
    placeholder: Int = R.mipmap.ic_launcher,
    useCache: Boolean = false
  ) {
    val options = this.getOptions(placeholder, useCache)

    Glide.with(context)
        .load(path)
        .apply(options)
        .into(this)
  }

  fun Bitmap.scale(
    newWidth: Int,
    newHeight: Int,
    recycle: Boolean = false
  ): Bitmap {
    // Passing true turns on filtering, which gives smoother output when the size changes.
    val bmp = Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
    // Once recycled, the receiver must not be drawn or read again. At its own size the receiver
    // itself may come back, and is then kept.
    if (recycle && !isRecycled && bmp !== this) {
      this.recycle()
    }
    return bmp
  }

  fun File.getBitmap(): Bitmap? {
    // decodeFile returns null for a missing or undecodable file.
    return BitmapFactory.decodeFile(absolutePath)
  }

  fun ImageView.loadCircleImage(
    context: Context,
    path: String,
    placeholder: Int = R.mipmap.ic_launcher,
    useCache: Boolean = false
  ) {
    val options = getOptions(placeholder, useCache)
    options.circleCrop()

    Glide.with(context)
        .load(path)
        .apply(options)
        .into(this)
  }

  fun ImageView.loadRoundCornerImage(
    context: Context,
    path: String,
    roundingRadius: Int = 20,
    placeholder: Int = R.mipmap.ic_launcher,
    useCache: Boolean = false
  ) {
    val options: RequestOptions = getOptions(placeholder, useCache)

    Glide.with(
        context
    )
        .load(path)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(roundingRadius)))
        .apply(options)
        .into(this)
  }

  fun ImageView.loadClear(context: Context) {
    // Cancels any pending request for this view and frees what Glide holds for it, so a recycled
    // view does not show an old image.
    Glide.with(context).clear(this)
  }

  fun ImageView.loadImageByProportion(
    widthProportion: Float,
    heightProportion: Float
  ) {
    adjustViewBounds = true
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var width: Int

    if (wm == null) {
      width = context.resources.displayMetrics.widthPixels - marginLeft - marginRight
    } else {
      val point = Point()
      when {
        // From API 17 on, getRealSize gives the full display size including system bars, while
        // getSize leaves out areas such as the navigation bar.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> wm.defaultDisplay.getRealSize(
            point
        )
        else -> wm.defaultDisplay.getSize(point)
      }
      // The available width is the display width minus this view's own horizontal margins.
      width = point.x - marginLeft - marginRight
    }

    var lp = layoutParams
    // For example, a 1080 px display with no margins and widthProportion 0.5 gives 540; with
    // heightProportion 0.75, maxHeight becomes 405.
    val scaledWidth = width * widthProportion
    lp.width = scaledWidth.toInt()
    width = lp.width
    // With adjustViewBounds on, a wrap-content height follows the image's aspect ratio, capped by
    // maxHeight below.
    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT


    layoutParams = lp

    maxWidth = width
    maxHeight = (scaledWidth * heightProportion).toInt()
    scaleType = ImageView.ScaleType.CENTER_CROP
  }

  private fun ImageView.getOptions(
    placeholder: Int = R.mipmap.ic_launcher,
    useCache: Boolean = false
  ): RequestOptions {
    // Each call builds new options, so settings from one load never reach another; without
    // useCache the disk cache keeps Glide's default strategy.
    val options = RequestOptions()
    options.placeholder(placeholder)
    options.priority(Priority.HIGH)
    if (useCache) {
      options.diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    return options
  }
}
