/*
 * ImageView target that extends the raw ImageViewTarget type, so setResource takes Object and
 * casts it to Drawable.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageTarget extends ImageViewTarget {

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Object resource) {
        // A non-Drawable resource throws ClassCastException here; null passes the cast and clears
        // the image.
        Drawable drawable = (Drawable) resource;
        ((ImageView) view).setImageDrawable(drawable);
    }
}
