/*
 * Supplier that opens the private SharedPreferences file SP_EXTENDS through the owning
 * SpExtendsConfig's context on every invoke. That context must already be available whenever it is
 * called.
 */
package com.file.manager.expert.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {

	final SpExtends.SpExtendsConfig owner;
	
	PreferencesProvider(SpExtends.SpExtendsConfig owner) {
		super(0);
		this.owner = owner;
	}
	@Override
	public final SharedPreferences invoke() {
		return owner.getContext().getSharedPreferences("SP_EXTENDS", Context.MODE_PRIVATE);
	}
}
