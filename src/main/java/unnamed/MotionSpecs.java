/*
 * When the class loads, builds two uy1 tables, each mapping the nine y4 constants k through s to a
 * bo made from that key and a flag: true for activeSpecs and false for inactiveSpecs. specFor
 * reads from the table chosen by its flag and makes a new bo for any key that is missing, so
 * lookups of the nine constants share instances. placeAligned places a placeable using the z4
 * found in the measurable's data, or the fallback. provideContent drives a kz0 through a fixed
 * sequence of calls, then stores an l7 built from its arguments in the scope returned by r().
 */
package unnamed;

public abstract class MotionSpecs
{
    public static final uy1 activeSpecs;
    public static final uy1 inactiveSpecs;
    public static final u7 defaultStyle;

    static {
        activeSpecs = createSpecs(true);
        inactiveSpecs = createSpecs(false);
        defaultStyle = u7.e;
    }

    public static final void provideContent(final bw1 modifier, final kz0 composer, final int changed) {
        composer.W(-211209833);
        int dirty;
        // When bits 1 and 2 of changed are clear, composer.f(modifier) sets dirty: true gives 4
        // and false gives 2, each ORed with changed. With changed 0 and a false result, dirty is
        // 2, so (dirty & 3) != 2 is false when it is passed to N.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            final int hash = Long.hashCode(composer.T);
            final bw1 materialized = hu3.Z(composer, modifier);
            final s82 locals = composer.l();
            composer.Y();
            // composer.S chooses between k(hf1.b0) and i0(). The t calls below then always run in
            // the same order, with r() between the locals and the materialized modifier.
            if (composer.S) {
                composer.k(hf1.b0);
            }
            else {
                composer.i0();
            }
            as1.t(y4.G, composer, MotionSpecs.defaultStyle);
            as1.t(y4.F, composer, locals);
            as1.r(composer);
            as1.t(y4.E, composer, materialized);
            final Integer hashValue = hash;
            as1.t(y4.H, composer, hashValue);
            composer.p(true);
        }
        else {
            // Q runs when N returns false, and all the t calls are skipped.
            composer.Q();
        }
        final sj2 scope = composer.r();
        if (scope != null) {
            // Stores the original changed value, not dirty.
            scope.d = new l7(modifier, changed);
        }
    }
    
    public static final uy1 createSpecs(final boolean b) {
        final uy1 specs = new uy1(9);
        final hm topStart = y4.k;
        specs.m(topStart, new bo(topStart, b));
        final hm topCenter = y4.l;
        specs.m(topCenter, new bo(topCenter, b));
        final hm topEnd = y4.m;
        specs.m(topEnd, new bo(topEnd, b));
        final hm centerStart = y4.n;
        specs.m(centerStart, new bo(centerStart, b));
        final hm center = y4.o;
        specs.m(center, new bo(center, b));
        final hm centerEnd = y4.p;
        specs.m(centerEnd, new bo(centerEnd, b));
        final hm bottomStart = y4.q;
        specs.m(bottomStart, new bo(bottomStart, b));
        final hm bottomCenter = y4.r;
        specs.m(bottomCenter, new bo(bottomCenter, b));
        final hm bottomEnd = y4.s;
        specs.m(bottomEnd, new bo(bottomEnd, b));
        return specs;
    }

    public static final ps1 specFor(final z4 alignment, final boolean b) {
        // A null lookup result, for a key outside the nine constants, produces a new bo on every
        // call.
        final ps1 cached = (ps1)(b ? MotionSpecs.activeSpecs : MotionSpecs.inactiveSpecs).g(alignment);
        return cached == null ? new bo(alignment, b) : cached;
    }

    public static final void placeAligned(final m92 scope, final n92 placeable, final ls1 measurable, final se1 direction, final int width, final int height, final z4 fallback) {
        final Object data = measurable.j();
        xn childData;
        if (data instanceof xn) {
            childData = (xn)data;
        }
        else {
            childData = null;
        }
        z4 alignment;
        if (childData == null || (alignment = childData.x) == null) {
            alignment = fallback;
        }
        // Each pair is packed with the first value in the high 32 bits and the second in the low
        // 32: a width of 200 and a height of 100 give (200L << 32) | 100. The low half is masked
        // so that a negative second value cannot overwrite the high bits.
        m92.h(scope, placeable, alignment.a((long) placeable.j << 32 | placeable.k & 0xFFFFFFFFL, (long) width << 32 | height & 0xFFFFFFFFL, direction));
    }
}
