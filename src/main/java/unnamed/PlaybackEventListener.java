package unnamed;

import androidx.media3.common.PlaybackException;

/**
 * ExoPlaybackController's listener on its media3 player: shows readiness and rebuffering in the
 * controller's state, and hands player errors and the end of a live stream to its retry rule.
 */
public final class PlaybackEventListener implements androidx.media3.common.Player.Listener {
    public final ExoPlaybackController controller;

    public PlaybackEventListener(ExoPlaybackController controller) {
        this.controller = controller;
    }

    /**
     * Ignored without an item or while paused, so the paused state stays.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        ExoPlaybackController c = this.controller;
        StreamItem source = c.currentSource;
        if (source == null || c.paused) return;
        if (playbackState == androidx.media3.common.Player.STATE_READY) {
            // The load attempt worked, so the next failure counts its retries from 1 again.
            c.prepared = true;
            c.retryCount = 0;
            c.stateFlow.setValue(PlayingState.INSTANCE);
        } else if (playbackState == androidx.media3.common.Player.STATE_BUFFERING) {
            // Rebuffering after the item got ready shows Loading; during a load attempt its
            // Loading or Retrying state stays.
            if (c.prepared) {
                c.stateFlow.setValue(LoadingState.INSTANCE);
            }
        } else if (playbackState == androidx.media3.common.Player.STATE_ENDED) {
            // A live stream that ends is connected again, past the retry limit; a movie or an
            // episode stays at its end.
            if (source.isLive()) {
                c.ended = true;
                c.scheduleRetry(null);
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        this.controller.scheduleRetry(error);
    }
}
