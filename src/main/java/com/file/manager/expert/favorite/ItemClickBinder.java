/*
 * Two-argument callback that binds one list row. Given the row view and its position, it has the
 * manager set up that view with the ListItem captured at construction, not with an item looked up
 * by position.
 */
package com.file.manager.expert.favorite;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ItemClickBinder extends Lambda implements Function2 {
   final FileTaskManager manager;
   final ListItem item;

   public final void bindItem(@NotNull View itemView, int position) {
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      this.manager.setupView(itemView, this.item);
   }

   @Override
   public Object invoke(final Object view, final Object position) {
      // position arrives boxed as a Number and is unboxed with intValue.
      this.bindItem((View) view, ((Number) position).intValue());
      return Unit.INSTANCE;
   }

   ItemClickBinder(FileTaskManager manager, ListItem item) {
      super(2);
      this.manager = manager;
      this.item = item;
   }
}
