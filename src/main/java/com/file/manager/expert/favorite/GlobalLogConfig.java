/*
 * Keeps one mutable pair of logging functions per Android log level in static fields: verbose,
 * info, debug, warn, error and wtf. Each pair starts as function references to the matching
 * android.util.Log methods. Callers reach the shared INSTANCE, for example through
 * LogKt.configure, read a level's pair with its getter and call the plain or throwable variant. A
 * level setter swaps the whole pair, while LogFunctions' own setters swap one variant inside a
 * pair. Because the fields are static, a replacement is seen by every later reader of that level.
 */
package com.file.manager.expert.favorite;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the log functions used for each log level; each can be replaced.
 */
public final class GlobalLogConfig {

	/**
	 * Pair of functions that log a message without and with a throwable.
	 */
	public static final class LogFunctions {
		
		/**
		 * Receives tag, then message; the default references return the int that android.util.Log
		 * gives back.
		 */
		@NotNull
		private Function2<? super String,? super String, Integer> logFunction;
		/**
		 * Receives tag, message, then throwable, and its setter replaces it independently of
		 * logFunction.
		 */
		@NotNull
		private Function3<? super String,? super String,? super Throwable, Integer> logThrowableFunction;
		
		/**
		 * Both functions are required: a null argument makes checkParameterIsNotNull throw before
		 * either field is set.
		 */
		public LogFunctions(@NotNull Function2<? super String,? super String, Integer> log, @NotNull Function3<? super String,? super String,? super Throwable, Integer> logt) {
			Intrinsics.checkParameterIsNotNull(log, "log");
			Intrinsics.checkParameterIsNotNull(logt, "logt");
			this.logFunction = log;
			this.logThrowableFunction = logt;
		}
		
		@NotNull
		public final Function2<String,String, Integer> getLogFunction() {
			// The field accepts functions taking any supertype of String. Such a function can
			// always take a String, so narrowing the view to String parameters here stays sound.
			return (Function2<String,String, Integer>) this.logFunction;
		}
		
		@NotNull
		public final Function3<String,String,Throwable, Integer> getLogThrowableFunction() {
			return (Function3<String,String,Throwable, Integer>) this.logThrowableFunction;
		}
		
		public final void setLogFunction(@NotNull Function2<? super String,? super String, Integer> logFunction) {
			Intrinsics.checkParameterIsNotNull(logFunction, "<set-?>");
			this.logFunction = logFunction;
		}
		
		public final void setLogThrowableFunction(@NotNull Function3<? super String,? super String,? super Throwable, Integer> logThrowableFunction) {
			Intrinsics.checkParameterIsNotNull(logThrowableFunction, "<set-?>");
			this.logThrowableFunction = logThrowableFunction;
		}
	}
	/**
	 * Shared instance handed to configure blocks; the constructor is private, so no other instance
	 * can be made.
	 */
	public static final GlobalLogConfig INSTANCE = new GlobalLogConfig();
	
	/**
	 * Default pairs point at the android.util.Log methods of the same level and are assigned
	 * during class initialization, right after INSTANCE.
	 */
	@NotNull
	private static GlobalLogConfig.LogFunctions verboseLog = new GlobalLogConfig.LogFunctions(VerboseLogFunction.INSTANCE, VerboseLogThrowableFunction.INSTANCE);
	@NotNull
	private static GlobalLogConfig.LogFunctions infoLog = new GlobalLogConfig.LogFunctions(InfoLogFunction.INSTANCE, InfoLogThrowableFunction.INSTANCE);
	@NotNull
	private static GlobalLogConfig.LogFunctions debugLog = new GlobalLogConfig.LogFunctions(DebugLogFunction.INSTANCE, DebugLogThrowableFunction.INSTANCE);
	@NotNull
	private static GlobalLogConfig.LogFunctions warnLog = new GlobalLogConfig.LogFunctions(WarnLogFunction.INSTANCE, WarnLogThrowableFunction.INSTANCE);
	@NotNull
	private static GlobalLogConfig.LogFunctions errorLog = new GlobalLogConfig.LogFunctions(ErrorLogFunction.INSTANCE, ErrorLogThrowableFunction.INSTANCE);
	@NotNull
	private static GlobalLogConfig.LogFunctions wtfLog = new GlobalLogConfig.LogFunctions(WtfLogFunction.INSTANCE, WtfLogThrowableFunction.INSTANCE);
	
	private GlobalLogConfig() {
	
	}
	
	@NotNull
	public final GlobalLogConfig.LogFunctions getDebugLog() {
		return debugLog;
	}
	
	@NotNull
	public final GlobalLogConfig.LogFunctions getErrorLog() {
		return errorLog;
	}
	
	@NotNull
	public final GlobalLogConfig.LogFunctions getInfoLog() {
		return infoLog;
	}
	
	@NotNull
	public final GlobalLogConfig.LogFunctions getVerboseLog() {
		return verboseLog;
	}
	
	@NotNull
	public final GlobalLogConfig.LogFunctions getWarnLog() {
		return warnLog;
	}
	
	@NotNull
	public final GlobalLogConfig.LogFunctions getWtfLog() {
		return wtfLog;
	}
	
	/**
	 * Replaces the whole pair for this level. Fields start non-null and every setter rejects null,
	 * so the getters never return null.
	 */
	public final void setDebugLog(@NotNull GlobalLogConfig.LogFunctions functions) {
		Intrinsics.checkParameterIsNotNull(functions, "<set-?>");
		debugLog = functions;
	}
	
	public final void setErrorLog(@NotNull GlobalLogConfig.LogFunctions functions) {
		Intrinsics.checkParameterIsNotNull(functions, "<set-?>");
		errorLog = functions;
	}
	
	public final void setInfoLog(@NotNull GlobalLogConfig.LogFunctions functions) {
		Intrinsics.checkParameterIsNotNull(functions, "<set-?>");
		infoLog = functions;
	}
	
	public final void setVerboseLog(@NotNull GlobalLogConfig.LogFunctions functions) {
		Intrinsics.checkParameterIsNotNull(functions, "<set-?>");
		verboseLog = functions;
	}
	
	public final void setWarnLog(@NotNull GlobalLogConfig.LogFunctions functions) {
		Intrinsics.checkParameterIsNotNull(functions, "<set-?>");
		warnLog = functions;
	}
	
	public final void setWtfLog(@NotNull GlobalLogConfig.LogFunctions functions) {
		Intrinsics.checkParameterIsNotNull(functions, "<set-?>");
		wtfLog = functions;
	}
}
