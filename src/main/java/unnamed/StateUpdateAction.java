/*
 * Implements dy0 with five callbacks on one ij1 owner, picked by kind. Each casts its value to the
 * type its case expects and returns qj3.a, except kind 3, which returns the result of owner.r.b.
 */
package unnamed;

public final class StateUpdateAction implements dy0 {

    public final int kind;
    public final ij1 owner;

    public StateUpdateAction(ij1 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a(Object value) {
        int kind = this.kind;
        ij1 owner = this.owner;
        qj3 unit = qj3.a;
        switch (kind) {
            case 0:
                re1 result = (re1) value;
                wd3 bind = owner.d();
                // Storing the value is skipped when owner.d() returns null.
                if (bind != null) {
                    bind.c = result;
                }
                return unit;
            case 1:
                e72 shownState = owner.t;
                gd3 context = (gd3) value;
                boolean sameText = cc1.f(context.a.k, (owner.j != null ? owner.j.k : null));
                u11 none = u11.None;
                // Only when cc1.f finds the two k values differ are k set to u11.None and one flag
                // cleared: t if it holds true, otherwise s. The calls after this block run in
                // every case.
                if (!sameText) {
                    owner.k.setValue(none);
                    if(((Boolean) shownState.getValue()).booleanValue()) {
                        shownState.setValue(Boolean.FALSE);
                    } else {
                        owner.s.setValue(Boolean.FALSE);
                    }
                }
                long nanositesFromRevision = ee3.b;
                owner.f(nanositesFromRevision);
                owner.e(nanositesFromRevision);
                owner.u.a(context);
                sj2 notifier = owner.b;
                f10 scope = notifier.a;
                if (scope != null) scope.s(notifier, null);
                return unit;
            case 2:
                e81 event = (e81) value;
                owner.r.b(event.a);
                return unit;
            case 3:
                e81 e = (e81) value;
                return owner.r.b(e.a);
            default:
            Boolean bool = (Boolean) value;
            // Null-checks the Boolean before storing it in owner.q.
            bool.getClass();
            owner.q.setValue(bool);
            return unit;
        }
    }
}
