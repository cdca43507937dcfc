/*
 * Shell command that completes a TouchFileLambda step: when it finishes it reports success,
 * meaning exit code zero, to the lambda's onDone, then passes the stored remount result to
 * RootShellHelper.finishRemount.
 */
package com.file.manager.expert.size;

import root.shell.exec.command.ShellCommand;

public final class TouchCommandCallback extends ShellCommand {
    TouchCommandCallback(TouchFileLambda touchFileLambda, String remountResult, String command, int id, String[] commands) {
        super(id, commands);
        this.touchFileLambda = touchFileLambda;
        this.remountResult = remountResult;
        this.command = command;
    }

    @Override
    public void onFinished(int id, int exitCode) {
        this.touchFileLambda.onDone.invoke(exitCode == 0);
        this.touchFileLambda.rootShellHelper.finishRemount(this.remountResult);
        super.onFinished(id, exitCode);
    }

    final String command;
    final String remountResult;
    final TouchFileLambda touchFileLambda;
}
