package com.file.manager.expert.favorite;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the log functions used for each log level; each can be replaced.
 */
@Metadata(bv = { 1, 0, 3 }, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0015\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\u0018B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u0006\"\u0004\b\u000e\u0010\bR\u001a\u0010\u000f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001a\u0010\u0012\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001a\u0010\u0015\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0006\"\u0004\b\u0017\u0010\b\u00a8\u0006\u0019", d2 = { "Lcom/file/manager/expert/adapters/GlobalLogConfig;", "", "()V", "d", "Lcom/file/manager/expert/adapters/GlobalLogConfig$LogFunctions;", "getD", "()Lcom/file/manager/expert/adapters/GlobalLogConfig$LogFunctions;", "setD", "(Lcom/file/manager/expert/adapters/GlobalLogConfig$LogFunctions;)V", "e", "getE", "setE", "i", "getI", "setI", "v", "getV", "setV", "w", "getW", "setW", "wtf", "getWtf", "setWtf", "LogFunctions", "app_lastRelease" }, k = 1, mv = { 1, 1, 15 })
public final class GlobalLogConfig {

	/**
	 * Pair of functions that log a message without and with a throwable.
	 */
	public static final class LogFunctions {
		
		@NotNull
		private Function2<? super String,? super String, Integer> logFunction;
		@NotNull
		private Function3<? super String,? super String,? super Throwable, Integer> logThrowableFunction;
		
		public LogFunctions(@NotNull Function2<? super String,? super String, Integer> log, @NotNull Function3<? super String,? super String,? super Throwable, Integer> logt) {
			Intrinsics.checkParameterIsNotNull(log, "log");
			Intrinsics.checkParameterIsNotNull(logt, "logt");
			this.logFunction = log;
			this.logThrowableFunction = logt;
		}
		
		@NotNull
		public final Function2<String,String, Integer> getLogFunction() {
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
	public static final GlobalLogConfig INSTANCE = new GlobalLogConfig();
	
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
