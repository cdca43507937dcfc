/*
 * Shell command that gathers every output line into a caller-supplied list and, when the command
 * finishes, passes that list to onDone before the base class finishes.
 */
package com.file.manager.expert.size;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class CollectLinesCallback extends ShellCommand {
    CollectLinesCallback(ArrayList lines, Function1 onDone, String command, int id, String[] commands) {
        super(id, commands);
        this.lines = lines;
        this.onDone = onDone;
        this.command = command;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        this.lines.add(line);
        super.onOutput(id, line);
    }

    @Override
    public void onFinished(int id, int exitCode) {
        // The list is handed over whatever the exit code, so a failed command still delivers
        // whatever lines it printed.
        this.onDone.invoke(this.lines);
        super.onFinished(id, exitCode);
    }

    final String command;
    final Function1 onDone;
    final ArrayList lines;
}
