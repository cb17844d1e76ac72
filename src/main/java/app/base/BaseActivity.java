package app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbenia.jianli.InitApp;
import com.lanbenia.jianli.R;

import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

import app.ads.AdBannerManagerProvider;
import app.ads.AdManager;
import app.analytics.EventLogger;
import app.callbacks.ActionRunnable;
import app.task.ActionTask;

/**
 * The default base class for all activities.
 *
 * <p>It overrides / adds some default behaviors for all derived activities.
 *
 * <ul>
 * <li> Enter and exit animations.
 * <li> The release stage.
 * </ul>
 *
 * <p>It doesn't make changes about the view structure or its layout XML files.
 */
public abstract class BaseActivity extends AppCompatActivity {

  public static final int DEFAULT_FLAGS = 0;

  public View backView;
  public TextView titleView;

  public boolean destroyed = false;

  /** Banners and popups of this screen. */
  public final AdManager adManager = AdBannerManagerProvider.getAdManager();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Pushed on every create and removed in release, so the size counts open activities.
    ActivityStack.Holder.instance.activities.push(this);
  }

  @Override
  public final void finish() {
    ActionRunnable runnable = new ActionRunnable(this, 2);
    InitApp.runOnMainThread(runnable);
    super.finish();
    // This activity is still in the stack here, so size above 1 means another remains beneath; the
    // last one closes without the exit animation.
    if (ActivityStack.Holder.instance.activities.size() > 1) {
      overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
  }

  /**
   * Releases the resources of the activity; called once when it finishes or is destroyed.
   */
  public abstract void onRelease();

  /**
   * Sets the title in the navigation bar and the listener of its back widget.
   *
   * <p>The title view is looked up by {@code R.id.action_bar_title} on first use.
   */
  public final void initTitleBar(final String title, final ActionTask listener) {
    // Runs first, so the layout must contain iv_back as well as the title view.
    setBackListener(listener);
    // Looked up once and cached; the layout must contain action_bar_title or setText below fails.
    if (this.titleView == null) {
      this.titleView = (TextView) findViewById(R.id.action_bar_title);
    }

    titleView.setText(title);
  }

  /**
   * Sets the listener to back operation in the navigation bar.
   *
   * <p>The back widget is looked up by {@code R.id.iv_back} on first use.
   */
  public final void setBackListener(final ActionTask listener) {
    if (this.backView == null) {
      this.backView = findViewById(R.id.iv_back);
    }

    backView.setOnClickListener(listener);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (ActivityStack.Holder.instance.activities.size() > 1) {
      overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
  }

  @Override
  public final void onDestroy() {
    release();
    super.onDestroy();
  }

  @Override
  public final void onStop() {
    // onStop comes before onDestroy, so a finishing activity releases early and onDestroy then
    // skips.
    if (isFinishing()) {
      release();
    }
    super.onStop();
  }

  public final void release() {
    // Makes release run once, though both onStop and onDestroy call it.
    if (destroyed) {
      return;
    }

    destroyed = true;
    onRelease();

    final Stack<Activity> activities = ActivityStack.Holder.instance.activities;
    activities.remove(this);

    // Checked first because not every activity registers with EventBus.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Starts the activity and plays the enter animation.
   */
  public final void startActivityWithAnimation(final Intent intent) {
    startActivity(intent);
    // Must come right after startActivity for the override to apply to that transition.
    applyEnterAnimation();
  }

  public final void applyEnterAnimation() {
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }

  public void trackEvent(final String eventId) {
    EventLogger.onEvent(this, eventId, null);
  }

  public void trackEvent(final String eventId, final Map<String, String> values) {
    EventLogger.onEvent(this, eventId, values);
  }
}
