package org.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for xUtils (not served here): x.image().bind loads a local image file, or an http(s)
 * URL on a background thread, into the view.
 */
public class x {
    private static final ImageManager IMAGE = new ImageManager();

    public static ImageManager image() {
        return IMAGE;
    }

    public static class ImageManager {
        private final Handler main = new Handler(Looper.getMainLooper());

        public void bind(final ImageView view, final String uri) {
            if (uri == null || !uri.startsWith("http")) {
                view.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(uri));
                return;
            }
            // No cache, so every http bind downloads again on a new thread, unlike xUtils, which
            // caches loaded images.
            new Thread() {
                @Override
                public void run() {
                    try (InputStream in = new URL(uri).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
