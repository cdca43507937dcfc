package com.file.manager.expert.size

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.file.manager.expert.favorite.ListItem
import com.file.manager.expert.utils.getConfig
import com.yong.tools.models.FileEntry
import kotlin.jvm.internal.Ref
import root.shell.exec.Shell
import root.shell.exec.command.ShellCommand

/**
 * Runs file commands through the root shell for paths outside the storage: listing, creating,
 * deleting, copying and moving. Each step is a size/ callback that hands on to the next.
 */
class RootShellHelper(val context: Context) {
    companion object {
        lateinit var context: Context
            private set

        /** The "SP_EXTENDS" preferences. */
        val preferences: SharedPreferences by lazy(ExtendsPreferencesLazy(this))

        private fun quote(path: String) = "'" + path.replace("'", "'\\''") + "'"
    }

    init {
        Companion.context = context.applicationContext
    }

    fun runCommand(command: ShellCommand) = Shell.run(command)

    /** Lists the folder: its detailed listing, the names, the folders' child counts, then sizes if sorted by size. */
    fun getFiles(path: String, callback: (originalPath: String, items: ArrayList<ListItem>) -> Unit) {
        val command = "ls -l " + quote(path)
        runCommand(CollectLinesCallback(ArrayList<String>(), ListDirLambda(this, path, callback), command, 0, arrayOf(command)))
    }

    /** One line a folder, in the items' order: how many items it holds. */
    fun countChildren(items: ArrayList<ListItem>, path: String, callback: (originalPath: String, items: ArrayList<ListItem>) -> Unit) {
        val listAll = if (context.getConfig().showHidden) "ls -A " else "ls "
        val commands = items.filter { it.isDirectory }.map { listAll + quote(it.path) + " | wc -l" }.toTypedArray()
        val progress = Ref.ObjectRef<String>()
        runCommand(CopyCallback(this, ArrayList<String>(), items, path, callback, progress, 0, commands))
    }

    /** One line an item that is not a section title: its path, then its size in bytes. */
    fun loadExtraInfo(items: ArrayList<ListItem>, path: String, callback: (originalPath: String, items: ArrayList<ListItem>) -> Unit) {
        val commands = items.filter { !it.isSectionTitle }.map {
            "printf '%s %s\\n' " + quote(it.getSubTitle()) + " \"$(du -sb " + quote(it.path) + " | cut -f1)\""
        }.toTypedArray()
        runCommand(SizeOutputHandler(ArrayList(), items, callback, path, Ref.ObjectRef<String>(), 0, commands))
    }

    /** Creates a file, or a folder, once the mount check of the path has passed. */
    fun createFileFolder(path: String, isFile: Boolean, callback: (success: Boolean) -> Unit) {
        val command = "mount"
        runCommand(MountInfoCallback(this, ArrayList<String>(), path, TouchFileLambda(this, path, isFile, callback), command, 0, arrayOf(command)))
    }

    /** Deletes the entries once the mount check of the first one has passed. */
    fun deleteFiles(entries: ArrayList<FileEntry>) {
        val command = "mount"
        runCommand(MountInfoCallback(this, ArrayList<String>(), entries.first().path, ListFilesLambda(this, entries), command, 0, arrayOf(command)))
    }

    /** Runs the command and hands its output, lines joined, to the callback when it ends. */
    fun runForLines(command: String, callback: (output: String) -> Unit) {
        val output = ArrayList<String>()
        runCommand(CollectLinesCallback(output, { _: Any? -> callback(output.joinToString("\n")) }, command, 0, arrayOf(command)))
    }

    fun finishRemount(remountResult: String?) {
        if (remountResult != null) {
            Log.i("RootShellHelper", "remounted: $remountResult")
        }
    }

    /** Copies or moves the paths into destination one at a time; the callback gets how many succeeded. */
    fun copyMoveFiles(paths: ArrayList<String>, destination: String, isCopy: Boolean, callback: (successes: Int) -> Unit) {
        processNext(paths, destination, isCopy, 0, callback)
    }

    fun processNext(paths: ArrayList<String>, destination: String, isCopy: Boolean, successes: Int, callback: (successes: Int) -> Unit) {
        val command = (if (isCopy) "cp -R " else "mv ") + quote(paths.first()) + " " + quote(destination)
        runCommand(ExitCodeCallback(this, successes, paths, callback, destination, isCopy, command, 0, arrayOf(command)))
    }
}
