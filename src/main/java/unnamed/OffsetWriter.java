/*
 * Passes source, offset, the owner's B and length to d on the owner's A and stores the long result
 * in target.j, then returns qj3.a. Each call to b reads A and B from the owner again.
 */
package unnamed;

public final class OffsetWriter implements by0 {
    public final jl2 target;
    public final xe2 owner;
    public final jb1 source;
    public final long offset;
    public final long length;

    public OffsetWriter(jl2 target, xe2 owner, jb1 source, long offset, long length) {
        this.target = target;
        this.owner = owner;
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object b() {
        xe2 owner = this.owner;
        af2 measurer = owner.A;
        se1 direction = owner.B;
        long result = measurer.d(this.source, this.offset, direction, this.length);
        this.target.j = result;
        return qj3.a;
    }
}
