/*
 * No-argument callback that clears the manager's selection by calling updateSelection(false).
 */
package com.file.manager.expert.favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearSelectionAction extends Lambda implements Function0 {
   final FileTaskManager manager;

   @Override
   public Object invoke() {
      // Function0 must return a value, so Unit is returned after the work is done.
      this.clearSelection();
      return Unit.INSTANCE;
   }

   public final void clearSelection() {
      this.manager.updateSelection(false);
   }

   ClearSelectionAction(FileTaskManager manager) {
      super(0);
      this.manager = manager;
   }
}
