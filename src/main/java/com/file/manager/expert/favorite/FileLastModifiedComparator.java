/*
 * Orders objects by ascending File.lastModified time; each element is cast to File, so a non-File
 * element throws ClassCastException.
 */
package com.file.manager.expert.favorite;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileLastModifiedComparator<T> implements Comparator<T> {
	
	@Override
	public final int compare(T first, T second) {
		return ComparisonsKt.compareValues(Long.valueOf(((File) first).lastModified()), Long.valueOf(((File) second).lastModified()));
	}
}
