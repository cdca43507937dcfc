// Stand-in for the com.yong.tools toolkit's toasts (no registry serves that toolkit); a toast asked
// for off the main thread is shown on it.
@file:JvmName("ToastUtils")

package com.yong.tools.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

@JvmName("showToast")
fun Context.toast(id: Int, length: Int = Toast.LENGTH_SHORT) = toast(getString(id), length)

@JvmName("showToast")
fun Context.toast(msg: String, length: Int = Toast.LENGTH_SHORT) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(this, msg, length).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(this, msg, length).show() }
    }
}
