/*
 * Shell command that collects output lines and, on completion, stores numeric lines as child
 * counts on the directory items of an earlier listing, matched by position. Afterwards it either
 * hands the path and items straight to onDone or, when the folder's flags include sort-by-size,
 * passes them to RootShellHelper.loadExtraInfo with the same onDone, so that call reports the
 * result instead.
 */
package com.file.manager.expert.size;

import com.file.manager.expert.config.Config;
import com.file.manager.expert.favorite.ListItem;
import com.file.manager.expert.utils.AndroidUtilsKt;
import com.yong.tools.models.FileEntry;
import com.yong.tools.util.FileNameUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class CopyCallback extends ShellCommand {
    CopyCallback(RootShellHelper rootShellHelper, ArrayList lines, ArrayList items, String path, Function2 onDone, Ref.ObjectRef progress, int id, String[] commands) {
        super(id, commands);
        this.rootShellHelper = rootShellHelper;
        this.lines = lines;
        this.items = items;
        this.path = path;
        this.onDone = onDone;
        this.progress = progress;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        this.lines.add(line);
        super.onOutput(id, line);
    }

    @Override
    public void onFinished(int id, int exitCode) {
        ArrayList directories = new ArrayList();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((ListItem) element).isDirectory()) {
                directories.add(element);
            }
        }

        // The output holds one line per directory, in the same order.
        Iterator directoryIterator = directories.iterator();

        // Each directory reads the line at its own index; lines past the last directory are
        // ignored, and fewer lines than directories make lines.get throw.
        for (int index = 0; directoryIterator.hasNext(); ++index) {
            FileEntry entry = (ListItem) directoryIterator.next();
            String line = (String) this.lines.get(index);
            // Only numeric lines set a count: a line "12" sets 12, while any other text leaves the
            // entry's child count unchanged.
            if (FileNameUtils.isNumber(line)) {
                entry.setChildCount(Integer.parseInt(line));
            }
        }

        // A zero result of the mask means size sorting is off for this folder, so no extra
        // information is loaded.
        if ((AndroidUtilsKt.getConfig(this.rootShellHelper.getContext()).getFolderFlags(this.path) & Config.SORT_BY_SIZE) == 0) {
            this.onDone.invoke(this.path, this.items);
        } else {
            this.rootShellHelper.loadExtraInfo(this.items, this.path, this.onDone);
        }

        super.onFinished(id, exitCode);
    }

    final Function2 onDone;
    final ArrayList lines;
    final ArrayList items;
    final RootShellHelper rootShellHelper;
    final String path;
    final Ref.ObjectRef progress;
}
