package unnamed;

import com.jallator.app.ui.MainActivity;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

/**
 * One handler type multiplexing several callback interfaces; the type field picks the branch each
 * callback takes, and target is cast to whatever that branch expects. Type 19 is the splash
 * screen's keep-on-screen condition (target: MainActivity); type 26 is VlcMediaPlayerEngine's
 * libVLC event listener (target: the engine). Its library branches stand in
 * PlayerEventHandlerLibrary.
 */
public final class PlayerEventHandler implements y83, hm1, yb0, mm, a53, s20, MediaPlayer.EventListener {
    public final int type;
    public final Object target;

    /**
     * Idle means the observed flag is false; a null flag value would throw on unboxing.
     */
    @Override
    public boolean isIdle() {
        MainActivity activity = (MainActivity) this.target;
        return !(Boolean) activity.i().k.j.getValue();
    }

    public PlayerEventHandler(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    @Override
    public void onEvent(AbstractVLCEvent event) {
        go3 player = (go3) this.target;
        MediaPlayer.Event mediaEvent = (MediaPlayer.Event) event;
        mediaEvent.getClass();
        h63 state = player.c;
        // Events are ignored entirely while k is set.
        if (!player.k) {
            int type = mediaEvent.type;
            cb2 buffering = cb2.a;
            ib2 playing = ib2.a;
            // 259 is buffering progress; 260 marks playback as started and resets the counters.
            if (type != 259) {
                if (type == 260) {
                    player.l = true;
                    player.m = 0;
                    player.o = System.currentTimeMillis();
                    state.h(null, playing);
                    return;
                }
                switch (type) {
                    // On 265, an active session triggers h() instead of moving to the end state.
                    case 265: {
                        fu session = player.j;
                        if (session != null && session.c()) {
                            player.h();
                            return;
                        }
                        state.h(null, eb2.a);
                        return;
                    }
                    case 266: {
                        MediaPlayer mediaPlayer = (MediaPlayer) player.e.getValue();
                        if (mediaPlayer != null) {
                            fu session = player.j;
                            // The position is saved only when a session exists but is inactive and
                            // time has advanced past zero.
                            if (session != null && !session.c() && mediaPlayer.getTime() > 0) {
                                player.n = mediaPlayer.getTime();
                            }
                        }
                        player.h();
                        return;
                    }
                    // 267 only leaves buffering; it never overrides any other state.
                    case 267:
                        player.o = System.currentTimeMillis();
                        if (cc1.f(state.getValue(), buffering)) {
                            state.h(null, playing);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            // Buffering below 100 percent demotes only from playing; reaching 100 restores playing
            // only once l is set by a 260 event.
            if (mediaEvent.getBuffering() < 100.0f) {
                if (cc1.f(state.getValue(), playing)) {
                    state.h(null, buffering);
                }
            } else if (player.l) {
                state.h(null, playing);
            }
        }
    }
}
