package app.base;

import listener.ActionTask;

/**
 * The listener responsible for closing/finishing the activity.
 */
public final class CloseClickListener extends ActionTask {

  public final BaseActivity activity;

  public CloseClickListener(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick() {
    // Same as BackClickListener: the overridden finish runs its extra steps too.
    activity.finish();
  }
}
