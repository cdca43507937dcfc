package com.file.manager.expert.favorite;

import android.util.Log;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Singleton function reference that forwards a tag and message to Log.i and returns the int it
 * yields. getName, getOwner and getSignature describe that target for Kotlin reflection, and
 * GlobalLogConfig installs INSTANCE as its default info logger.
 */
final class InfoLogFunction extends FunctionReference implements Function2 {

	public static final InfoLogFunction INSTANCE;
	
	public final int log(String tag, String msg) {
		return Log.i(tag, msg);
	}
	
	@Override
	public Object invoke(Object tag, Object msg) {
		// Both arguments are cast to String, so an argument of another type throws
		// ClassCastException before anything is logged.
		return this.log((String) tag, (String) msg);
	}
	
	InfoLogFunction() {
		super(2);
	}
	
	@Override
	public final String getName() {
		return "i";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(Log.class);
	}
	
	@Override
	public final String getSignature() {
		return "i(Ljava/lang/String;Ljava/lang/String;)I";
	}
	
	static {
		INSTANCE = new InfoLogFunction();
	}
}
