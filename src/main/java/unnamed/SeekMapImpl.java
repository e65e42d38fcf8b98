/*
 * Answers seek queries in one of three modes picked by state. Mode 0 asks every hv entry of an sj
 * and keeps the earliest point, mode 1 looks up a sample table from a vr0 stream, and mode 2
 * returns one fixed ev2 pair. The two-argument constructors always use mode 2. durationOrOffset is
 * the reported duration in modes 0 and 2, and is added to each table offset in mode 1.
 */
package unnamed;

public class SeekMapImpl implements fv2 {
    public int state;
    public final long durationOrOffset;
    public final Object seekSource;

    public SeekMapImpl(long durationUs) {
        this(durationUs, 0L);
    }

    public SeekMapImpl(long durationUs, long startPosition) {
        this.state = 2;
        this.durationOrOffset = durationUs;
        // Start 0 reuses hv2.c; either way both halves of the pair are the same point.
        hv2 point = startPosition == 0 ? hv2.c : new hv2(0, startPosition);
        this.seekSource = new ev2(point, point);
    }

    @Override
    public boolean isSeekable() {
        switch (state) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public ev2 getSeekPoints(long timeUs) {
        int state = this.state;
        int index = 1;
        Object seekSource = this.seekSource;
        switch (state) {
            case 0: {
                sj source = (sj) seekSource;
                ev2 best = source.i[0].b(timeUs);
                while (true) {
                    hv[] entries = source.i;
                    if (index < entries.length) {
                        ev2 candidate = entries[index].b(timeUs);
                        // Strict < keeps the earlier entry on ties; with one entry its answer is
                        // returned unchanged.
                        if (candidate.a.b < best.a.b) {
                            best = candidate;
                        }
                        index++;
                    } else {
                        return best;
                    }
                }
            }
            case 1: {
                vr0 stream = (vr0) seekSource;
                stream.k.getClass();
                ka1 table = stream.k;
                long[] samples = (long[]) table.k;
                long[] offsets = (long[]) table.l;
                // The time becomes a sample count at rate e, passed through qk3.j with bounds 0
                // and j - 1 before the search; a -1 result falls back to sample 0 at offset 0.
                int found = qk3.f(samples, qk3.j(stream.e * timeUs / 1000000L, 0L, stream.j - 1L), false);
                long sample = found == -1 ? 0L : samples[found];
                long offset = found != -1 ? offsets[found] : 0L;
                int sampleRate = stream.e;
                // Example: e of 44100 and sample 88200 give 2000000 microseconds.
                long pointTimeUs = sample * 1000000L / sampleRate;
                long base = this.durationOrOffset;
                hv2 first = new hv2(pointTimeUs, offset + base);
                // An exact hit or the last table entry yields a single point; otherwise the next
                // entry becomes the second point.
                if (pointTimeUs != timeUs && found != samples.length - 1) {
                    int next = found + 1;
                    long nextTimeUs = samples[next] * 1000000L / sampleRate;
                    return new ev2(first, new hv2(nextTimeUs, base + offsets[next]));
                }
                return new ev2(first, first);
            }
            default:
                return (ev2) seekSource;
        }
    }

    @Override
    public long getDurationUs() {
        switch (state) {
            case 0:
                return this.durationOrOffset;
            case 1:
                return ((vr0) this.seekSource).b();
            default:
                return this.durationOrOffset;
        }
    }

    public SeekMapImpl(Object seekSource, long durationOrOffset, int state) {
        this.state = state;
        this.seekSource = seekSource;
        this.durationOrOffset = durationOrOffset;
    }
}
