package com.file.manager.expert.favorite;

import com.file.manager.expert.fragments.FileListFragment;

final class RefreshUiAfterCopy implements Runnable {
   final CopyAllItems parent;

   @Override
   public final void run() {
      FileListFragment fragment = this.parent.manager.getFragment();
      if (fragment != null) {
         fragment.refreshItems();
      }

      this.parent.manager.finishActionMode();
   }

   RefreshUiAfterCopy(CopyAllItems parent) {
      this.parent = parent;
   }
}
