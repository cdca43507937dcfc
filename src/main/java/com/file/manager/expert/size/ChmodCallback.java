package com.file.manager.expert.size;

import root.shell.exec.command.ShellCommand;

public final class ChmodCallback extends ShellCommand {
    ChmodCallback(String s, int i, String[] strings) {
        super(i, strings);
        this.command = s;
    }

    final String command;
}
