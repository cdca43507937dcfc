/*
 * Posted by RefreshUiAction to the UI thread. It reloads the fragment's items when getFragment is
 * not null, and then ends action mode.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.fragments.ItemsFragment;

final class RefreshUiAfterDelete implements Runnable {
   final RefreshUiAction parent;

   @Override
   public final void run() {
      ItemsFragment fragment = this.parent.manager.getFragment();
      if (fragment != null) {
         fragment.refreshItems();
      }

      this.parent.manager.finishActionMode();
   }

   RefreshUiAfterDelete(RefreshUiAction parent) {
      this.parent = parent;
   }
}
