package app.image.target;

import android.graphics.drawable.Drawable;

import i4.i_2;

/**
 * A target that a load request delivers its placeholders and its resource to.
 *
 * @param <R> The type of resource received by the Target2.
 */
public interface Target2<R> extends i_2 {

    /**
     * The placeholder may be null, and the ImageView targets pass it on as it is.
     */
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    /**
     * The resource is an untyped Object, and implementations cast it to their own type.
     */
    void onResourceReady(Object resource);

    void onLoadCleared(Drawable placeholder);

    void setRequest(l4.d request);

    l4.d getRequest();

    /** Passes the size of this target to the given callback. */
    void getSize(SizeListener cb);

    void removeCallback(SizeListener cb);

}
