/*
 * No-argument callback that hands RefreshUiAfterMove to the activity's runOnUiThread, so the list
 * reload and the end of action mode happen on the UI thread.
 */
package com.file.manager.expert.favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReloadUiAction extends Lambda implements Function0 {
   final FileTaskManager manager;

   @Override
   public Object invoke() {
      this.refreshUi();
      return Unit.INSTANCE;
   }

   public final void refreshUi() {
      this.manager.getActivity().runOnUiThread(new RefreshUiAfterMove(this));
   }

   ReloadUiAction(FileTaskManager manager) {
      super(0);
      this.manager = manager;
   }
}
