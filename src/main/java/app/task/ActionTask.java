/*
 * Serves both click listeners and direct calls: subclasses put the work in execute, and onClick
 * forwards to it without using the view.
 */
package app.task;

import android.view.View;

/**
 * A click listener whose click runs {@link #execute()}; the task can also be run directly.
 */
public abstract class ActionTask implements View.OnClickListener {

    public abstract void execute();

    @Override
    public void onClick(View v) {
        execute();
    }
}
