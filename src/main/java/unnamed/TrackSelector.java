/*
 * Per-track choice: select returns the ResumableCalls for a Track, and isEnabled reports whether
 * that track is enabled.
 */
package unnamed;

public abstract class TrackSelector {
  public abstract ResumableCall[] select(Track t1);

  public abstract boolean isEnabled(Track t1);
}
