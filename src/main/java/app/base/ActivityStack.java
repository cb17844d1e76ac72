package app.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that are currently open.
 */
public final class ActivityStack {

  /**
   * BaseActivity pushes itself here in onCreate and removes itself once in release.
   */
  public Stack<Activity> activities = new Stack<>();

  public static final class Holder {
    public static final ActivityStack instance = new ActivityStack();
  }
}
