// Stand-in for the com.yong.tools toolkit's EditText extension (no registry serves that toolkit).
package com.yong.tools.extensions

import android.widget.EditText

val EditText.value get() = text.toString().trim()
