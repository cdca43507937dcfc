/*
 * Shows a dialog that asks for a zip archive name and a target folder, then passes the full
 * destination path to the callback. The init block fills the name field from the source path
 * without its extension and lets a folder picker replace the target folder. The name is checked
 * only when OK is pressed, and the dialog stays open while the input is invalid. The class also
 * holds extension helpers that load images through Glide with options from one shared builder,
 * scale or decode bitmaps, and size an ImageView to the screen width.
 */
package com.file.manager.expert.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.file.manager.expert.R
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.extensions.getDoesFilePathExist
import com.yong.tools.extensions.getFilenameFromPath
import com.yong.tools.extensions.getParentPath
import com.yong.tools.extensions.humanizePath
import com.yong.tools.extensions.showDialog
import com.yong.tools.extensions.toast
import com.yong.tools.extensions.value
import kotlinx.android.synthetic.main.dialog_compress_as.view.*
import java.io.File

class CompressAsDialog(val activity: BaseSimpleActivity, val path: String, val callback: (destination: String) -> Unit) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_compress_as, null)

    init {
        val fullName = path.getFilenameFromPath()
        // The extension is stripped only from files whose name has a dot: for "photo.jpg" dotAt is
        // 5 and the name is "photo", while a folder named "my.dir" keeps its whole name.
        val dotAt = if (fullName.contains('.') && !File(path).isDirectory) fullName.lastIndexOf(".") else fullName.length
        val name = fullName.substring(0, dotAt)
        // Both the picker callback and the OK handler capture realPath, so the OK handler uses the
        // folder picked most recently.
        var realPath = path.getParentPath()
        view.file_name.setText(name)
        view.file_path.text = activity.humanizePath(realPath)
        view.file_path.setOnClickListener {
            FilePickerDialog(activity, realPath, false, showFAB = true) {
                view.file_path.text = activity.humanizePath(it)
                realPath = it
            }
        }

        AlertDialog.Builder(activity)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create().apply {
                    // The OK listener is set on the created dialog's button rather than passed to
                    // the builder, so an early return leaves the dialog open.
                    activity.showDialog(view, this, R.string.compress_as) {
                        getButton(
                                AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            var destination = view.file_name.value
                            if (destination.isEmpty()) {
                                activity.toast(R.string.invalid_name)
                                return@setOnClickListener
                            }

                            // The name "backup" becomes "backup.zip" and "backup.zip" is kept. The
                            // check is case-sensitive, so "backup.ZIP" becomes "backup.ZIP.zip".
                            if (!destination.endsWith(".zip")) {
                                destination += ".zip"
                            }
                            destination = "$realPath/$destination"

                            // The existence check runs after the extension and folder are added,
                            // so it tests the exact path handed to the callback.
                            if (activity.getDoesFilePathExist(destination)) {
                                activity.toast(R.string.name_taken)
                                return@setOnClickListener
                            }

                            // The callback runs before dismiss, and it is reached only with a
                            // non-empty name whose path does not exist yet.
                            callback(destination)
                            dismiss()
                        }
                    }
                }
    }

    /**
     * Loads path into this view with the given placeholder at high priority. When forceReload is
     * true, the disk cache is skipped.
     */
    fun ImageView.loadImage(context: Context, path: String, placeholder: Int = R.mipmap.ic_launcher, forceReload: Boolean = false) {
        val options = buildOptions(placeholder, forceReload)
        Glide.with(context).load(path).apply(options).into(this)
    }

    /**
     * 压缩bitmap
     * @param desireWidth  想要的宽
     * @param desireHeight 想要的高
     * @param recycle      是否回收原先的bitmap
     */
    fun Bitmap.scale(desireWidth: Int, desireHeight: Int, recycle: Boolean = false): Bitmap {
        val scaledBitmap = Bitmap.createScaledBitmap(this, desireWidth, desireHeight, true)
        // The source bitmap is recycled only when asked, only after the scaled copy exists, never
        // twice, and never when it is itself the result.
        if (recycle && !this.isRecycled && scaledBitmap !== this) this.recycle()
        return scaledBitmap
    }

    fun File.getBitmap(): Bitmap? {
        // decodeFile returns null when the file is missing or cannot be decoded, so callers must
        // handle null.
        return BitmapFactory.decodeFile(this.absolutePath)
    }

    fun ImageView.loadCircleImage(context: Context, path: String, placeholder: Int = R.mipmap.ic_launcher, forceReload: Boolean = false) {
        val options = buildOptions(placeholder, forceReload)
        // The circle crop is added to the options built above before they are applied to the
        // request.
        options.circleCrop()
        Glide.with(context).load(path).apply(options).into(this)
    }

    fun ImageView.loadRoundCornerImage(context: Context, path: String, radius: Int = 20, placeholder: Int = R.mipmap.ic_launcher, forceReload: Boolean = false) {
        val options = buildOptions(placeholder, forceReload)
        // The rounded-corner transform is applied before the shared placeholder, priority and cache
        // options.
        Glide.with(context).load(path)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .apply(options).into(this)
    }

    fun ImageView.loadClear(context: Context) {
        // Clearing cancels any pending Glide load for this view and releases the resource it
        // holds.
        Glide.with(context).clear(this)
    }

    //根据imageview适应图片的加载
    fun ImageView.loadImageByProportion(widthProportion: Float, heightProportion: Float) {
        setAdjustViewBounds(true)
        val windowManager = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val screenWidth: Int
        if (windowManager == null) {
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels - marginLeft - marginRight
        } else {
            val point = Point()
            // getRealSize includes the system bar areas and needs API 17. Older versions fall back
            // to getSize, which excludes them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point)
            } else {
                windowManager.getDefaultDisplay().getSize(point)
            }
            screenWidth = point.x - marginLeft - marginRight
        }

        val params = getLayoutParams()
        // For example, with a 1080 px screen, zero margins, widthProportion 0.5 and
        // heightProportion 0.75, the width is 540 and the max height is 405.
        val width = screenWidth * widthProportion
        // The width is truncated: 1080 × 0.333 gives 359.64, which becomes 359.
        params.width = width.toInt()
        // The height wraps the content but is bounded by the max height set below, which
        // adjustViewBounds lets take effect.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setLayoutParams(params)
        setMaxWidth(params.width)
        setMaxHeight((width * heightProportion).toInt())
        // CENTER_CROP fills the bounds and crops whatever overflows them.
        setScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * Each call returns a new RequestOptions, so one request's transforms never leak into another.
     * If forceReload is false, Glide's default disk cache strategy is kept.
     */
    private fun ImageView.buildOptions(placeholder: Int = R.mipmap.ic_launcher, forceReload: Boolean = false): RequestOptions {
        val options = RequestOptions()
        options.placeholder(placeholder)
        options.priority(Priority.HIGH)
        if (forceReload) options.diskCacheStrategy(DiskCacheStrategy.NONE)
        return options
    }

}
