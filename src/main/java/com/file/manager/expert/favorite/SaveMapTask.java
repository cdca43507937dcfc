/*
 * Body of the thread started by SaveMapCallback. It calls extractPaths with the parent's items and
 * callback, plus the conflicts map given at construction.
 */
package com.file.manager.expert.favorite;

import java.util.LinkedHashMap;

final class SaveMapTask implements Runnable {
   final SaveMapCallback parent;
   final LinkedHashMap conflicts;

   @Override
   public final void run() {
      this.parent.manager.extractPaths(this.parent.items, this.conflicts, this.parent.callback);
   }

   SaveMapTask(SaveMapCallback parent, LinkedHashMap conflicts) {
      this.parent = parent;
      this.conflicts = conflicts;
   }
}
