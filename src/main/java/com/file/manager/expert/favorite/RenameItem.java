/*
 * The config update runs on the calling thread. Only RefreshUiAfterRename is passed to
 * runOnUiThread, where it reloads the fragment and ends action mode.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.utils.AndroidUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Called with the new path. It moves a favorite on oldPath to it through renameFavorite, then
 * refreshes the UI.
 */
final class RenameItem extends Lambda implements Function1 {
   final FileTaskManager manager;
   final String oldPath;

   public final void accept(@NotNull String newPath) {
      // Throws if newPath is null, before the config is touched.
      Intrinsics.checkParameterIsNotNull(newPath, "newPath");
      AndroidUtilsKt.getConfig(this.manager.getActivity()).renameFavorite(this.oldPath, newPath);
      // Posted after renameFavorite returns, so the reloaded list sees the new path.
      this.manager.getActivity().runOnUiThread(new RefreshUiAfterRename(this));
   }

   @Override
   public Object invoke(final Object value) {
      this.accept((String) value);
      return Unit.INSTANCE;
   }

   RenameItem(FileTaskManager manager, String oldPath) {
      super(1);
      this.manager = manager;
      this.oldPath = oldPath;
   }
}
