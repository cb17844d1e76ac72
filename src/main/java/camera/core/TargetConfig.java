package camera.core;

import app.callbacks2.Option;
import app.callbacks2.OptionRetriever;

/** Config containing the target name and target class options. */
public interface TargetConfig<T> extends OptionRetriever {

  /**
   * Option: the target class.
   */
  Option TARGET_CLASS = new Option(
      "camerax.core.target.class", Class.class);

  /** Option: the target name. */
  Option TARGET_NAME = new Option(
      "camerax.core.target.name", String.class);

  /**
   * The caller supplies valueIfMissing; this interface defines no default name.
   */
  String resolveName(String valueIfMissing);
}
