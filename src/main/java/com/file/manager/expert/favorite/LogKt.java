/*
 * Entry points for logging setup. configure runs a caller's block against the shared
 * GlobalLogConfig instance. The logValue helpers render a value as text for a log line and hand
 * the same value back, so they can wrap an expression in place.
 */
package com.file.manager.expert.favorite;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class LogKt {

	/**
	 * The block runs immediately, on the caller's thread, and may call any GlobalLogConfig setter.
	 */
	public static final void configure(@NotNull Function1<? super GlobalLogConfig, Unit> c) {
		Intrinsics.checkParameterIsNotNull(c, "c");
		c.invoke(GlobalLogConfig.INSTANCE);
	}
	
	private static final <T> T describe(T value) {
		String s;
		if (value instanceof Object[]) {
			s = Arrays.toString((Object[]) value);
		} else {
			s = String.valueOf(value);
		}
		return value;
	}
	
	/**
	 * Builds the log line for the value; without a tag, one is derived from the caller's class name.
	 */
	private static final <T> T logValue(T value, String tag, String prefix) {
		String text;
		// Only object arrays are expanded element by element. A primitive array such as int[]
		// falls through to String.valueOf, which also turns null into "null".
		if (value instanceof Object[]) {
			text = Arrays.toString((Object[]) value);
		} else {
			text = String.valueOf(value);
		}
		if (tag == null) {
			// With no tag given, the tag is the last dot-separated piece of the class name in the
			// top frame of a new Exception's stack trace, so "a.b.Foo" gives "Foo".
			StackTraceElement element = new Exception().getStackTrace()[0];
			Intrinsics.checkExpressionValueIsNotNull(element, "s");
			tag = (String) CollectionsKt.last(StringsKt.split(element.getClassName(), new String[] { "." }, false, 0));
		}
		StringBuilder builder = (new StringBuilder());
		// A prefix goes before the text followed by ": ", so prefix "size" with value 3 gives
		// "size: 3".
		if (prefix != null) {
			builder.append(prefix).append(": ");
		}
		Intrinsics.checkExpressionValueIsNotNull(builder.append(text).toString(), "with(StringBuilder()) {\n\u2026\n        toString()\n    }");
		return value;
	}
	
	/**
	 * Same as logValue; bit 1 of mask drops the tag and bit 2 drops the prefix.
	 */
	static Object logValueWithDefaults(Object value, String tag, String prefix, int mask, Object marker) {
		// For example, mask 1 with prefix "n" derives the tag but keeps "n: ", and mask 3 derives
		// the tag and adds no prefix.
		if ((mask & 1) != 0) {
			tag = null;
		}
		if ((mask & 2) != 0) {
			prefix = null;
		}
		String text = value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
		if (tag == null) {
			StackTraceElement element = new Exception().getStackTrace()[0];
			Intrinsics.checkExpressionValueIsNotNull(element, "s");
			tag = (String) CollectionsKt.last(StringsKt.split(element.getClassName(), new String[] { "." }, false, 0));
		}
		StringBuilder builder = new StringBuilder();
		if (prefix != null) {
			builder.append(prefix).append(": ");
		}
		Intrinsics.checkExpressionValueIsNotNull(builder.append(text).toString(), "with(StringBuilder()) {\n\u2026\n        toString()\n    }");
		return value;
	}
}
