/*
 * UI-thread step posted by DecompressResult after a successful decompression. It reaches the
 * manager through two parent links, refreshes the fragment if there is one, then ends action mode.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.fragments.ItemsFragment;

final class RefreshUiAfterExtract implements Runnable {
   final DecompressResult parent;

   @Override
   public final void run() {
      ItemsFragment fragment = this.parent.parent.manager.getFragment();
      if (fragment != null) {
         fragment.refreshItems();
      }

      this.parent.parent.manager.finishActionMode();
   }

   RefreshUiAfterExtract(DecompressResult parent) {
      this.parent = parent;
   }
}
