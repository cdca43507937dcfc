/*
 * Shell command that calls its listener with true for every output line, so the listener learns
 * the command printed something; it never reports false itself.
 */
package com.file.manager.expert.size;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class LineCountCallback extends ShellCommand {
    LineCountCallback(Function1 listener, String command, int id, String[] commands) {
        super(id, commands);
        this.listener = listener;
        this.command = command;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        this.listener.invoke(true);
        super.onOutput(id, line);
    }

    final Function1 listener;
    final String command;
}
