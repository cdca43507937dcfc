package com.file.manager.expert.size;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class LineCountCallback extends ShellCommand {
    LineCountCallback(Function1 listener, String s, int i, String[] strings) {
        super(i, strings);
        this.listener = listener;
        this.command = s;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        this.listener.invoke(true);
        super.onOutput(id, line);
    }

    final Function1 listener;
    final String command;
}
