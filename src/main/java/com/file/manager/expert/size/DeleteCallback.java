package com.file.manager.expert.size;

import root.shell.exec.command.ShellCommand;

public final class DeleteCallback extends ShellCommand {
    DeleteCallback(String s, int i, String[] strings) {
        super(i, strings);
        this.command = s;
    }

    final String command;
}
