/*
 * Orders objects by File.lastModified ascending, older first. Each argument is cast to File, so
 * non-File values throw ClassCastException.
 */
package com.file.manager.expert.favorite;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LastModifiedComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(Long.valueOf(((File) first).lastModified()), Long.valueOf(((File) second).lastModified()));
   }
}
