package app.base;

import java.util.GregorianCalendar;

public final class TimeZoneConfig {

  public static int DEFAULT_VALUE;

  static {
    // The time zone is looked up but not used.
    new GregorianCalendar().getTimeZone();
    // Fixed value; the time zone lookup above has no effect on it.
    DEFAULT_VALUE = 820;
  }
}
