/*
 * Singleton function reference that passes a tag, message and throwable to Log.e and returns the
 * int it yields. The name, owner and signature overrides describe that target for Kotlin
 * reflection, and GlobalLogConfig pairs INSTANCE with ErrorLogFunction as the default error
 * loggers.
 */
package com.file.manager.expert.favorite;

import android.util.Log;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ErrorLogThrowableFunction extends FunctionReference implements Function3 {

	public static final ErrorLogThrowableFunction INSTANCE;
	
	public final int log(String tag, String msg, Throwable tr) {
		return Log.e(tag, msg, tr);
	}
	
	@Override
	public Object invoke(Object tag, Object msg, Object tr) {
		// Each argument is cast to its expected type, so a wrong type throws ClassCastException
		// before anything is logged.
		return this.log((String) tag, (String) msg, (Throwable) tr);
	}
	
	ErrorLogThrowableFunction() {
		super(3);
	}
	
	@Override
	public final String getName() {
		return "e";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(Log.class);
	}
	
	@Override
	public final String getSignature() {
		return "e(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)I";
	}
	
	static {
		INSTANCE = new ErrorLogThrowableFunction();
	}
}
