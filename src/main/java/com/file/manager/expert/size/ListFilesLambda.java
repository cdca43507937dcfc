package com.file.manager.expert.size;

import com.yong.tools.models.FileEntry;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

final class ListFilesLambda extends Lambda implements Function1 {
    ListFilesLambda(RootShellHelper userManager, ArrayList entries) {
        super(1);
        this.userManager = userManager;
        this.entries = entries;
    }

    public final void touchEntries(@Nullable String result) {
        Iterator iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            FileEntry entry = (FileEntry) iterator.next();
            String trimmed = StringsKt.trim(entry.getPath(), (char[]) (new char[0]));
            if (!(trimmed.length() == 0)) {
                StringBuilder builder = new StringBuilder();
                String prefix;
                if (entry.isDirectory()) {
                    prefix = "";
                } else {
                    prefix = "";
                }

                String command = builder.append(prefix).append(' ').append(quoteArgument("/" + trimmed)).toString();
                ChmodCallback callback = new ChmodCallback(command, 0, new String[]{command});
                this.userManager.runCommand(callback);
            }
        }

    }


    @Override
    public Object invoke(Object o) {
        this.touchEntries((String) o);
        return Unit.INSTANCE;
    }

    private static String quoteArgument(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    final ArrayList entries;
    final RootShellHelper userManager;
}
