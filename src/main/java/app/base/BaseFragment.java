package app.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.ads.AdBannerManagerProvider;
import app.ads.AdManager;
import app.analytics.EventLogger;

/**
 * The base fragment class that all other fragment classes should derive from.
 *
 * <p>It only provides some helpful functionalities but leaves
 * all other behaviors to the application layer.
 */
public abstract class BaseFragment extends Fragment {

  /** The activity that is hosting this fragment. */
  public SimpleActivity hostActivity;

  /** Banners and popups of this screen. */
  public final AdManager adManager = AdBannerManagerProvider.getAdManager();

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

  public void trackEvent(final String eventId) {
    EventLogger.onEvent(getContext(), eventId, null);
  }

  public void trackEvent(final String eventId, final Map<String, String> values) {
    EventLogger.onEvent(getContext(), eventId, values);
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
