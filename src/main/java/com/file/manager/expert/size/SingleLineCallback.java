/*
 * Shell command that forwards each output line, as it arrives, to onLine before the base class
 * handles it; completion is left entirely to the base class.
 */
package com.file.manager.expert.size;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class SingleLineCallback extends ShellCommand {
    SingleLineCallback(Function1 onLine, String command, int id, String[] commands) {
        super(id, commands);
        this.onLine = onLine;
        this.command = command;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        this.onLine.invoke(line);
        super.onOutput(id, line);
    }

    final Function1 onLine;
    final String command;
}
