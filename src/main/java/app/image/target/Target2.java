package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * A target that a load request delivers its placeholders and its resource to.
 *
 * @param <R> The type of resource received by the Target2.
 */
public interface Target2<R> extends LifecycleListener {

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

    void setRequest(Request request);

    Request getRequest();

    /** Passes the size of this target to the given callback. */
    void getSize(SizeReadyCallback cb);

    void removeCallback(SizeReadyCallback cb);

}
