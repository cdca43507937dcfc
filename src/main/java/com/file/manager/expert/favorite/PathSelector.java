/*
 * Singleton function that returns a FileEntry's path, with the same body as NameSelector. INSTANCE
 * is shared, so no new object is created for each use.
 */
package com.file.manager.expert.favorite;

import com.yong.tools.models.FileEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PathSelector extends Lambda<String> implements Function1<FileEntry, String> {
   public static final PathSelector INSTANCE = new PathSelector();

   @Override
   @NotNull
   public final String invoke(@NotNull FileEntry entry) {
      Intrinsics.checkParameterIsNotNull(entry, "entry");
      return entry.getPath();
   }

   PathSelector() {
      super(1);
   }
}
