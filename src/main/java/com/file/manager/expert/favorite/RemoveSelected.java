package com.file.manager.expert.favorite;

import android.content.Context;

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
      // removeIndexes collects the matched ListItem objects. selectedItems collects their
      // positions in getItems().
      ArrayList removeIndexes = new ArrayList(this.manager.getSelectedKeys().size());
      ArrayList selectedItems = new ArrayList();
      Iterator keys = this.manager.getSelectedKeys().iterator();

      while (keys.hasNext()) {
         int id = ((Number) keys.next()).intValue();
         Config config = AndroidUtilsKt.getConfig((Context) this.manager.getActivity());
         FileEntry entry = this.manager.getItemWithKey(id);
         String path;
         if (entry == null || (path = entry.getPath()) == null) {
            path = "";
         }
         config.removeFavorite(path);

         // position of the first list item whose path hash equals the key, or -1
         Iterator<ListItem> listItems = this.manager.getItems().iterator();
         int index = 0;
         while (true) {
            if (listItems.hasNext()) {
               // Keys are path hashCodes. Two paths with the same hash both resolve to the first
               // match.
               if (listItems.next().getPath().hashCode() != id) {
                  index++;
                  continue;
               }
            } else {
               index = -1;
            }

            // A key with no matching list item removes only the favorite from config.
            if (index != -1) {
               selectedItems.add(Integer.valueOf(index));
               removeIndexes.add(this.manager.getItems().get(index));
            }
            break;
         }
      }

      // Descending order keeps later positions valid while removing. Example: removing 2 then 5
      // ascending would shift the old 5 to 4.
      CollectionsKt.sortDescending(selectedItems);
      this.manager.removeSelectedItems(selectedItems);
      ItemsFragment fragment = this.manager.getFragment();
      if (fragment != null) {
         // The fragment receives item objects, taken before the backing list changes.
         fragment.removeItems(removeIndexes);
      }

      Iterator positions = selectedItems.iterator();

      while (positions.hasNext()) {
         int index = ((Number) positions.next()).intValue();
         // index is a primitive int, so this removes by position, not by value.
         this.manager.getItems().remove(index);
      }
   }

   @Override
   public Object invoke(final Object p1) {
      this.accept((Boolean) p1);
      return Unit.INSTANCE;
   }

   RemoveSelected(FileTaskManager manager) {
      super(1);
      this.manager = manager;
   }
}
