/*
 * An effect spec holding an amount and an enabled flag. create builds an EffectNode from the given
 * context and the flag, with a RadiusProvider that refers back to this factory. equals and
 * hashCode both use enabled and amount, with a constant NaN term in the hash.
 */
package unnamed;

public final class EffectFactory implements EffectSpec {
    public EffectFactory(long amount, boolean enabled) {
        this.enabled = enabled;
        this.amount = amount;
    }

    @Override
    public final Effect create(EffectContext context) {
        // A new RadiusProvider is made on each create call, so separate effects don't share one.
        RadiusProvider radiusState = new RadiusProvider( this);
        return new EffectNode(context, this.enabled, radiusState);
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else  if (other instanceof EffectFactory == false) {
            return false;
        } else {
            EffectFactory equals = (EffectFactory) other;

            if (this.enabled != equals.enabled) {
                return false;
            } else if (!Floats.same(Float.NaN, Float.NaN)) {
                return false;
            } else {
                int uniqueId = Colors.DEFAULT_ID;
                return LongValues.same(this.amount, equals.amount);
            }
        }
    }


    @Override
    public final int hashCode() {
        // Mixes a constant NaN term with the enabled hash times 31 and the seed 961, then adds the
        // amount's hash. Factories with the same enabled and amount therefore hash alike.
        int result = HashUtil.combine(Float.NaN, Boolean.hashCode(this.enabled) * 31, 961);
        int uniqueId = Colors.DEFAULT_ID;
        return Long.hashCode(this.amount) + result;
    }

    public final boolean enabled;

    public final long amount;
}
