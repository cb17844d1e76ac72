package camera.core;

import java.util.concurrent.Executor;

import app.callbacks2.Option;
import app.callbacks2.OptionRetriever;

/** Config containing the I/O executor option. */
public interface IoExecutorConfig extends OptionRetriever {
  /**
   * Option: the {@link Executor} used for I/O operations.
   */
  Option IO_EXECUTOR = new Option(
      "camerax.core.io.ioExecutor", Executor.class);
}
