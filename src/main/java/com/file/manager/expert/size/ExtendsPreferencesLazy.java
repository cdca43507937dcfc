/*
 * Kotlin lambda that opens the SharedPreferences file named SP_EXTENDS from the companion holder's
 * context each time it is invoked.
 */
package com.file.manager.expert.size;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExtendsPreferencesLazy extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    ExtendsPreferencesLazy(RootShellHelper.Companion holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final SharedPreferences invoke() {
        // MODE_PRIVATE limits the file to this app's own user ID.
        return this.holder.getContext().getSharedPreferences("SP_EXTENDS", Context.MODE_PRIVATE);
    }

    final RootShellHelper.Companion holder;
}
