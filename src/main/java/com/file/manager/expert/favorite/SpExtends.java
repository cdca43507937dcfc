/*
 * SpExtendsConfig keeps the Context given at construction and returns it from getContext; all
 * members are package-private.
 */
package com.file.manager.expert.favorite;

import android.content.Context;

final class SpExtends {
    static final class SpExtendsConfig {
        private final Context context;

        SpExtendsConfig(Context context) {
            this.context = context;
        }

        Context getContext() {
            return context;
        }
    }

    static void process(Object target) {
    }
}
