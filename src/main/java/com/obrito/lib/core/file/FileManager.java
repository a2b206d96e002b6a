package com.obrito.lib.core.file;

import com.obrito.lib.core.file.dir.FileDirImpl;

import java.io.File;

public class FileManager {

    /**
     * The path of the folder name under the type's storage, created when missing.
     */
    public static String getDir(DataType type, String name) {
        return FileDirImpl.of(type).getDir(name);
    }

    /**
     * The path of fileName in the type's photo folder.
     */
    public static String getPhotoFile(DataType type, String fileName) {
        return new File(FileDirImpl.of(type).getPhotoDir(), fileName).getPath();
    }
}
