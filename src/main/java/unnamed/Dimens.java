package unnamed;

/**
 * The sizes the screens read through LocalDimens.dimensions, in dp, chosen once by whether the app
 * runs on a TV (larger controls, spacing and borders for a D-pad at a distance) or on a touch
 * screen (compact).
 *
 * The obfuscated files read this class as ko3 with one-letter fields; their letters, from the
 * shapes of their uses: a() isCompact, b paddingHorizontal, c paddingVertical (j72.E(m, b, c)),
 * d spacing, e smallSpacing, f cornerRadius (uo2.b(f) shapes), g smallCornerRadius, h
 * focusBorderWidth (the focused PIN dot's border), j cardHeight, l iconSize (t61.a icons),
 * m controlHeight (fields and list rows). b() is read only by the segmented list to shrink its
 * text and maps to isCompact() too.
 */
public final class Dimens {
    public final boolean isTv;
    public final float paddingHorizontal;
    public final float paddingVertical;
    public final float spacing;
    public final float smallSpacing;
    public final float cornerRadius;
    public final float smallCornerRadius;
    public final float focusBorderWidth;
    public final float cardHeight;
    public final float iconSize;
    public final float controlHeight;

    public Dimens(boolean isTv, float paddingHorizontal, float paddingVertical, float spacing, float smallSpacing,
            float cornerRadius, float smallCornerRadius, float focusBorderWidth, float cardHeight, float iconSize,
            float controlHeight) {
        this.isTv = isTv;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.spacing = spacing;
        this.smallSpacing = smallSpacing;
        this.cornerRadius = cornerRadius;
        this.smallCornerRadius = smallCornerRadius;
        this.focusBorderWidth = focusBorderWidth;
        this.cardHeight = cardHeight;
        this.iconSize = iconSize;
        this.controlHeight = controlHeight;
    }

    /** The sizes for a TV when isTv is true, else the compact sizes of a touch screen. */
    public static Dimens of(boolean isTv) {
        return isTv
                ? new Dimens(true, 24.0F, 12.0F, 16.0F, 8.0F, 12.0F, 8.0F, 3.0F, 160.0F, 24.0F, 48.0F)
                : new Dimens(false, 16.0F, 8.0F, 12.0F, 6.0F, 10.0F, 6.0F, 2.0F, 120.0F, 20.0F, 44.0F);
    }

    /** True on a touch screen: fields, rows and text are drawn at their base size, not enlarged for TV. */
    public boolean isCompact() {
        return !isTv;
    }

    /** True on a TV, where input comes from a D-pad and the on-screen keyboard does no autocorrect. */
    public boolean isTvMode() {
        return isTv;
    }

    /**
     * The least width of a button or of a segmented list (MediaCardComposables' controlWidth): 160
     * on a TV, 120 on a touch screen.
     */
    public float controlWidth() {
        return isTv ? 160.0F : 120.0F;
    }
}
