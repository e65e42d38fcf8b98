/*
 * Holds two ints; a casts its argument to Listener and passes both stored values to onValues.
 */
package unnamed;

public final class IntPairConsumer implements hm1 {
    public final int firstValue;
    public final int secondValue;

    public IntPairConsumer(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void a(Object listener) {
        ((Listener) listener).onValues(firstValue, secondValue);
    }
}
