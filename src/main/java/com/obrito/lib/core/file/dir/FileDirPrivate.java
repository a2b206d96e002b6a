/*
 * Places the library's files in the app's own storage: a root chosen from external or internal
 * app-specific storage, with fixed named subfolders beneath it built by createChildDir.
 */
package com.obrito.lib.core.file.dir;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.uti.CoreLogUtil;

import java.io.File;

/**
 * 文件存储在私有目录
 */
class FileDirPrivate extends FileDirImpl {

    /**
     * Uses getExternalFilesDir(null) when storage is writable; if that throws or returns null, it
     * falls back to internal getFilesDir(), so a path is still returned when no external storage
     * exists.
     */
    @Override
    public String getRootDir() {
        File externalFilesDir = null;
        if (isExternalStorageWritable()) {
            try {
                externalFilesDir = CRHAppCore.get().getExternalFilesDir(null);
            } catch (Exception e) {
                CoreLogUtil.e(e);
            }
        }
        return (externalFilesDir != null ? externalFilesDir : CRHAppCore.get().getFilesDir()).getPath();
    }

    @Override
    public String getDir(String name) {
        return createChildDir(name);
    }

    @Override
    public String getAudioDir() {
        return createChildDir("Audios");
    }

    @Override
    public String getDocumentDir() {
        return createChildDir("Documents");
    }

    @Override
    public String getDownloadDir() {
        return createChildDir("Downloads");
    }

    @Override
    public String getPhotoDir() {
        return createChildDir("Photos");
    }

    @Override
    public String getVideoDir() {
        return createChildDir("Videos");
    }
}
