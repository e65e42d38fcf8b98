package unnamed;

/**
 * The default mode of IconSupplier, moved out of it as it stood there: any mode other than 0, 1
 * and 2, negatives included, yields a state holding IconType.Home. No file makes an IconSupplier
 * with such a mode, and IconType is in no file of the tree, so this stays out of the build.
 */
public final class IconSupplierCases implements ValueSource {
    public final int mode;

    public IconSupplierCases(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object create() {
        // mode is never range-checked.
        return VodUtils.createWrapper(IconType.Home);
    }
}
