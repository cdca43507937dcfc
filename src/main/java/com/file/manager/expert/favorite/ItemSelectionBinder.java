/*
 * Two-argument callback that redraws one favorite row. It passes the item view, the bound key and
 * a selected flag to FavoriteAdapter.bindFavoriteView. The flag is true when the adapter's
 * selected-key set holds the key's hash code.
 */
package com.file.manager.expert.favorite;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ItemSelectionBinder extends Lambda implements Function2 {

	final FavoriteAdapter adapter;
	final String key;
	
	ItemSelectionBinder(FavoriteAdapter adapter, String key) {
		super(2);
		this.adapter = adapter;
		this.key = key;
	}
	
	public final void bindSelection(@NotNull View itemView, int position) {
		// A null view throws here, before the adapter is touched.
		Intrinsics.checkParameterIsNotNull(itemView, "itemView");
		this.adapter.bindFavoriteView(itemView, this.key, this.adapter.getSelectedKeys().contains(this.key.hashCode()));
	}
	
	@Override
	public Object invoke(Object itemView, Object position) {
		bindSelection((View) itemView, ((Number) position).intValue());
		return Unit.INSTANCE;
	}
}
