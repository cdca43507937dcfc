/*
 * Handles a chosen destination path when the items list is copied or moved. When neither the
 * destination nor the item's path is on root, as isPathOnRoot reports, the activity's
 * copyMoveFiles does the transfer and a RefreshAfterRename runs when it completes. Otherwise the
 * manager's transferWithRoot handles the batch.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.utils.AndroidUtilsKt;
import com.yong.tools.models.FileEntry;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class AddFileAction extends Lambda implements Function1 {
   final FileTaskManager manager;
   final FileEntry item;
   final ArrayList items;
   final boolean isCopyOperation;
   final String source;

   public final void accept(@NotNull String destination) {
      Intrinsics.checkParameterIsNotNull(destination, "destination");
      // Both paths must be off root to take the normal path. Root on either side sends the whole
      // batch through transferWithRoot.
      if (!AndroidUtilsKt.isPathOnRoot(this.manager.getActivity(), destination) && !AndroidUtilsKt.isPathOnRoot(this.manager.getActivity(), this.item.getPath())) {
         this.manager.getActivity().copyMoveFiles(this.items, this.source, destination, this.isCopyOperation, false, AndroidUtilsKt.getConfig(this.manager.getActivity()).getShowHidden(), new RefreshAfterRename(this));
      } else {
         this.manager.transferWithRoot(this.items, destination, this.isCopyOperation);
      }

   }

   @Override
   public Object invoke(final Object value) {
      // The cast throws ClassCastException if the value is not a String.
      this.accept((String) value);
      return Unit.INSTANCE;
   }

   AddFileAction(FileTaskManager manager, FileEntry item, ArrayList items, boolean isCopyOperation, String source) {
      super(1);
      this.manager = manager;
      this.item = item;
      this.items = items;
      this.isCopyOperation = isCopyOperation;
      this.source = source;
   }
}
