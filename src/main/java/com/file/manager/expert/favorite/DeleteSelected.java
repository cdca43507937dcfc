/*
 * Ignores its boolean argument and starts decompression. It maps the manager's selected entries to
 * their paths, keeps only those FileNameUtils.isArchive accepts, and passes that list to
 * decompressPaths with a DecompressResult that reports the outcome.
 */
package com.file.manager.expert.favorite;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

final class DeleteSelected extends Lambda implements Function1 {
   final FileTaskManager manager;

   public final void accept(boolean it) {
      // The sequence is lazy, so toList runs the map and the filter in selection order.
      List archivePaths = SequencesKt.toList(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence((Iterable) this.manager.getSelectedFileEntries()), NameSelector.INSTANCE), ValidNameFilter.INSTANCE));
      this.manager.decompressPaths(archivePaths, new DecompressResult(this));
   }

   @Override
   public Object invoke(final Object value) {
      this.accept((Boolean) value);
      return Unit.INSTANCE;
   }

   DeleteSelected(FileTaskManager manager) {
      super(1);
      this.manager = manager;
   }
}
