/*
 * Completion callback that AddFileAction passes to copyMoveFiles. Given the destination string, it
 * reloads the fragment's items when a fragment exists and then ends the manager's action mode.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.fragments.ItemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RefreshAfterRename extends Lambda implements Function1 {
   final AddFileAction parent;

   public final void accept(@NotNull String destination) {
      Intrinsics.checkParameterIsNotNull(destination, "destination");
      ItemsFragment fragment = this.parent.manager.getFragment();
      // getFragment may return null. The refresh is then skipped, but action mode still ends.
      if (fragment != null) {
         fragment.refreshItems();
      }

      this.parent.manager.finishActionMode();
   }

   @Override
   public Object invoke(final Object value) {
      this.accept((String) value);
      return Unit.INSTANCE;
   }

   RefreshAfterRename(AddFileAction parent) {
      super(1);
      this.parent = parent;
   }
}
