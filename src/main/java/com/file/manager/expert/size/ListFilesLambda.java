/*
 * Kotlin function that, when invoked with a remount result, runs one shell command per entry in
 * its list through RootShellHelper, each wrapped in a ChmodCallback. Directories and files may get
 * different command prefixes, chosen by isDirectory. Commands are started one after another in
 * list order without waiting for earlier ones to finish.
 */
package com.file.manager.expert.size;

import com.yong.tools.models.FileEntry;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

final class ListFilesLambda extends Lambda implements Function1 {
    ListFilesLambda(RootShellHelper rootShellHelper, ArrayList entries) {
        super(1);
        this.rootShellHelper = rootShellHelper;
        this.entries = entries;
    }

    public final void deleteEntries(@Nullable String remountResult) {
        Iterator iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            FileEntry entry = (FileEntry) iterator.next();
            String trimmed = StringsKt.trim(entry.getPath(), (char[]) (new char[0]));
            // Entries whose path is empty are skipped, so no command is built for them.
            if (!(trimmed.length() == 0)) {
                StringBuilder builder = new StringBuilder();
                String prefix;
                if (entry.isDirectory()) {
                    prefix = "";
                } else {
                    prefix = "";
                }

                // A slash is prepended before quoting, so sdcard/x becomes '/sdcard/x'; a path
                // that already starts with a slash ends up with two.
                String command = builder.append(prefix).append(' ').append(quoteArgument("/" + trimmed)).toString();
                ChmodCallback callback = new ChmodCallback(command, 0, new String[]{command});
                this.rootShellHelper.runCommand(callback);
            }
        }

    }


    @Override
    public Object invoke(Object remountResult) {
        this.deleteEntries((String) remountResult);
        return Unit.INSTANCE;
    }

    /**
     * Single-quotes the value and writes each inner quote as '\'' so the shell treats it as one
     * argument.
     */
    private static String quoteArgument(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    final ArrayList entries;
    final RootShellHelper rootShellHelper;
}
