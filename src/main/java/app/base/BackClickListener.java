/*
 * Click task that calls finish() on the given activity, so BaseActivity's own finish override
 * handles the close.
 */
package app.base;

import app.task.ActionTask;

/**
 * Finishes the activity when clicked.
 */
public final class BackClickListener extends ActionTask {

  public final BaseActivity activity;

  public BackClickListener(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void execute() {
    activity.finish();
  }
}
