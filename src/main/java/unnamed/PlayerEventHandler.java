package unnamed;

import android.content.Context;

import com.jallator.app.ui.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

/**
 * One handler type multiplexing several callback interfaces; the type field picks the branch each
 * callback takes, and target is cast to whatever that branch expects.
 */
public final class PlayerEventHandler implements y83, hm1, yb0, mm, a53, s20, MediaPlayer.EventListener {
    public final int type;
    public final Object target;

    /**
     * This overload always sets type 5, so apply copies the source's field into the holder; the
     * other arguments are ignored.
     */
    public PlayerEventHandler(g5 owner, en1 events, du1 target, IOException error, boolean flag) {
        this.type = 5;
        this.target = target;
    }

    @Override
    public void apply(Object o) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 3:
                ((hu1) (h5) o).o = (do0) target;
                return;
            case 4:
                return;
            // Copies rather than accumulates, so a later call overwrites the earlier value.
            case 5: {
                du1 source = (du1) target;
                hu1 holder = (hu1) (h5) o;
                holder.getClass();
                holder.w = source.a;
                return;
            }
            // Accumulates, so applying the same delta twice counts it twice.
            case 6: {
                o80 delta = (o80) target;
                hu1 holder = (hu1) (h5) o;
                holder.y += delta.g;
                holder.z += delta.e;
                return;
            }
            case 10:
                ((tb2) o).h((fu1) target);
                return;
            case 11:
                ((tb2) o).l((lg3) target);
                return;
            case 12:
                ((tb2) o).D((x50) target);
                return;
            case 13:
                ((tb2) o).h(((oo0) target).j.T);
                return;
            case 14:
                ((tb2) o).w((mv1) target);
                return;
            // Any type not listed above lands here and must carry a List target, or the cast
            // fails.
            default:
                ((tb2) o).q((List) target);
                return;
        }
    }

    @Override
    public void accept(Object o) {
        ((l81) this.target).b((z50) o);
    }

    /**
     * Idle means the observed flag is false; a null flag value would throw on unboxing.
     */
    @Override
    public boolean isIdle() {
        MainActivity activity = (MainActivity) this.target;
        return !(Boolean) activity.i().k.j.getValue();
    }

    @Override
    public ol2 createPayload(int kind, dg3 batch, int[] offsets) {
        vb0 source = (vb0) this.target;
        l81 collector = p81.j();
        // Reads batch.a entries from offsets, so offsets must hold at least that many elements.
        for (int i1 = 0; i1 < batch.a; i1++) {
            collector.b(new sb0(kind, batch, i1, source, offsets[i1]));
        }
        return collector.g();
    }

    public void writeTimed(long time, i72 sink) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 18:
                ii3.J(time, sink, ((uw0) target).J);
                return;
            case 22:
                ii3.J(time, sink, ((rv2) target).c);
                return;
            // Every type other than 18 and 22 writes through K with an rv2 target.
            default:
                ii3.K(time, sink, ((rv2) target).c);
                return;
        }
    }

    /**
     * Maps microseconds to a sample index, clamped to the range 0 to j-1; with e=44100 and 0.5 s,
     * timeUs=500000 gives 22050.
     */
    @Override
    public long convertTime(long timeUs) {
        vr0 source = (vr0) this.target;
        // The multiply happens before the divide to keep precision, which needs timeUs*e to fit in
        // a long.
        return qk3.j((timeUs * ((long) source.e)) / 1000000, 0, source.j - 1);
    }

    /**
     * Replaces the shared list with a copy under the lock instead of mutating it, so readers
     * holding the old list are not disturbed.
     */
    public void synchronizeHandlers() {
        ry0 expected = (ry0) this.target;
        synchronized (j33.c) {
            Iterable subscriptions = j33.h;
            ArrayList remaining = new ArrayList<>(pw.x0(subscriptions));
            boolean removed = false;
            for (Object subscription : subscriptions) {
                // Only the first matching entry is left out
                if (!removed && cc1.f(subscription, expected)) {
                    removed = true;
                    continue;
                }
                remaining.add(subscription);
            }
            j33.h = remaining;
        }
    }

    public PlayerEventHandler(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    public PlayerEventHandler(g5 owner, Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public Object get() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                return KeyMapRegistry.r((Context) target);
            case 8:
                return (wa0) target;
            default:
                return (g12) target;
        }
    }

    /**
     * This overload always sets type 4, which makes apply a no-op.
     */
    public PlayerEventHandler(g5 owner, Object target, long time) {
        this.type = 4;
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
