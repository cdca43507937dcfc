// Stand-in for the com.yong.tools toolkit's radio choice (no registry serves that toolkit).
package com.yong.tools.models

data class RadioItem(val id: Int, val title: String, val value: Any = id)
