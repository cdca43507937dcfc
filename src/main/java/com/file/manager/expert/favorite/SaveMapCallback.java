/*
 * Callback given a String-to-Integer map named conflicts. It starts a new Thread running
 * SaveMapTask, which passes the stored items, that map and the stored callback to the manager's
 * extractPaths. The extraction runs off the caller's thread, and accept returns at once.
 */
package com.file.manager.expert.favorite;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SaveMapCallback extends Lambda implements Function1 {
   final FileTaskManager manager;
   final List items;
   final Function1 callback;

   public final void accept(@NotNull LinkedHashMap<String, Integer> conflicts) {
      Intrinsics.checkParameterIsNotNull(conflicts, "conflicts");
      (new Thread(new SaveMapTask(this, conflicts))).start();
   }

   @Override
   public Object invoke(final Object value) {
      this.accept((LinkedHashMap) value);
      return Unit.INSTANCE;
   }

   SaveMapCallback(FileTaskManager manager, List items, Function1 callback) {
      super(1);
      this.manager = manager;
      this.items = items;
      this.callback = callback;
   }
}
