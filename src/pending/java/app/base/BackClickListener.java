package app.base;

import listener.ActionTask;

/**
 * Finishes the activity when clicked.
 */
public final class BackClickListener extends ActionTask {

  public final BaseActivity activity;

  public BackClickListener(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick() {
    // Calls the overridden finish, which also queues an ActionRunnable and may animate.
    activity.finish();
  }
}
