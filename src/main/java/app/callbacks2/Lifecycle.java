/*
 * Callbacks invoked on start and on stop, parameterised by a type T.
 */
package app.callbacks2;

public interface Lifecycle<T> {
    void onStart();

    void onStop();
}
