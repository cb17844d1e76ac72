package app.callback;

/**
 * Callback that receives the new width and height after a size change.
 */
public interface SizeListener {

    void onSizeChanged(int width, int height);
}
