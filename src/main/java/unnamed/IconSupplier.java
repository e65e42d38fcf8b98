package unnamed;

/** Supplies an icon, or the Home screen wrapper, selected by mode. */
public final class IconSupplier implements ValueSource {
    public final int mode;

    public IconSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object create() {
        int mode = this.mode;
        // Modes 0, 1 and 2 each build a vector icon from its path strings. Any other mode,
        // negatives included, yields the Home wrapper; mode is never range-checked.
        Object result = switch (mode) {
            case 0 -> {
                IconSpec spec = Icons.DEFAULT_SPEC;
                yield Icons.buildVector("forward", new String[] { "M13 17l5-5-5-5", "M6 17l5-5-5-5" }, false);
            }
            case 1 -> {
                IconSpec spec = Icons.DEFAULT_SPEC;
                yield Icons.buildVector("check", new String[] { "M20 6L9 17l-5-5" }, false);
            }
            case 2 -> {
                IconSpec spec = Icons.DEFAULT_SPEC;
                yield Icons.buildVector("trash", new String[] { "M3 6h18", "M8 6V4h8v2", "M19 6l-1 14H6L5 6" }, false);
            }
            default -> VodUtils.createWrapper(IconType.Home);
        };
        return result;
    }
}
