package unnamed;

import androidx.core.splashscreen.SplashScreen;

import com.jallator.app.ui.MainActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.videolan.libvlc.MediaPlayer;

/**
 * One handler type multiplexing several callback interfaces; the type field picks the branch each
 * callback takes, and target is cast to whatever that branch expects. Type 19 is the splash
 * screen's keep-on-screen condition (target: MainActivity); type 26 is VlcMediaPlayerEngine's
 * libVLC event listener (target: the engine). Its library branches stand in
 * PlayerEventHandlerLibrary.
 */
public final class PlayerEventHandler implements SplashScreen.KeepOnScreenCondition, MediaPlayer.EventListener {
    public final int type;
    public final Object target;

    public PlayerEventHandler(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    /**
     * The splash stays while the view model is not ready: idle means the observed flag is false; a
     * null flag value would throw on unboxing.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        MainActivity activity = (MainActivity) this.target;
        return !(Boolean) activity.getViewModel().ready.getValue();
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        VlcMediaPlayerEngine player = (VlcMediaPlayerEngine) this.target;
        MediaPlayer.Event mediaEvent = event;
        mediaEvent.getClass();
        MutableStateFlow<PlaybackStatus> state = player.playbackState;
        // Events are ignored entirely while the user has paused the item.
        if (!player.paused) {
            int type = mediaEvent.type;
            LoadingState buffering = LoadingState.INSTANCE;
            PlayingState playing = PlayingState.INSTANCE;
            // 259 is buffering progress; 260 marks playback as started and resets the counters.
            if (type != 259) {
                if (type == 260) {
                    player.hasPlayed = true;
                    player.retryCount = 0;
                    player.lastStartTimeMs = System.currentTimeMillis();
                    state.setValue(playing);
                    return;
                }
                switch (type) {
                    // On 265 (end reached), a live item is connected again through the retry rule
                    // instead of moving to the end state.
                    case 265: {
                        StreamItem item = player.currentMedia;
                        if (item != null && item.isLive()) {
                            player.scheduleRetry();
                            return;
                        }
                        state.setValue(EndedState.INSTANCE);
                        return;
                    }
                    case 266: {
                        MediaPlayer mediaPlayer = player.playerState.getValue();
                        if (mediaPlayer != null) {
                            StreamItem item = player.currentMedia;
                            // The position is saved only for a non-live item whose time has
                            // advanced past zero, so the retry resumes there.
                            if (item != null && !item.isLive() && mediaPlayer.getTime() > 0) {
                                player.startPositionMs = mediaPlayer.getTime();
                            }
                        }
                        player.scheduleRetry();
                        return;
                    }
                    // 267 only leaves buffering; it never overrides any other state.
                    case 267:
                        player.lastStartTimeMs = System.currentTimeMillis();
                        if (state.getValue() == buffering) {
                            state.setValue(playing);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            // Buffering below 100 percent demotes only from playing; reaching 100 restores playing
            // only once hasPlayed is set by a 260 event.
            if (mediaEvent.getBuffering() < 100.0f) {
                if (state.getValue() == playing) {
                    state.setValue(buffering);
                }
            } else if (player.hasPlayed) {
                state.setValue(playing);
            }
        }
    }
}
