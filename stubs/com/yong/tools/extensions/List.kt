// Stand-in for the com.yong.tools toolkit's list extensions (no registry serves that toolkit).
package com.yong.tools.extensions

/** One MIME type that covers every path: the shared type, "kind/*" for a shared kind, else "*/*". */
fun List<String>.getCommonMimeType(): String {
    val types = map { it.getMimeType() }.distinct()
    val kinds = types.map { it.substringBefore('/') }.distinct()
    return when {
        types.size == 1 && types[0].isNotEmpty() -> types[0]
        kinds.size == 1 && kinds[0].isNotEmpty() -> "${kinds[0]}/*"
        else -> "*/*"
    }
}
