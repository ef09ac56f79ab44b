/*
 * Holds small file helpers for upload images. saveBitmap writes a quality-90 JPEG under
 * filesDir/uploadImages, and deleteFile removes a file by its path afterwards.
 */
package com.lanvalor.wuche_shipper.tool;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures for upload under filesDir/uploadImages and deletes them afterwards.
 */
public class ImageUtil {

    /**
     * A file with the same name is overwritten. Write errors are thrown to the caller.
     */
    public static void saveBitmap(String name, Bitmap bitmap, Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "uploadImages");
        dir.mkdirs();
        try (OutputStream os = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a missing path or a directory. It returns true only when a regular
        // file was actually removed.
        return file.isFile() && file.delete();
    }
}
