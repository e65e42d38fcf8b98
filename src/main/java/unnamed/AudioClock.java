/*
 * Supplies a playback position and gets and sets playback parameters; skipped silence reads false
 * unless an implementer overrides it.
 */
package unnamed;

public interface AudioClock {
   PlaybackParameters getPlaybackParameters();

   long getPositionUs();

   void setPlaybackParameters(PlaybackParameters playbackParameters);

   default boolean hasSkippedSilenceSinceLastCall() {
      return false;
   }
}
