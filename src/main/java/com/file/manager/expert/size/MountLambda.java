/*
 * Kotlin function handed to runForLines for the remount command; whatever string it is invoked
 * with goes unchanged to the onResult function of the MountInfoCallback that created it.
 */
package com.file.manager.expert.size;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class MountLambda extends Lambda implements Function1 {
    MountLambda(MountInfoCallback mountInfoCallback) {
        super(1);
        this.mountInfoCallback = mountInfoCallback;
    }

    public final void onMountOutput(@NotNull String line) {
        this.mountInfoCallback.onResult.invoke(line);
    }


    @Override
    public Object invoke(Object line) {
        this.onMountOutput((String) line);
        return Unit.INSTANCE;
    }

    final MountInfoCallback mountInfoCallback;
}
