/*
 * Converts between Instant and whole epoch seconds, null to null in both directions; any
 * sub-second part is dropped when converting out.
 */
package app.invoice.dao;

import java.time.Instant;

public final class InstantConverter {
  public final Long toEpochSeconds(Instant instant) {
    return instant == null ? null : instant.getEpochSecond();
  }

  public final Instant fromEpochSeconds(Long epochSeconds) {
    return epochSeconds == null ? null : Instant.ofEpochSecond(epochSeconds);
  }
}
