package app.base;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import ui.CoreFragment;

/**
 * The base fragment class that all other fragment classes should derive from.
 *
 * <p>It only provides some helpful functionalities but leaves
 * all other behaviors to the application layer.
 */
public abstract class BaseFragment extends CoreFragment {

  /** The activity that is hosting this fragment. */
  public SimpleActivity hostActivity;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException unless the hosting activity is a SimpleActivity.
    this.hostActivity = ((SimpleActivity) context);
  }

  /**
   * Starts the activity through the hosting activity.
   */
  @Override
  public void startActivity(final Intent launchIntent) {
    hostActivity.startActivity(launchIntent);
  }

  @Override
  public final void onDestroyView() {
    // Unregisters with the view, so events stop once the view is gone.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }
}
