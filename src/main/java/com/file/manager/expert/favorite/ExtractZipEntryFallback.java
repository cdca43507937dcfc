/*
 * Takes a success flag for a single zip entry. When the flag is true, the manager's extractEntry
 * pulls the entry out of zipFile using entryName. When it is false, the outer callback is invoked
 * with false and nothing is extracted.
 */
package com.file.manager.expert.favorite;

import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtractZipEntryFallback extends Lambda implements Function1 {
   final String entryName;
   final ZipEntry entry;
   final ZipFile zipFile;
   final FileTaskManager manager;
   final LinkedHashMap entryMap;
   final Function1 callback;

   public final void accept(boolean success) {
      if (success) {
         // Fails fast with an exception if entry is null, so extractEntry never receives a null
         // entry.
         Intrinsics.checkExpressionValueIsNotNull(this.entry, "entry");
         this.manager.extractEntry(this.entryName, this.entry, this.zipFile);
      } else {
         // The outer callback hears only about failure from this class.
         this.callback.invoke(false);
      }

   }

   @Override
   public Object invoke(final Object value) {
      this.accept((Boolean) value);
      return Unit.INSTANCE;
   }

   ExtractZipEntryFallback(String entryName, ZipEntry entry, ZipFile zipFile, FileTaskManager manager, LinkedHashMap entryMap, Function1 callback) {
      super(1);
      this.entryName = entryName;
      this.entry = entry;
      this.zipFile = zipFile;
      this.manager = manager;
      this.entryMap = entryMap;
      this.callback = callback;
   }
}
