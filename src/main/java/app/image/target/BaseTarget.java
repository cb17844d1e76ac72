package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * A base {@link Target2} that keeps its request and always reports the original size.
 *
 * @param <R> The type of resource that is received.
 */
public abstract class BaseTarget<R> implements Target2<R> {
    public final int width;
    public final int height;

    public Request request;

    /**
     * The size is always the original size, and the constructor throws IllegalArgumentException if
     * Util.isValidDimensions rejects that pair, so the message text is fixed.
     */
    public BaseTarget() {
        // Integer.MIN_VALUE stands for the original size (Target#SIZE_ORIGINAL).
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }

        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers right away with the fixed size and keeps no reference to the callback, so
        // removeCallback has nothing to undo.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        // Do nothing, we never retain a reference to the callback.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onDestroy() {
        // Do nothing
    }

    @Override
    public final void onStop() {
        // Do nothing
    }

    @Override
    public final void onStart() {
        // Do nothing
    }
}
