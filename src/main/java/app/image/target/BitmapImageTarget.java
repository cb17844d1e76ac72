/*
 * ImageView target that shows a loaded Bitmap through setImageBitmap; ImageViewTarget handles
 * placeholders, errors and animation.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageViewTarget<Bitmap> {

    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
