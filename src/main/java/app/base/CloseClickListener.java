package app.base;

import app.task.ActionTask;

/**
 * The listener responsible for closing/finishing the activity.
 */
public final class CloseClickListener extends ActionTask {

  public final BaseActivity activity;

  public CloseClickListener(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void execute() {
    // Same as BackClickListener: the overridden finish runs its extra steps too.
    activity.finish();
  }
}
