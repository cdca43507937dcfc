/*
 * Kotlin function that takes a Boolean setting value and notifies the optional callback with the
 * stored key rather than the value, so a listener learns which setting changed.
 */
package com.file.manager.expert.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SettingChangeHandler extends Lambda implements Function1 {
    SettingChangeHandler(Function1 callback, String key) {
        super(1);
        this.callback = callback;
        this.key = key;
    }

    public final void dispatch(boolean value) {
        Function1 listener = this.callback;
        // A null callback makes the change a no-op.
        if (listener != null) {
            listener.invoke(key);
        }

    }

    @Override
    public Object invoke(Object value) {
        this.dispatch((Boolean) value);
        return Unit.INSTANCE;
    }

    final Function1 callback;
    final String key;
}
