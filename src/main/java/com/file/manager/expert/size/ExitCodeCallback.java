/*
 * Shell command for one step of a sequence over a shared list of paths: when it finishes, it adds
 * one to the running success count for exit code zero. Then it either reports the total to onDone
 * or drops the head path and asks RootShellHelper.processNext to continue with the rest, carrying
 * the copy flag and target path along.
 */
package com.file.manager.expert.size;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import root.shell.exec.command.ShellCommand;

public final class ExitCodeCallback extends ShellCommand {
    ExitCodeCallback(RootShellHelper rootShellHelper, int successes, ArrayList paths, Function1 onDone, String path, boolean isCopy, String command, int id, String[] commands) {
        super(id, commands);
        this.rootShellHelper = rootShellHelper;
        this.successes = successes;
        this.paths = paths;
        this.onDone = onDone;
        this.path = path;
        this.isCopy = isCopy;
        this.command = command;
    }

    @Override
    public void onFinished(int id, int exitCode) {
        // Counts successful runs; the last entry reports the total, otherwise the next entry is processed.
        int total = this.successes + (exitCode == 0 ? 1 : 0);
        if (this.paths.size() == 1) {
            this.onDone.invoke(total);
        } else {
            // The list is shrunk in place, so its head must be the entry just run; three paths
            // give three runs and a single final report.
            this.paths.remove(0);
            this.rootShellHelper.processNext(this.paths, this.path, this.isCopy, total, this.onDone);
        }

        super.onFinished(id, exitCode);
    }

    final String command;
    final ArrayList paths;
    final Function1 onDone;
    final int successes;
    final String path;
    final boolean isCopy;
    final RootShellHelper rootShellHelper;
}
