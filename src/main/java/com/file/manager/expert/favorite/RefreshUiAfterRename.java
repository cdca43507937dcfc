/*
 * UI-thread follow-up to RenameItem. Once the favorite has been renamed, it reloads the fragment's
 * items if a fragment is present and ends action mode.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.fragments.ItemsFragment;

final class RefreshUiAfterRename implements Runnable {
   final RenameItem parent;

   @Override
   public final void run() {
      ItemsFragment fragment = this.parent.manager.getFragment();
      if (fragment != null) {
         fragment.refreshItems();
      }

      this.parent.manager.finishActionMode();
   }

   RefreshUiAfterRename(RenameItem parent) {
      this.parent = parent;
   }
}
