package com.file.manager.expert.size;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import root.shell.exec.command.ShellCommand;

public final class CollectLinesCallback extends ShellCommand {
    CollectLinesCallback(ArrayList arrayList, Function1 onDone, String s, int i, String[] strings) {
        super(i, strings);
        this.arrayList = arrayList;
        this.onDone = onDone;
        this.command = s;
    }

    @Override
    public void onOutput(int id, @NotNull String line) {
        this.arrayList.add(line);
        super.onOutput(id, line);
    }

    @Override
    public void onFinished(int id, int exitCode) {
        this.onDone.invoke(this.arrayList);
        super.onFinished(id, exitCode);
    }

    final String command;
    final Function1 onDone;
    final ArrayList arrayList;
}
