/*
 * A Glide bitmap transformation that rounds a bitmap's corners by a radius given in dp. The
 * constructor turns dp into pixels once, using the screen density. That pixel radius then drives
 * the drawing, the disk cache key, equality and the hash, so two instances with the same pixel
 * radius count as the same transformation and share cached results.
 */
package app.sdk.impl.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornerTransform extends BitmapTransformation {
    private static final String ID = "app.sdk.impl.image.RoundedCornerTransform";
    private final int radiusPx;

    public RoundedCornerTransform(Context context, int radiusDp) {
        // Rounded to the nearest pixel; for example, 8 dp at density 2.75 gives 22 px.
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so results cached for one radius are never reused for
        // another.
        messageDigest.update((ID + radiusPx).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Glide's memory cache needs equals and hashCode to agree with the disk key; both depend
        // only on the pixel radius.
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusPx;
    }
}
