/*
 * Kotlin function that receives a detailed directory listing, builds a command for its path with
 * the path shell-quoted, and runs it through RootShellHelper. The ListEntriesCallback it creates
 * gets the listing, a fresh item list, and this lambda, whose path and onDone it reads when
 * building items and reporting.
 */
package com.file.manager.expert.size;

import com.file.manager.expert.utils.AndroidUtilsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ListDirLambda extends Lambda implements Function1 {
    ListDirLambda(RootShellHelper owner, String path, Function2 onDone) {
        super(1);
        this.owner = owner;
        this.path = path;
        this.onDone = onDone;
    }

    public final void listDirectory(@NotNull ArrayList listing) {
        ArrayList items = new ArrayList();
        String prefix = AndroidUtilsKt.getConfig(this.owner.getContext()).getShowHidden() ? "" : "";
        StringBuilder builder = (new StringBuilder()).append("").append(prefix);
        String command = builder.append(quoteArgument(this.path)).toString();
        ListEntriesCallback callback = new ListEntriesCallback(this, listing, items, command, 0, new String[]{command});
        this.owner.runCommand(callback);
    }


    @Override
    public Object invoke(Object listing) {
        this.listDirectory((ArrayList) listing);
        return Unit.INSTANCE;
    }

    /**
     * Wraps the value in single quotes and rewrites each inner quote as '\'' so the shell reads
     * one word; a'b becomes 'a'\''b'.
     */
    private static String quoteArgument(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    final RootShellHelper owner;
    final String path;
    final Function2 onDone;
}
