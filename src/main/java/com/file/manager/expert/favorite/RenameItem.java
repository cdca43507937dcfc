package com.file.manager.expert.favorite;

import android.content.Context;

import com.file.manager.expert.utils.AndroidUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Called with a path string. It passes newName and then it to renameFavorite, then refreshes the
 * UI.
 */
final class RenameItem extends Lambda implements Function1 {
   final FileTaskManager manager;
   final String newName;

   public final void accept(@NotNull String it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      AndroidUtilsKt.getConfig((Context) this.manager.getActivity()).renameFavorite(this.newName, it);
      // The config update runs on the calling thread. Only the view refresh is posted to the UI
      // thread.
      this.manager.getActivity().runOnUiThread(new RefreshUiAfterRename(this));
   }

   @Override
   public Object invoke(final Object value) {
      this.accept((String) value);
      return Unit.INSTANCE;
   }

   RenameItem(FileTaskManager manager, String newName) {
      super(1);
      this.manager = manager;
      this.newName = newName;
   }
}
