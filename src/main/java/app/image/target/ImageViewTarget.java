package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link Target2} that shows its resource or a drawable in an {@link ImageView} and starts
 * or stops the resource while it is {@link Animatable}.
 *
 * @param <Z> The type of the resource passed to {@link #setResource(Object)}.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Target2<Z> {
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Clearing the resource first also drops the Animatable reference, so onStop() and onStart()
        // leave the error drawable alone.
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(Object resource) {
        // This cast is unchecked, so a resource of the wrong type only fails once setResource
        // runs.
        setResourceInternal((Z) resource);
    }

    /** Glide's Target delivers the resource here; the transition is not played. */
    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // Any running animation is stopped before the placeholder replaces its content.
        super.onLoadCleared(placeholder);
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    public final void setResourceInternal(Z resource) {
        setResource(resource);
        maybeUpdateAnimatable(resource);
    }

    /**
     * Only an Animatable resource is kept and started. Any other value, including null, clears the
     * field, so onStop() and onStart() then do nothing.
     */
    private void maybeUpdateAnimatable(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    /**
     * onStop() and onStart() pause and resume only the Animatable from the last resource.
     */
    @Override
    public final void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    public final void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    public abstract void setResource(Z resource);
}
