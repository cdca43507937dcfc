/*
 * Singleton function reference that forwards a tag and message to Log.w and returns the int it
 * yields. getName, getOwner and getSignature describe that target for Kotlin reflection, and
 * GlobalLogConfig installs INSTANCE as its default warn logger.
 */
package com.file.manager.expert.favorite;

import android.util.Log;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class WarnLogFunction extends FunctionReference implements Function2 {

	public static final WarnLogFunction INSTANCE;
	
	public final int log(String tag, String msg) {
		return Log.w(tag, msg);
	}
	
	@Override
	public Object invoke(Object tag, Object msg) {
		// Both arguments are cast to String, so an argument of another type throws
		// ClassCastException before anything is logged.
		return this.log((String) tag, (String) msg);
	}
	
	WarnLogFunction() {
		super(2);
	}
	
	@Override
	public final String getName() {
		return "w";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(Log.class);
	}
	
	@Override
	public final String getSignature() {
		return "w(Ljava/lang/String;Ljava/lang/String;)I";
	}
	
	static {
		INSTANCE = new WarnLogFunction();
	}
}
