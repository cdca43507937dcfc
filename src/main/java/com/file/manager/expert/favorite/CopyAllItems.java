package com.file.manager.expert.favorite;

import com.file.manager.expert.utils.AndroidUtilsKt;
import com.yong.tools.models.FileEntry;

import java.util.Iterator;

/**
 * Processes each selected entry's path with the overwrite flag, then posts a list refresh.
 */
final class CopyAllItems implements Runnable {
   final FileTaskManager manager;
   final boolean overwrite;

   @Override
   public final void run() {
      Iterator entries = this.manager.getSelectedFileEntries().iterator();

      while (entries.hasNext()) {
         FileEntry item = (FileEntry) entries.next();
         // Runs on whichever thread executes run(). The refresh is posted only after every path is
         // processed.
         AndroidUtilsKt.toggleItemVisibility(this.manager.getActivity(), item.getPath(), this.overwrite, null);
      }

      this.manager.getActivity().runOnUiThread(new RefreshUiAfterCopy(this));
   }

   CopyAllItems(FileTaskManager manager, boolean overwrite) {
      this.manager = manager;
      this.overwrite = overwrite;
   }
}
