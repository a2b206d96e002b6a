package com.obrito.lib.core.file.dir;

import android.os.Environment;

import java.io.File;

/**
 * A storage root and the folders under it; each get...Dir creates its folder.
 */
public abstract class FileDirImpl {

    public abstract String getRootDir();

    public abstract String getDir(String name);

    public abstract String getAudioDir();

    public abstract String getDocumentDir();

    public abstract String getDownloadDir();

    public abstract String getPhotoDir();

    public abstract String getVideoDir();

    protected String createChildDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    protected boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static FileDirImpl of(com.obrito.lib.core.file.DataType type) {
        return new FileDirPrivate();
    }
}
