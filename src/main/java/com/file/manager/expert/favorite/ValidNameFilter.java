/*
 * Singleton predicate that DeleteSelected uses to keep only the paths FileNameUtils.isArchive
 * accepts. invoke casts its argument to String and returns the boolean boxed as an Object, which
 * the Kotlin sequence filter reads.
 */
package com.file.manager.expert.favorite;

import com.yong.tools.util.FileNameUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ValidNameFilter extends Lambda implements Function1 {
   public static final ValidNameFilter INSTANCE = new ValidNameFilter();

   public final boolean isValid(@NotNull String path) {
      Intrinsics.checkParameterIsNotNull(path, "path");
      return FileNameUtils.isArchive(path);
   }

   @Override
   public Object invoke(final Object value) {
      return this.isValid((String) value);
   }

   ValidNameFilter() {
      super(1);
   }
}
