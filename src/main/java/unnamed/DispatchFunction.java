/*
 * Packs three unrelated callbacks into one dy0 whose invoke branches on type. Type 0 prunes
 * entries of a jy1 table whose recorded value no longer matches slot. Type 1 places a layout at an
 * offset read from a bu2 and capped by slot. Any other type, including 2 from the first
 * constructor, updates a pc3 scroll state and places the layout at its rounded, negated position.
 * first, second and slot are fixed at construction and reinterpreted per branch, so the casts fail
 * if the arguments don't fit the type. Every branch returns qj3.a.
 */
package unnamed;

public final class DispatchFunction implements dy0 {
    public final int type;
    public final Object first;
    public final int slot;
    public final Object second;

    public DispatchFunction(am3 first, n92 second, int slot) {
        this.type = 2;
        this.first = first;
        this.second = second;
        this.slot = slot;
    }

    /**
     * Arguments must fit the kind: for 0, first is an sj2 and second a jy1; for 1, a bu2 and an
     * n92; otherwise an am3 and an n92.
     */
    public DispatchFunction(int slot, int kind, Object first, Object second) {
        this.type = kind;
        this.first = first;
        this.slot = slot;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        int type = this.type;
        qj3 unit = qj3.a;
        int slot = this.slot;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                sj2 group = (sj2) first;
                jy1 table = (jy1) second;
                z00 entry = (z00) value;
                // Pruning runs only when the group's e equals slot, cc1.f accepts the table with
                // group.f, and the value is an f10; otherwise nothing changes.
                if (group.e == slot && cc1.f(table, group.f) && (entry instanceof f10)) {
                    long[] control = table.a;
                    // Scans the control words of table.a up to the second-to-last one; with fewer
                    // than two words, last is negative and no slot is visited.
                    int last = control.length - 2;
                    if (last >= 0) {
                        int base = 0;
                        while (true) {
                            long bits = control[base];
                            // A word that fails this mask test is skipped; otherwise its bytes are
                            // walked, low byte first.
                            if ((~bits << 7 & bits & -9187201950435737472L) != -9187201950435737472L) {
                                // limit is 8 for every word before last; at base == last, ~0 >>>
                                // 31 is 1, so only 7 bytes are read and the outer loop then
                                // breaks.
                                int limit = 8 - ((~(base - last)) >>> 31);
                                for (int bit = 0; bit < limit; bit++) {
                                    // A byte below 128 marks an occupied slot; the shift at the
                                    // end of each step brings the next byte down.
                                    if ((255 & bits) < 128) {
                                        // Example: base 2 and bit 3 give index 19, used in both b
                                        // and c.
                                        int index = (base << 3) + bit;
                                        Object key = table.b[index];
                                        // An entry is stale when its recorded value in c differs
                                        // from the current slot.
                                        boolean stale = table.c[index] != slot;
                                        if (stale) {
                                            f10 owner = (f10) entry;
                                            uy1 registry = owner.p;
                                            es1.x(registry, key, group);
                                            // For ld0 keys, es1.A on owner.s runs only when the
                                            // registry's c no longer reports the key, and group.g,
                                            // if present, also gets k(key).
                                            if (key instanceof ld0) {
                                                ld0 ld = (ld0) key;
                                                if (!registry.c(ld)) {
                                                    es1.A(owner.s, ld);
                                                }
                                                uy1 pending = group.g;
                                                if (pending != null) {
                                                    pending.k(key);
                                                }
                                            }
                                        }
                                        // The slot is freed through table.f only after the calls
                                        // above have used its key.
                                        if (stale) {
                                            table.f(index);
                                        }
                                    }
                                    bits >>= 8;
                                }
                                if (limit != 8) {
                                    break;
                                }
                            }
                            if (base == last) {
                                break;
                            }
                            base++;
                        }
                    }
                }
                return unit;
            case 1:
                bu2 fittedSheet = (bu2) first;
                n92 measurementScope = (n92) second;
                m92 layoutScope = (m92) value;
                // Negative offsets become 0, then the offset is capped at slot and negated: h() of
                // 40 with slot 30 places at -30, and h() of -5 places at 0.
                int offset = fittedSheet.x.a.h();
                if (offset < 0) {
                    offset = 0;
                }
                int currentPosition = -(offset <= slot ? offset : slot);
                // When fittedSheet.y is true the shift goes to the vertical coordinate, otherwise
                // to the horizontal one.
                boolean isHorizontal = fittedSheet.y;
                int left = isHorizontal ? 0 : currentPosition;
                int top = isHorizontal ? currentPosition : 0;
                // layoutScope.j is raised only for the m92.j call and lowered right after it.
                layoutScope.j = true;
                m92.j(layoutScope, measurementScope, left, top);
                layoutScope.j = false;
                return unit;
            default:
                am3 listDetailsMeasurePolicy = (am3) first;
                n92 measurementScope2 = (n92) second;
                m92 layoutScope2 = (m92) value;
                int index = listDetailsMeasurePolicy.k;
                pc3 scrollState = listDetailsMeasurePolicy.j;
                vg3 lazyListAnimateScrollScope = listDetailsMeasurePolicy.l;
                KeyContext keyContext = (KeyContext) listDetailsMeasurePolicy.m.b();
                fk2 jobProvider = cs1.h(layoutScope2, index, lazyListAnimateScrollScope, keyContext != null ? keyContext.a : null, false, measurementScope2.j);
                // The position is read after this call returns, so placement sees the state as the
                // call left it; it is negated and then rounded, so 12.6 places at -13.
                scrollState.a(u52.Vertical, jobProvider, slot, measurementScope2.k);
                int currentPosition2 = Math.round(-scrollState.a.h());
                m92.i(layoutScope2, measurementScope2, 0, currentPosition2);
                return unit;
        }
    }
}
