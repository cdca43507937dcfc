/*
 * The toggles run on whatever thread calls run. Only the refresh moves to the UI thread, through
 * runOnUiThread with a RefreshUiAfterCopy.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.utils.AndroidUtilsKt;
import com.yong.tools.models.FileEntry;

import java.util.Iterator;

/**
 * Hides or unhides each selected entry, then posts a list refresh.
 */
final class CopyAllItems implements Runnable {
   final FileTaskManager manager;
   final boolean hide;

   @Override
   public final void run() {
      Iterator entries = this.manager.getSelectedFileEntries().iterator();

      while (entries.hasNext()) {
         FileEntry item = (FileEntry) entries.next();
         AndroidUtilsKt.toggleItemVisibility(this.manager.getActivity(), item.getPath(), this.hide, null);
      }

      // Posted after the loop, so the list reloads once, after every entry has been toggled.
      this.manager.getActivity().runOnUiThread(new RefreshUiAfterCopy(this));
   }

   CopyAllItems(FileTaskManager manager, boolean hide) {
      this.manager = manager;
      this.hide = hide;
   }
}
