/*
 * Function1 that does one of three jobs, picked by kind, on the target and arg it holds. Kind 0
 * moves a Timeline and kind 1 draws rounded outlines on a DrawScope, and both return Unit. Any
 * other kind returns a copied PlaylistAccount. Each kind casts the incoming value to the type it
 * expects, so a value of the wrong type fails with ClassCastException.
 */
package unnamed;

public final class ActionWrapper implements Function1 {

    public final int kind;
    public final Object target;
    public final long arg;

    public ActionWrapper(Object target, long arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object value) {
        final int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        long arg = this.arg;
        Object target = this.target;
        switch (kind) {
            // Seeks to value minus arg: for a value of 5000 and an arg of 1000, the timeline moves
            // to 4000.
            case 0:
                ((Timeline) target).seekTo((Long) value - arg);
                return unit;
            case 1: {
                Renderer renderer = (Renderer) target;
                DrawScope drawScope = (DrawScope) value;
                drawScope.getClass();
                if (renderer.enabled) {
                    // Six passes, each outline larger and fainter than the one before
                    for (int i = 1; i < 7; i++) {
                        // The size is packed with width in the high 32 bits and height in the low
                        // 32. For a height of 100, pass 1 insets 4.5 and pass 6 insets 27.
                        float inset = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL))
                                * 0.045f * i;
                        // Alpha falls from 0.075 on pass 1 to 0.0125 on pass 6 and is applied to
                        // the colour held in arg.
                        long fade = StopEntry.withAlpha((7 - i) * 0.075f / 6f, arg);
                        float offset = -inset;
                        // The top-left corner moves out by inset and each side grows by twice
                        // inset, so each outline stays centred on the drawn area.
                        long topLeft = (long) Float.floatToRawIntBits(offset) << 32
                                | Float.floatToRawIntBits(offset) & 0xffffffffL;
                        float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                        float grow = inset * 2f;
                        float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL))
                                + grow;
                        long widthBits = Float.floatToRawIntBits(width + grow);
                        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
                        // The radius is half the grown height, so the ends stay fully round: 54.5
                        // on pass 1 for a height of 100.
                        float radius = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL))
                                / 2f + inset;
                        long radiusBits = Float.floatToRawIntBits(radius);
                        StrokeStyle stroke = new StrokeStyle(
                                Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL))
                                        * 0.045f, 0f, 0, 0, null, 30);
                        DrawScope.drawSegment(drawScope, fade, topLeft, size,
                                Float.floatToRawIntBits(radius) & 0xffffffffL | radiusBits << 32,
                                stroke, 224);
                    }
                }
                return unit;
            }
            default: {
                StatsHolder holder = (StatsHolder) target;
                PlaylistAccount account = (PlaylistAccount) value;
                account.getClass();
                // Any kind other than 0 or 1 ends here and returns copy's result rather than Unit.
                return PlaylistAccount.copy(account, null, null, null, holder, arg, 63);
            }
        }
    }
}
