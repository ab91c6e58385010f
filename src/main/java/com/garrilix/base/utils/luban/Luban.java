/*
 * The chained setters fill in state that launch reads, so they must all be called before it.
 * launch starts one thread per loaded path. Each thread runs compress and posts onStart, then
 * onSuccess or onError, through a main-looper Handler, so callbacks from different images can
 * interleave in any order.
 */
package com.garrilix.base.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩: each image larger than ignoreBy KB that the filter accepts is scaled down and saved as
 * JPEG in the target folder; the others are handed on as they are. Work runs on a background
 * thread, the listener is called on the main thread once per image.
 */
public class Luban {

    /**
     * load appends, so repeated calls add up, and each path is handled once per launch.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Threshold in KB: the default 100 passes files of 102400 bytes or less through unchanged.
     */
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        // The default output folder is the app cache directory until setTargetDir replaces it.
        targetDir = context.getCacheDir().getAbsolutePath();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        for (final String path : paths) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Posted from the same thread before its result, so on the main thread each
                    // image's onStart comes before its onSuccess or onError.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart();
                        }
                    });
                    try {
                        final File file = compress(path);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(file);
                            }
                        });
                    } catch (final IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        // Files the filter rejects, or of at most ignoreBy × 1024 bytes, come back as the source
        // file itself, with no copy.
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads width and height into options, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits in 1280. A 4000×3000 image gives
        // 4000, 2000, then 1000, so inSampleSize ends at 4 and the bitmap is about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null for data it cannot decode. That is turned into an IOException so
        // the listener gets onError.
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // System.nanoTime gives each output its own name in the target folder.
        File out = new File(targetDir, System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            // Always JPEG at quality 60, whatever the source format, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        // Recycled once the stream is closed, to free the pixel memory right away.
        bitmap.recycle();
        return out;
    }
}
