/*
 * Callback given an Integer type. It asks tryOpenPathIntent to open the manager's selected path
 * with false and that type value. invoke forwards the raw object and accept casts it to Integer,
 * so any other type throws ClassCastException.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.utils.AndroidUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RemoveByIndex extends Lambda implements Function1 {
   final FileTaskManager manager;

   @Override
   public Object invoke(final Object value) {
      this.accept(value);
      return Unit.INSTANCE;
   }

   public final void accept(@NotNull Object type) {
      Intrinsics.checkParameterIsNotNull(type, "type");
      AndroidUtilsKt.tryOpenPathIntent(this.manager.getActivity(), this.manager.getSelectedPath(), false, ((Integer) type).intValue());
   }

   RemoveByIndex(FileTaskManager manager) {
      super(1);
      this.manager = manager;
   }
}
