/*
 * A single shared instance from getInstance passes each picker request to Glide, bound to the
 * given context. Full images load at the target view's size. Folder and grid thumbnails are
 * decoded at fixed square sizes and cropped to fill.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the gallery picker's images with Glide.
 */
public final class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {

    /**
     * It is created when the class loads, and the private constructor keeps it the only instance.
     */
    private static final ImageEngine INSTANCE = new ImageEngine();

    private ImageEngine() {
    }

    public static ImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Long images are shown in the plain image view too. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // override sets the decode size in pixels: 180 by 180 here, 200 by 200 for grid cells.
        // centerCrop then fills that square without stretching.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
