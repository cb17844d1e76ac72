package camera.core;

import java.util.concurrent.Executor;

import app.callbacks2.Option;
import app.callbacks2.OptionRetriever;

/** Config containing an option for the background {@link Executor}. */
public interface BackgroundExecutorConfig extends OptionRetriever {

  /**
   * Option: the {@link Executor} used for background work.
   */
  Option BACKGROUND_EXECUTOR = new Option(
      "camerax.core.thread.backgroundExecutor", Executor.class);
}
