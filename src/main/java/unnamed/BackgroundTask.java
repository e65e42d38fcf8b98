/*
 * A Runnable that carries five untyped arguments and a flag, fixed at construction, and does one
 * of two jobs chosen by opcode when it runs. Opcode 0 combines the first two fields through bp1.z,
 * builds a d9 from the result and the other fields, and calls its d and b inside a
 * "BackgroundTextMeasurement" trace section, within a snapshot taken from the current one. Every
 * other opcode casts the five fields and forwards them, with the flag, to owner.b.h.B. Fields are
 * cast only in run, so a task built with the wrong arguments fails with ClassCastException only
 * when it runs.
 */
package unnamed;

import android.os.Trace;
import android.util.Pair;

import java.io.IOException;

public final class BackgroundTask implements Runnable {
    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;

    public BackgroundTask(Object o1, Object o2, Object o3, Object o4, Object o5, boolean z, int i) {
        this.opcode = i;
        this.first = o1;
        this.second = o2;
        this.third = o3;
        this.fourth = o4;
        this.fifth = o5;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                ne3 style = (ne3) this.first;
                se1 direction = (se1) this.second;
                String text = (String) this.third;
                cd0 density = (cd0) this.fourth;
                cv0 resolver = (cv0) this.fifth;
                boolean flag = this.flag;
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    // If the current value is not a zy1, or if C(null, null) returns null, the
                    // task throws IllegalStateException and does not run the measurer.
                    c33 current = j33.h();
                    zy1 snapshot;
                    if (current instanceof zy1) {
                        snapshot = (zy1) current;
                    }
                    else {
                        snapshot = null;
                    }
                    if (snapshot != null && (snapshot = snapshot.C(null, null)) != null) {
                        try {
                            // The value saved here is restored through c33.q in the finally block,
                            // even when the measurer throws.
                            c33 previous = snapshot.j();
                            try {
                                final ne3 resolved = bp1.z(style, direction);
                                final il0 items = il0.j;
                                final d9 measurer = new d9(text, resolved, items, items, resolver, density, flag);
                                measurer.d();
                                measurer.b();
                            }
                            finally {
                                c33.q(previous);
                            }
                        }
                        catch (Throwable e) {
                            // On failure, c() runs before the error is rethrown. On success,
                            // w().e() runs first and then c(), so c() runs on both paths.
                            snapshot.c();
                            throw e;
                        }
                        snapshot.w().e();
                        snapshot.c();
                    }
                    else {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                }
                finally {
                    // Ends the trace section on every exit, including the IllegalStateException
                    // and any rethrown error.
                    Trace.endSection();
                }
                break;
            }
            default: {
                final yu1 owner = (yu1)this.first;
                final Pair pair = (Pair)this.second;
                final en1 info = (en1)this.third;
                final du1 data = (du1)this.fourth;
                final IOException error = (IOException)this.fifth;
                // The first element of the pair must be an Integer. A null fifth field passes
                // through as a null IOException.
                owner.b.h.B((Integer) pair.first, (ou1)pair.second, info, data, error, this.flag);
                break;
            }
        }
    }
}
