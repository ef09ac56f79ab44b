/*
 * Compresses the images the picture selector picked. For each Uri it reads only the size first and
 * picks a power-of-two sample size so the longer side is at most 1280. It then decodes again at
 * that size and writes a quality-80 JPEG under cacheDir/compress. The callback receives the Uri
 * string with the file path, or with null if any step failed.
 */
package com.lanvalor.wuche_shipper.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Writes a JPEG copy of each picked image, at most 1280 pixels a side, into the cache; the copy's
 * path becomes the picked image's compress path.
 */
public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String key = uri.toString();
            String result = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                // Halves the image until the longer side fits, using integer division. For
                // example, a 4000 by 3000 image gives 4000 at 1, 2000 at 2 and 1000 at 4, so it
                // decodes at about 1000 by 750. If the size could not be read, outWidth is -1 and
                // the sample size stays 1.
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap;
                // A new stream is opened because the bounds pass already used up the first one.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                File dir = new File(context.getCacheDir(), "compress");
                dir.mkdirs();
                // The timestamp plus the key's hash keep file names apart when several images are
                // compressed in a row.
                File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(key.hashCode()) + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                }
                result = out.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called once per source, in order, whether the compression succeeded or failed.
            if (call != null) {
                call.onCallback(key, result);
            }
        }
    }
}
