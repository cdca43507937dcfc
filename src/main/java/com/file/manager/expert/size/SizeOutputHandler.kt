/*
 * Buffers a shell command's output lines, then on finish parses a leading number from each line
 * after the item's subtitle prefix and stores it as that item's size. Finally it hands the path
 * and the whole item list, section titles included, to the completion callback.
 */
package com.file.manager.expert.size

import com.file.manager.expert.favorite.ListItem
import com.yong.tools.util.FileNameUtils
import root.shell.exec.command.ShellCommand
import kotlin.jvm.internal.Ref

class SizeOutputHandler(val lines: ArrayList<String>,
                        val items: ArrayList<ListItem>, private val completion: (String, ArrayList<ListItem>) -> Unit,
                        val path: String, val size: Ref.ObjectRef<*>, id: Int, commands: Array<String>) :
    ShellCommand(id, commands) {

    override fun onOutput(id: Int, line: String) {
        // Buffered so onFinished can pair lines with items by position.
        lines.add(line)
        super.onOutput(id, line)

    }

    override fun onFinished(id: Int, exitCode: Int) {
        // Output lines correspond to the items that are not section titles, in order
        val visibleItems = items.filter { !it.isSectionTitle }
        for ((index, item) in visibleItems.withIndex()) {

            val line = lines[index]
            // Empty lines and a bare "0" leave the item's size unchanged.
            if (line.isNotEmpty() && line != "0") {
                if (line.length >= item.getSubTitle().length) {
                    // For example, subtitle "/a/b" and line "/a/b 4096 x" give " 4096 x", whose
                    // first trimmed token is "4096".
                    val result = line.substring(item.getSubTitle().length)
                    val results = result.trim().split(" ")
                    val sizeStr = results[0]
                    // A non-numeric first token leaves the size unset.
                    if (FileNameUtils.isNumber(sizeStr)) {
                        val size = sizeStr.toLong()
                        item.setSize(size)
                    }
                }
            }
        }
        // The callback runs before the superclass finish handling.
        completion(path, items)
        super.onFinished(id, exitCode)
    }

}
