package com.file.manager.expert.favorite;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders File objects by lastModified, oldest first. Non-File arguments throw ClassCastException.
 */
public final class LastModifiedComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T t1, T t2) {
      return ComparisonsKt.compareValues(Long.valueOf(((File) t1).lastModified()), Long.valueOf(((File) t2).lastModified()));
   }
}
