/*
 * A ValueSource that acts on a Composer by tag: tag 0 calls recordUpdate(null, null) and returns
 * Unit, and any other tag returns cachedValue(). The constructor taking an Owner always builds tag
 * 0.
 */
package unnamed;

public final class TaggedThunk implements ValueSource {
    public final int $tag;
    public final Composer composer;

    public TaggedThunk(Composer composer, Owner owner) {
        this.$tag = 0;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        int tag = this.$tag;
        Composer composer = this.composer;
        switch (tag) {
            case 0:
                composer.recordUpdate(null, null);
                return Unit.INSTANCE;
            case 1:
                return composer.cachedValue();
            default:
                return composer.cachedValue();
        }
    }

    public TaggedThunk(Composer composer, int tag) {
        this.$tag = tag;
        this.composer = composer;
    }
}
