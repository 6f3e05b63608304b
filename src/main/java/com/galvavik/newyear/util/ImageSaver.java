/*
 * Writes a view's bitmap to a fixed file in the app cache so it can be shared.
 */
package com.galvavik.newyear.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;

public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    private ImageSaver() {
    }

    /**
     * Each call overwrites the same share.png; PNG is lossless, so the quality value 100 has no
     * effect. Any failure is rethrown unchanged.
     */
    public final File saveViewAsPng(Context context, View view) {
        try {
            Bitmap bitmap = BitmapUtilsKt.viewToBitmap(view);
            File file = new File(context.getCacheDir(), "share.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original exception, checked or not,
        // propagates as it is; the RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
