/*
 * Removes the selected favorites. For each selected key it looks up the entry, removes that
 * entry's path from the config's favorites, and finds the first list item whose path hashCode
 * equals the key. The found positions are sorted from high to low and handed to
 * removeSelectedItems. Then the matching items are removed from the fragment, and each position is
 * removed from getItems.
 */
package com.file.manager.expert.favorite;

import com.file.manager.expert.config.Config;
import com.file.manager.expert.fragments.ItemsFragment;
import com.file.manager.expert.utils.AndroidUtilsKt;
import com.yong.tools.models.FileEntry;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RemoveSelected extends Lambda implements Function1 {
   final FileTaskManager manager;

   public final void accept(boolean it) {
      // removedItems collects the matched ListItem objects. positions collects their positions in
      // getItems().
      ArrayList removedItems = new ArrayList(this.manager.getSelectedKeys().size());
      ArrayList positions = new ArrayList();
      Iterator keys = this.manager.getSelectedKeys().iterator();

      while (keys.hasNext()) {
         int key = ((Number) keys.next()).intValue();
         Config config = AndroidUtilsKt.getConfig(this.manager.getActivity());
         FileEntry entry = this.manager.getItemWithKey(key);
         String path;
         // A missing entry or a null path falls back to an empty string, so removeFavorite is
         // still called for every key.
         if (entry == null || (path = entry.getPath()) == null) {
            path = "";
         }
         config.removeFavorite(path);

         // position of the first list item whose path hash equals the key, or -1
         Iterator<ListItem> listItems = this.manager.getItems().iterator();
         int index = 0;
         while (true) {
            if (listItems.hasNext()) {
               if (listItems.next().getPath().hashCode() != key) {
                  index++;
                  continue;
               }
            } else {
               // No list item matched this key, so no position or item is recorded for it.
               index = -1;
            }

            if (index != -1) {
               positions.add(Integer.valueOf(index));
               removedItems.add(this.manager.getItems().get(index));
            }
            break;
         }
      }

      // Descending order keeps the later remove(index) calls correct, because removing a high
      // index leaves the lower ones unchanged. With ascending order, removing 2 and then 5 would
      // hit the wrong item, since the item that was at 5 has shifted to 4.
      CollectionsKt.sortDescending(positions);
      this.manager.removeSelectedItems(positions);
      ItemsFragment fragment = this.manager.getFragment();
      if (fragment != null) {
         fragment.removeItems(removedItems);
      }

      Iterator sortedPositions = positions.iterator();

      while (sortedPositions.hasNext()) {
         int index = ((Number) sortedPositions.next()).intValue();
         this.manager.getItems().remove(index);
      }
   }

   @Override
   public Object invoke(final Object value) {
      this.accept((Boolean) value);
      return Unit.INSTANCE;
   }

   RemoveSelected(FileTaskManager manager) {
      super(1);
      this.manager = manager;
   }
}
