package com.file.manager.expert.favorite;

import java.util.LinkedHashMap;

/**
 * Runs extractPaths with the received map and the parent's items and callback, on the thread that
 * runs it.
 */
final class SaveMapTask implements Runnable {
   final SaveMapCallback parent;
   final LinkedHashMap map;

   @Override
   public final void run() {
      SaveMapCallback parent = this.parent;
      parent.manager.extractPaths(parent.items, this.map, parent.callback);
   }

   SaveMapTask(SaveMapCallback parent, LinkedHashMap map) {
      this.parent = parent;
      this.map = map;
   }
}
