/*
 * File-list row model that extends FileEntry with a section-title flag, so one list can mix files
 * and headings. Path and name are fixed once built. The other five values can be changed by
 * setters and are read by equals, hashCode, toString and the componentN accessors. copy and
 * copyWithDefaults build new items instead of changing this one.
 */
package com.file.manager.expert.favorite;

import com.yong.tools.models.FileEntry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListItem extends FileEntry {

	@NotNull
	private final String path;
	@NotNull
	private final String name;
	/**
	 * Own copies of values also handed to FileEntry. The setters here change only these, and these
	 * are the ones that equals, hashCode and toString read.
	 */
	private boolean isDirectory;
	private int childCount;
	private long size;
	private long modified;
	private boolean isSectionTitle;
	
	/**
	 * The mask substitutes defaults for chosen values: name becomes "" (bit 2), isDirectory
	 * becomes false (4), and childCount (8), size (16) and modified (32) become zero. For example,
	 * mask 24 zeroes child count and size and keeps the rest. Path and isSectionTitle are always
	 * used as given.
	 */
	public ListItem(String path, String name, boolean isDirectory, int childCount, long size, long modified, boolean isSectionTitle, int mask, DefaultConstructorMarker marker) {
		this(path, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? false : isDirectory, (mask & 8) != 0 ? 0 : childCount, (mask & 16) != 0 ? 0L : size, (mask & 32) != 0 ? 0L : modified, isSectionTitle);
	}
	
	@NotNull
	public final String getPath() {
		return this.path;
	}
	
	public final long getSize() {
		return this.size;
	}
	
	public final boolean component7() {
		return this.isSectionTitle;
	}
	
	public final void setChildCount(int childCount) {
		this.childCount = childCount;
	}
	
	public final void setSize(long size) {
		this.size = size;
	}
	
	public final void setDirectory(boolean isDirectory) {
		this.isDirectory = isDirectory;
	}
	
	public final void setSectionTitle(boolean isSectionTitle) {
		this.isSectionTitle = isSectionTitle;
	}
	
	public final int component4() {
		return this.childCount;
	}
	
	public final boolean component3() {
		return this.isDirectory;
	}
	
	public final long component6() {
		return this.modified;
	}
	
	@NotNull
	public final String component2() {
		return this.name;
	}
	
	/**
	 * FileEntry receives the first six values before the null checks run. A null path or name
	 * therefore reaches the superclass constructor first and is only rejected afterwards.
	 */
	public ListItem(@NotNull String mPath, @NotNull String mName, boolean isDirectory, int childCount, long size, long modified, boolean isSectionTitle) {
		super(mPath, mName, isDirectory, childCount, size, modified);
		Intrinsics.checkParameterIsNotNull(mPath, "mPath");
		Intrinsics.checkParameterIsNotNull(mName, "mName");
		this.path = mPath;
		this.name = mName;
		this.isDirectory = isDirectory;
		this.childCount = childCount;
		this.size = size;
		this.modified = modified;
		this.isSectionTitle = isSectionTitle;
	}
	
	public final void setModified(long modified) {
		this.modified = modified;
	}
	
	/**
	 * Copies the item; each set bit of mask takes that field from the item instead of the argument.
	 */
	@NotNull
	public static ListItem copyWithDefaults(ListItem item, String mPath, String mName, boolean isDirectory, int childCount, long size, long modified, boolean isSectionTitle, int mask, Object marker) {
		// For example, mask 33 (bits 1 and 32) keeps the item's path and modified time and takes
		// the other five values from the arguments.
		if ((mask & 1) != 0) {
			mPath = item.path;
		}
		if ((mask & 2) != 0) {
			mName = item.name;
		}
		if ((mask & 4) != 0) {
			isDirectory = item.isDirectory;
		}
		if ((mask & 8) != 0) {
			childCount = item.childCount;
		}
		if ((mask & 16) != 0) {
			size = item.size;
		}
		if ((mask & 32) != 0) {
			modified = item.modified;
		}
		if ((mask & 64) != 0) {
			isSectionTitle = item.isSectionTitle;
		}
		// copy checks the resolved path and name, so a null argument fails only when its mask bit
		// is clear.
		return item.copy(mPath, mName, isDirectory, childCount, size, modified, isSectionTitle);
	}
	
	@NotNull
	public final ListItem copy(@NotNull String mPath, @NotNull String mName, boolean isDirectory, int childCount, long size, long modified, boolean isSectionTitle) {
		Intrinsics.checkParameterIsNotNull(mPath, "mPath");
		Intrinsics.checkParameterIsNotNull(mName, "mName");
		return new ListItem(mPath, mName, isDirectory, childCount, size, modified, isSectionTitle);
	}
	
	@Override
	public boolean equals(@Nullable Object other) {
		// Identical references are equal at once. Otherwise the other object must be a ListItem
		// that matches on all seven fields, the same ones hashCode mixes, so equal items share a
		// hash code.
		if (this != other) {
			if (other instanceof ListItem) {
				ListItem item = (ListItem) other;
				if (Intrinsics.areEqual(this.path, item.path) && Intrinsics.areEqual(this.name, item.name) && this.isDirectory == item.isDirectory && this.childCount == item.childCount && this.size == item.size && this.modified == item.modified && this.isSectionTitle == item.isSectionTitle) {
				
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Mixes the fields in declaration order with multiplier 31, and int overflow simply wraps.
		// A null path or name would add 0.
		String text = this.path;
		int nameHash = 0;
		int pathHash;
		if (text != null) {
			pathHash = text.hashCode();
		} else {
			pathHash = 0;
		}
		int result = pathHash * 31;
		text = this.name;
		if (text != null) {
			nameHash = text.hashCode();
		}
		result = (result + nameHash) * 31;
		int flag = this.isDirectory ? 1 : 0;
		result = (result + flag) * 31 + this.childCount;
		long bits = this.size;
		// Each long is folded by XORing its high half into its low half. For size 5 this adds 5;
		// for 2^32 the cast keeps only the low bits, adding 1.
		result = (int) (result * 31 + (bits ^ bits >>> 32));
		bits = this.modified;
		// The trailing * 31 makes room for isSectionTitle, which is added last as 0 or 1.
		result = (int) (result * 31 + (bits ^ bits >>> 32)) * 31;
		flag = this.isSectionTitle ? 1 : 0;
		return result + flag;
	}
	
	/**
	 * component1 to component7 return the fields in declaration order, for destructuring.
	 */
	@NotNull
	public final String component1() {
		return this.path;
	}
	@NotNull
	public final String getName() {
		return this.name;
	}
	
	public final boolean isDirectory() {
		return this.isDirectory;
	}
	
	public final int getChildCount() {
		return this.childCount;
	}
	
	public final long component5() {
		return this.size;
	}
	@Override
	@NotNull
	public String toString() {
		return "ListItem(mPath=" + this.path + ", mName=" + this.name + ", mIsDirectory=" + this.isDirectory + ", mChildren=" + this.childCount + ", mSize=" + this.size + ", mModified=" + this.modified + ", isSectionTitle=" + this.isSectionTitle + ")";
	}
	
	public final long getModified() {
		return this.modified;
	}
	
	public final boolean isSectionTitle() {
		return this.isSectionTitle;
	}
}
