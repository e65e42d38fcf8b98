/*
 * One dy0 whose a(o) does one of several small jobs picked by the opcode fixed at construction:
 * the int constructor takes any opcode, and the gd0 one always sets 23. Each case casts o to the
 * type it expects, so a mismatched argument fails with ClassCastException. Most cases make guarded
 * calls and return qj3.a; 5, 6, 12, 20 and the default return values, and 23 always throws.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Library members moved out of ActionFunction (Compose layout-node, node-coordinator, overscroll and
 * modifier-node lambdas, the DataStore preferences text, and lambdas whose types are only obfuscated
 * library names: opcodes 0, 2, 3, 5 to 9, 11 to 20, 23 and the default, with the gd0 constructor);
 * the real library is used. This file stays out of the build.
 */
public final class ActionFunctionLibrary implements dy0
{
    public final int opcode;

    public ActionFunctionLibrary(final gd0 owner) {
        this.opcode = 23;
    }

    public ActionFunctionLibrary(final int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object a(final Object o) {
        switch (this.opcode){
            case 0: {
                final fu0 target = (fu0)o;
                target.c(false);
                return qj3.a;
            }
            case 2: {
                final p92 node = (p92)o;
                // Acts only when node.A() holds and the owner's x flag is clear. A non-null e()
                // only calls L0. A null callback clears p, q and r before L0. Otherwise q and r
                // are cleared and s0 runs, and only then is p set to the callback.
                if (node.A()) {
                    final jp1 owner = node.k;
                    if (!owner.x) {
                        final dy0 callback = node.j.f();
                        if (node.j.e() != null) {
                            owner.L0();
                        }
                        else if (callback == null) {
                            owner.q = null;
                            owner.r = null;
                            owner.p = null;
                            owner.L0();
                        }
                        else {
                            owner.q = null;
                            owner.r = null;
                            owner.s0(node, 9223372034707292159L, 0L);
                            owner.p = callback;
                        }
                    }
                }
                return qj3.a;
            }
            case 3: {
                final p92 node = (p92)o;
                if (node.A()) {
                    // Nothing happens unless the node has a key l, the owner has a map A and g
                    // returns an entry for that key. A found entry goes to the tracker z when
                    // there is one, then to J0, and finally has b() called.
                    final o41 key = node.l;
                    if (key != null) {
                        final jp1 owner = node.k;
                        vy1 removed = null;
                        final uy1 map = owner.A;
                        if (map != null) {
                            removed = (vy1)map.g(key);
                        }
                        if (removed != null) {
                            final nk tracker = owner.z;
                            if (tracker != null) {
                                tracker.d(key);
                            }
                            owner.J0(removed);
                            removed.b();
                        }
                    }
                }
                return qj3.a;
            }
            case 5: {
                final u62 range = (u62)o;
                return ki1.i("[", range.b, ", ", range.c, ")");
            }
            case 6: {
                final Map.Entry entry = (Map.Entry)o;
                final Object value = entry.getValue();
                String text;
                // Byte arrays are joined through pf.i0 with ", "; any other value, null included,
                // goes through String.valueOf, so key name "volume" with value 7 gives "  volume =
                // 7".
                if (value instanceof byte[]) {
                    text = pf.i0((byte[])value, ", ", null, 56);
                }
                else {
                    text = String.valueOf(entry.getValue());
                }
                return "  " + ((pf2)entry.getKey()).a + " = " + text;
            }
            case 7: {
                final z3 handle = ((i12)o).a;
                if (handle != null) {
                    handle.b();
                }
                return qj3.a;
            }
            case 8: {
                final r12 node = (r12)o;
                final hf1 layout = node.D;
                // The layout is read before the try so the catch can hand any throwable to
                // layout.Z; throw null then raises NullPointerException should Z return.
                try {
                    if (node.A()) {
                        node.y1(true);
                    }
                    return qj3.a;
                }
                catch (Throwable e) {
                    layout.Z(e);
                    throw null;
                }
            }
            case 9: {
                final h62 layer = ((r12)o).c0;
                if (layer != null) {
                    ((r01)layer).c();
                }
                return qj3.a;
            }
            case 11: {
                final t22 node = (t22)o;
                if (node.A()) {
                    node.j.K();
                }
                return qj3.a;
            }
            case 12: {
                final s82 locals = (s82)o;
                final int ignored = y8.a;
                final uj0 contextKey = b7.b;
                // All three values are looked up in the locals by key; a c8 is built only when the
                // d62.a lookup is non-null, otherwise the result is null.
                final Context context = (Context)kk.V(locals, contextKey);
                final cd0 density = (cd0)kk.V(locals, l10.h);
                final c62 config = (c62)kk.V(locals, d62.a);
                return config != null ? new c8(context, density, config.a, config.b) : null;
            }
            case 13: {
                // Cases 13 to 19 each act only when I() holds; 16 and 17 make the same V(false)
                // call, as do 18 and 19 with T(false).
                if (((hf1)o).I()) {
                    hf1.U((hf1)o, false, 7);
                }
                return qj3.a;
            }
            case 14: {
                if (((hf1)o).I()) {
                    hf1.W((hf1)o, false, 7);
                }
                return qj3.a;
            }
            case 15: {
                if (((hf1)o).I()) {
                    ((hf1)o).G();
                }
                return qj3.a;
            }
            case 16: {
                if (((hf1)o).I()) {
                    ((hf1)o).V(false);
                }
                return qj3.a;
            }
            case 17: {
                if (((hf1)o).I()) {
                    ((hf1)o).V(false);
                }
                return qj3.a;
            }
            case 18: {
                if (((hf1)o).I()) {
                    ((hf1)o).T(false);
                }
                return qj3.a;
            }
            case 19: {
                if (((hf1)o).I()) {
                    ((hf1)o).T(false);
                }
                return qj3.a;
            }
            case 20: {
                // Returns a Boolean, the negation of A().
                return !((j62)o).A();
            }
            case 23: {
                // Always ends by throwing whatever ki1.f(o) returns, checked or not.
                throw sneakyThrow(ki1.f(o));
            }
            default: {
                // Any opcode not listed above, such as 1, 4 or 10, lands here and casts o to s62.
                final s62 state = (s62)o;
                return ((zm0)state.k).b;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged even when checked; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
