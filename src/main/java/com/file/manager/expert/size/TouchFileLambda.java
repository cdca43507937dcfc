/*
 * Kotlin function invoked with a remount result; it builds one shell command for its path, with
 * touch as the verb when createFile is set, and runs it through RootShellHelper. The
 * TouchCommandCallback keeps the remount result so that, once the command ends, success is
 * reported and then the remount is finished.
 */
package com.file.manager.expert.size;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

final class TouchFileLambda extends Lambda implements Function1 {
    TouchFileLambda(RootShellHelper rootShellHelper, String path, boolean createFile, Function1 onDone) {
        super(1);
        this.rootShellHelper = rootShellHelper;
        this.path = path;
        this.createFile = createFile;
        this.onDone = onDone;
    }

    public final void touchPath(@Nullable String remountResult) {
        String trimmed = StringsKt.trim(this.path, (char[]) (new char[0]));
        StringBuilder builder = new StringBuilder();
        String prefix;
        if (this.createFile) {
            prefix = "touch";
        } else {
            prefix = "";
        }

        // A slash is prepended before quoting, so sdcard/new.txt gives touch '/sdcard/new.txt'.
        String command = builder.append(prefix).append(' ').append(quoteArgument("/" + trimmed)).toString();
        TouchCommandCallback callback = new TouchCommandCallback(this, remountResult, command, 0, new String[]{command});
        this.rootShellHelper.runCommand(callback);
    }


    @Override
    public Object invoke(Object remountResult) {
        this.touchPath((String) remountResult);
        return Unit.INSTANCE;
    }

    private static String quoteArgument(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    final RootShellHelper rootShellHelper;
    final String path;
    final boolean createFile;
    final Function1 onDone;
}
