// Stand-in for the com.yong.tools toolkit's name checks (no registry serves that toolkit).
package com.yong.tools.util;

public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static boolean isNumber(String text) {
        return text.matches("\\d+");
    }

    /** Archives that java.util.zip reads: zip files. */
    public static boolean isArchive(String path) {
        return path.toLowerCase().endsWith(".zip");
    }
}
