// Stand-in for the com.yong.tools toolkit's file model (no registry serves that toolkit): one file
// or folder of a listing.
package com.yong.tools.models;

public class FileEntry {
    private final String path;
    private final String name;
    private final boolean isDirectory;
    private int childCount;
    private final long size;
    private final long modified;

    public FileEntry(String path, String name, boolean isDirectory, int childCount, long size, long modified) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.childCount = childCount;
        this.size = size;
        this.modified = modified;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    /** The line a list shows under the name: the entry's path. */
    public String getSubTitle() {
        return getPath();
    }
}
