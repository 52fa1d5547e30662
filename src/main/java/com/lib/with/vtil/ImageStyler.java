/*
 * Wraps a group's possibly absent image view with styling and loading. Loading by source checks
 * for "http" first and fetches the bitmap on a new thread, posting it back to the main thread;
 * otherwise the source is looked up as a drawable name through ResourceHelper. Fetched bitmaps go
 * into one cache shared by every ImageStyler, read on every fetch but filled only when the caller
 * asks for caching.
 */
package com.lib.with.vtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.lib.with.util.ResourceHelper;
import com.lib.with.util.UiHandler;

import java.io.InputStream;
import java.net.URL;

/**
 * Styles the image part of a group. Every call does nothing when the part is absent.
 */
public class ImageStyler {
    /** Remote images kept by loadImage(source, true). */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(16);
    private final ImageView image;

    private ImageStyler(ImageView image) {
        this.image = image;
    }

    public static ImageStyler of(ViewHolders.ViewHolder holder) {
        return new ImageStyler(holder.getImage());
    }

    /** Back to the laid-out pose: no tint, full opacity, no scale or offset. */
    public void reset() {
        if (image == null) return;
        // Clears the colour filter that setTint sets.
        image.clearColorFilter();
        image.setAlpha(1f);
        image.setScaleX(1f);
        image.setScaleY(1f);
        image.setTranslationX(0f);
        image.setTranslationY(0f);
    }

    /** An index into ImageView.ScaleType. */
    public void setScaleType(int scaleType) {
        // Index in ScaleType declaration order, MATRIX first; a value outside 0..7 throws.
        if (image != null) image.setScaleType(ImageView.ScaleType.values()[scaleType]);
    }

    public void setImage(Drawable drawable) {
        if (image != null) image.setImageDrawable(drawable);
    }

    public void setImage(int imageRes) {
        if (image != null) image.setImageResource(imageRes);
    }

    /** A source holding "http" is loaded from the network; any other is a drawable name. */
    public void loadImage(String source) {
        loadImage(source, false);
    }

    public void loadImage(String source, boolean cache) {
        load(source, cache, 0);
    }

    /** The placeholder shows until the image arrives, and stays if it fails. */
    public void loadImage(String source, int placeholder) {
        setImage(placeholder);
        load(source, false, placeholder);
    }

    public void loadUrl(String url) {
        fetch(url, false);
    }

    public void loadAsset(String path) {
        if (image == null) return;
        // try-with-resources closes the asset stream; a missing asset or any failure leaves the
        // view empty.
        try (InputStream in = image.getContext().getAssets().open(path)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            image.setImageDrawable(null);
        }
    }

    public void clear() {
        if (image != null) image.setImageDrawable(null);
    }

    public void setTint(int color) {
        // SRC_ATOP paints the colour only where the image has pixels, so its transparent parts
        // stay clear.
        if (image != null) image.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /** The colour laid over the image at the given strength, 0 to 1. */
    public void setTint(int color, double amount) {
        // The strength becomes the alpha: 0.5 gives round(127.5), so 128; the colour's own alpha
        // is ignored.
        setTint(Color.argb((int) Math.round(255 * amount), Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Padding on one side: 0 left, 1 top, 2 right, 3 bottom. */
    public void setPadding(int px, int side) {
        // TextStyler's shared helper picks the side.
        TextStyler.setSidePadding(image, px, side);
    }

    public void setPadding(int px) {
        if (image != null) image.setPadding(px, px, px, px);
    }

    private void load(String source, boolean cache, int placeholder) {
        if (image == null || source == null) return;
        // Any source containing "http" anywhere goes to the network, even a drawable name that has
        // it inside.
        if (source.contains("http")) {
            fetch(source, cache);
            return;
        }
        int id = ResourceHelper.getInstance(image.getContext()).getDrawableId(source);
        // An id of 0 means no drawable of that name; without a placeholder the view is emptied,
        // with one the placeholder already set stays.
        if (id != 0) {
            setImage(id);
        } else if (placeholder == 0) {
            clear();
        }
    }

    private void fetch(String url, boolean cache) {
        if (image == null) return;
        // The cache is read whatever the cache flag, so a URL cached once is later shown at once
        // without a fetch.
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            image.setImageBitmap(cached);
            return;
        }
        // The download runs off the main thread; a URL not yet cached is fetched again by each
        // call until one completes and is cached.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A stream that does not decode to a bitmap leaves the current image.
                if (bitmap == null) return;
                if (cache) CACHE.put(url, bitmap);
                // Views may only be touched on the main thread, so the result is posted there with
                // no delay.
                UiHandler.postDelayed(0, () -> image.setImageBitmap(bitmap));
            } catch (Exception e) {
                // A remote image that cannot be had leaves the current one.
            }
        }).start();
    }
}
