package unnamed;

/**
 * Both opcodes render the same call; the n constructor argument is ignored.
 */
public final class ContentRenderer implements ry0 {
    public final int opcode;
    public final AccountViewModel node;
    public final xz1 layoutInfo;
    public final StreamItem modifier;
    public final ValueSource density;

    public ContentRenderer(final AccountViewModel node, final xz1 layoutInfo, final StreamItem modifier, final ValueSource density, final int n, final int opcode) {
        this.opcode = opcode;
        this.node = node;
        this.layoutInfo = layoutInfo;
        this.modifier = modifier;
        this.density = density;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        switch (this.opcode) {
            case 0: {
                final kz0 composer = (kz0)o;
                ((Integer)o2).intValue();
                // The int argument is unboxed but unused; the flags passed are always np1.B(3129).
                ii3.g(this.node, this.layoutInfo, this.modifier, this.density, composer, np1.B(3129));
                return qj3.a;
            }
            default: {
                final kz0 composer = (kz0)o;
                ((Integer)o2).intValue();
                ii3.g(this.node, this.layoutInfo, this.modifier, this.density, composer, np1.B(3129));
                return qj3.a;
            }
        }
    }
}
