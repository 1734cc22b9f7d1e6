/*
 * File helpers for reading a size, making sure a folder exists, and writing a string to a path.
 */
package com.evlalia.library.utils.dialog;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {
    public static long getFileSize(String realPath) {
        File file = new File(realPath);
        // -1 marks a missing file, distinct from the 0 of an existing empty file.
        return file.exists() ? file.length() : -1;
    }

    public static File createNewFolder(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            throw new NullPointerException("filepath can not be null or empty");
        }
        File file = new File(filepath);
        File dir = null;
        // A path whose last separator comes after its last dot, or that has no dot, is taken as a
        // folder. For example, /a/b.c/d (separator 6, dot 4) creates d itself, while /a/b.txt
        // (separator 2, dot 4) creates only /a. The File for the full path is returned either way.
        if (filepath.lastIndexOf(File.separator) > filepath.lastIndexOf(".")) {
            dir = file;
        } else {
            dir = new File(file.getParent());
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return file;
    }

    public String writeString2File(String content, String filepath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(createNewFolder(filepath));
            // Writes in the platform default charset and replaces any earlier contents of the
            // file.
            fos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            filepath = null;
        } finally {
            // a failed write, or a stream that failed to open (flush throws), gives null
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                filepath = null;
            }
            return filepath;
        }
    }
}
