/*
 * Shell command that stores its command text and adds no output or completion handling.
 */
package com.file.manager.expert.size;

import root.shell.exec.command.ShellCommand;

public final class ChmodCallback extends ShellCommand {
    ChmodCallback(String command, int id, String[] commands) {
        super(id, commands);
        this.command = command;
    }

    final String command;
}
