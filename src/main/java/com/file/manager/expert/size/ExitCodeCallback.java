package com.file.manager.expert.size;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import root.shell.exec.command.ShellCommand;

public final class ExitCodeCallback extends ShellCommand {
    ExitCodeCallback(RootShellHelper userManager, int count, ArrayList arrayList, Function1 onDone, String path, boolean flag, String command, int id, String[] strings) {
        super(id, strings);
        this.userManager = userManager;
        this.callbacks = count;
        this.arrayList = arrayList;
        this.onDone = onDone;
        this.path = path;
        this.flag = flag;
        this.command = command;
    }

    @Override
    public void onFinished(int id, int exitCode) {
        // Counts successful runs; the last entry reports the total, otherwise the next entry is processed.
        int callbacks2 = this.callbacks + (exitCode == 0 ? 1 : 0);
        if (this.arrayList.size() == 1) {
            this.onDone.invoke(callbacks2);
        } else {
            this.arrayList.remove(0);
            this.userManager.processNext(this.arrayList, this.path, this.flag, callbacks2, this.onDone);
        }

        super.onFinished(id, exitCode);
    }

    final String command;
    final ArrayList arrayList;
    final Function1 onDone;
    final int callbacks;
    final String path;
    final boolean flag;
    final RootShellHelper userManager;
}
