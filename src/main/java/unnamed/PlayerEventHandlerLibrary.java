/*
 * Holds one int code and one target object, and each interface method reads that code, or assumes
 * one, to decide how to cast the target and what to do with the argument. Constructors set the
 * code: the five-argument one fixes 5, the one taking a long fixes 4, and the others take it from
 * the caller. Both fields are final, so a given instance always takes the same branch in every
 * method.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Library members moved out of PlayerEventHandler, kept as they stood there: media3 listener and
 * analytics callbacks (apply, the type 4 and 5 constructors), a Guava list builder (accept), track
 * payloads (createPayload), timed SEI output (writeTimed), a sample index from a time
 * (convertTime), the removal of a Compose snapshot apply observer (synchronizeHandlers) and
 * ExoPlayer.Builder's component suppliers (get); the real libraries are used. This file stays out
 * of the build.
 */
public final class PlayerEventHandlerLibrary implements y83, hm1, yb0, mm, a53, s20 {
    public final int type;
    public final Object target;

    /**
     * Only the target is kept; owner, events, error and flag are not stored.
     */
    public PlayerEventHandlerLibrary(g5 owner, en1 events, du1 target, IOException error, boolean flag) {
        this.type = 5;
        this.target = target;
    }

    @Override
    public void apply(Object o) {
        int type = this.type;
        Object target = this.target;
        // Codes 3, 5 and 6 write target data into fields of the argument. Codes 10 to 14 call one
        // method on the argument. Code 4 does nothing, and any other code, 0 and 8 included, falls
        // to default and casts the target to a List.
        switch (type) {
            case 3:
                ((hu1) (h5) o).o = (do0) target;
                return;
            case 4:
                return;
            case 5: {
                du1 source = (du1) target;
                hu1 holder = (hu1) (h5) o;
                holder.getClass();
                holder.w = source.a;
                return;
            }
            case 6: {
                o80 delta = (o80) target;
                hu1 holder = (hu1) (h5) o;
                // These lines add to the fields instead of replacing them, so repeated calls add
                // up: two calls with g of 3 raise y by 6.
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
            default:
                ((tb2) o).q((List) target);
                return;
        }
    }

    @Override
    public void accept(Object o) {
        ((l81) this.target).b((z50) o);
    }

    @Override
    public ol2 createPayload(int kind, dg3 batch, int[] offsets) {
        vb0 source = (vb0) this.target;
        l81 collector = p81.j();
        // Makes one entry per index from 0 below batch.a, each with its own offset; offsets needs
        // at least batch.a entries or the read throws ArrayIndexOutOfBoundsException.
        for (int i1 = 0; i1 < batch.a; i1++) {
            collector.b(new sb0(kind, batch, i1, source, offsets[i1]));
        }
        return collector.g();
    }

    public void writeTimed(long time, i72 sink) {
        int type = this.type;
        Object target = this.target;
        // Codes 18 and 22 both go through J, each reading a different target field, and any other
        // code goes through K with the target cast to rv2.
        switch (type) {
            case 18:
                ii3.J(time, sink, ((uw0) target).J);
                return;
            case 22:
                ii3.J(time, sink, ((rv2) target).c);
                return;
            default:
                ii3.K(time, sink, ((rv2) target).c);
                return;
        }
    }

    @Override
    public long convertTime(long timeUs) {
        vr0 source = (vr0) this.target;
        // Multiplies before dividing so that no precision is lost: timeUs 2,500,000 with e 30
        // gives 75, which is then passed with 0 and j - 1.
        return qk3.j((timeUs * ((long) source.e)) / 1000000, 0, source.j - 1);
    }

    public void synchronizeHandlers() {
        ry0 expected = (ry0) this.target;
        // Reads and replaces j33.h inside the lock on j33.c. A new list is assigned in place of
        // the old one, which is never changed here.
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

    public PlayerEventHandlerLibrary(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    public PlayerEventHandlerLibrary(g5 owner, Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public Object get() {
        int type = this.type;
        Object target = this.target;
        // Code 0 builds a new value from the Context on every call, code 8 returns the target as
        // it is, and any other code casts it to g12.
        switch (type) {
            case 0:
                return KeyMapRegistry.r((Context) target);
            case 8:
                return (wa0) target;
            default:
                return (g12) target;
        }
    }

    public PlayerEventHandlerLibrary(g5 owner, Object target, long time) {
        this.type = 4;
        this.target = target;
    }
}
