/*
 * Singleton mapping function that returns a FileEntry's path. DeleteSelected uses it to turn the
 * selected entries into path strings before the archive filter.
 */
package com.file.manager.expert.favorite;

import com.yong.tools.models.FileEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NameSelector extends Lambda<String> implements Function1<FileEntry, String> {
   public static final NameSelector INSTANCE = new NameSelector();

   @Override
   @NotNull
   public final String invoke(@NotNull FileEntry entry) {
      Intrinsics.checkParameterIsNotNull(entry, "entry");
      return entry.getPath();
   }

   NameSelector() {
      super(1);
   }
}
