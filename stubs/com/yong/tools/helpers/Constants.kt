// Stand-in for the com.yong.tools toolkit's helpers (no registry serves that toolkit): version checks,
// permission ids and the password hash its dialogs compare.
package com.yong.tools.helpers

import android.Manifest
import android.os.Build
import java.security.MessageDigest

const val PERMISSION_READ_STORAGE = 1
const val PERMISSION_WRITE_STORAGE = 2

fun isNougatPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun getPermissionString(id: Int) = when (id) {
    PERMISSION_READ_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
    else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
}

/** SHA-256 of the text in hex: what the password settings hold instead of the password. */
fun String.passwordHash() = MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
