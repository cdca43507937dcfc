/*
 * UI-thread step posted by CopyAllItems. It reloads the fragment's items if a fragment is
 * attached, then ends the manager's action mode.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.fragments.ItemsFragment;

final class RefreshUiAfterCopy implements Runnable {
   final CopyAllItems parent;

   @Override
   public final void run() {
      ItemsFragment fragment = this.parent.manager.getFragment();
      if (fragment != null) {
         fragment.refreshItems();
      }

      this.parent.manager.finishActionMode();
   }

   RefreshUiAfterCopy(CopyAllItems parent) {
      this.parent = parent;
   }
}
