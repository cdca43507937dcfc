/*
 * Shell command that turns each printed name into a ListItem under the lambda's path, using the
 * earlier detailed listing to tell directories from files. When the command finishes, an empty
 * result goes straight to onDone; otherwise RootShellHelper.countChildren receives the items, path
 * and onDone so child counts are added first.
 */
package com.file.manager.expert.size;

import com.file.manager.expert.favorite.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class ListEntriesCallback extends ShellCommand {
    ListEntriesCallback(ListDirLambda listDirLambda, ArrayList listing, ArrayList items, String command, int id, String[] commands) {
        super(id, commands);
        this.listDirLambda = listDirLambda;
        this.listing = listing;
        this.items = items;
        this.command = command;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        String path = this.listDirLambda.path;
        File file = new File(path, line);
        Iterator iterator = this.listing.iterator();

        // The detailed listing line for this name decides whether it is a directory.
        Object match;
        // The first listing line ending in a space plus this name is taken; for the name docs, a
        // line ending in " docs" matches.
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            Object element = iterator.next();
            if (StringsKt.endsWith((String) element, " " + line, false)) {
                match = element;
                break;
            }
        }

        String matchedLine = (String) match;
        boolean isDirectory;
        // With a matching line, a leading d marks a directory; with none, File.isDirectory on the
        // built path decides instead.
        if (matchedLine != null) {
            isDirectory = StringsKt.startsWith(matchedLine, 'd', false);
        } else {
            isDirectory = file.isDirectory();
        }

        String absolutePath = file.getAbsolutePath();
        // The absolute path comes from joining the lambda's path and the printed name; the
        // remaining numeric fields start at zero and the final flag at false.
        ListItem item = new ListItem(absolutePath, line, isDirectory, 0, 0L, 0L, false);
        this.items.add(item);
        super.onOutput(id, line);
    }

    @Override
    public void onFinished(int id, int exitCode) {
        // An empty listing skips child counting, since there is nothing to count, and reports the
        // empty list directly.
        if (this.items.isEmpty()) {
            this.listDirLambda.onDone.invoke(this.listDirLambda.path, this.items);
        } else {
            this.listDirLambda.owner.countChildren(this.items, this.listDirLambda.path, this.listDirLambda.onDone);
        }

        super.onFinished(id, exitCode);
    }

    final ListDirLambda listDirLambda;
    final ArrayList listing;
    final ArrayList items;
    final String command;
}
