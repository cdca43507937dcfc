/*
 * Shell command that collects mount table lines and, on finishing, finds the mount point whose
 * name appears in the path. Depending on that mount's options it either reports null to onResult
 * or runs a read-write remount through RootShellHelper.runForLines, whose output MountLambda
 * forwards to onResult.
 */
package com.file.manager.expert.size;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class MountInfoCallback extends ShellCommand {
    MountInfoCallback(RootShellHelper rootShellHelper, ArrayList lines, String path, Function1 onResult, String command, int id, String[] commands) {
        super(id, commands);
        this.rootShellHelper = rootShellHelper;
        this.lines = lines;
        this.path = path;
        this.onResult = onResult;
        this.command = command;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        this.lines.add(line);
        super.onOutput(id, line);
    }

    @Override
    public void onFinished(int id, int exitCode) {
        Iterator iterator = this.lines.iterator();
        String mountPoint = "";
        String options = null;

        // Keeps the longest mount point that matches the path, together with its options column.
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            // Splitting on single spaces leaves empty strings for runs of spaces; the filter drops
            // them so the fixed column indexes 2 and 5 line up.
            Iterable parts = StringsKt.split(line, new String[]{" "}, false, 0);
            ArrayList tokens = new ArrayList();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    tokens.add(part);
                }
            }

            // Containment, not prefix, is tested and the longest match wins: for /system/app both
            // / and /system match and /system is kept. A line with fewer than three columns makes
            // get(2) throw.
            if (StringsKt.contains(this.path, (String) tokens.get(2), false) && ((String) tokens.get(2)).length() > mountPoint.length()) {
                mountPoint = (String) tokens.get(2);
                options = (String) tokens.get(5);
            }
        }

        // With no matching mount point, onResult is never called.
        if (mountPoint.length() > 0 && options != null) {
            if (StringsKt.contains(options, "", false)) {
                this.onResult.invoke(null);
            } else if (StringsKt.contains(options, "", false)) {
                // The remount targets the matched mount point, not the path itself.
                String remountCommand = "mount -o rw,remount " + mountPoint;
                this.rootShellHelper.runForLines(remountCommand, new MountLambda(this));
            }
        }

        super.onFinished(id, exitCode);
    }

    final ArrayList lines;
    final RootShellHelper rootShellHelper;
    final String path;
    final Function1 onResult;
    final String command;
}
