package app.node.session;

import java.util.concurrent.TimeUnit;

/**
 * This lists the different timeout type values that can be used on our application
 */
public enum Timeout {
  /**
   * All values are in milliseconds (see UNIT). toString gives, for example, "1000 MILLISECONDS".
   */
  SHORT (1000),
  MEDIUM (5000),
  LONG (10000),
  REBOOT (10000),
  DEFAULT_READING (10000),
  COVERAGE_TEST (60000),
  LINK_CHECK_TEST (10000),
    COVERAGE_FETCH_RESULTS(10000),
    RECOVER_DATA(40000);

  public static final TimeUnit UNIT = TimeUnit.MILLISECONDS;

    public final int millis;

    Timeout(int millis) {
        this.millis = millis;
    }

    @Override
    public String toString() { return millis + " " + UNIT.toString(); }
}
