/*
 * Forwards every size query and measurement to coordinator.k0. Each call passes this wrapper and
 * the lp1 obtained from coordinator.E.V0(), fetched fresh each time. Method names do not match: S
 * calls S, X calls f, Z calls D, and f calls o. p0 computes an alignment value through j72.g and
 * also hands it, with its line, to I.g.
 */
package unnamed;

public final class DelegatingMeasurable extends lp1 {
    public final bf1 coordinator;

    public DelegatingMeasurable(bf1 coordinator) {
        super(coordinator);
        this.coordinator = coordinator;
    }

    @Override
    public final int S(int height) {
        bf1 coordinator = this.coordinator;
        ze1 node = coordinator.k0;
        r12 wrapped = coordinator.E;
        lp1 lookahead = wrapped.V0();
        return node.S(this, lookahead, height);
    }

    @Override
    public final int X(int height) {
        bf1 coordinator = this.coordinator;
        ze1 node = coordinator.k0;
        r12 wrapped = coordinator.E;
        lp1 lookahead = wrapped.V0();
        return node.f(this, lookahead, height);
    }

    @Override
    public final int Z(int width) {
        bf1 coordinator = this.coordinator;
        ze1 node = coordinator.k0;
        r12 wrapped = coordinator.E;
        lp1 lookahead = wrapped.V0();
        return node.D(this, lookahead, width);
    }

    @Override
    public final n92 e(long constraints) {
        // l0 receives the constraints before measuring. P0 then stores the result of k0.e, and
        // this wrapper is returned as the measured value.
        this.l0(constraints);
        new o20(constraints);
        bf1 coordinator = this.coordinator;
        ze1 node = coordinator.k0;
        r12 wrapped = coordinator.E;
        lp1 lookahead = wrapped.V0();
        this.P0(node.e(this, lookahead, constraints));
        return this;
    }

    @Override
    public final int f(int size) {
        bf1 coordinator = this.coordinator;
        ze1 node = coordinator.k0;
        r12 wrapped = coordinator.E;
        lp1 lookahead = wrapped.V0();
        return node.o(this, lookahead, size);
    }

    @Override
    public final int p0(l41 alignmentLine) {
        int alignmentLineValue = j72.g(this, alignmentLine);
        this.I.g(alignmentLineValue, alignmentLine);
        return alignmentLineValue;
    }
}
