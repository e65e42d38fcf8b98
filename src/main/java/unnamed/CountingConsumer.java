/*
 * Wraps a one-argument callback so that each call casts its input to the type chosen by kind,
 * rejects null, adds one to a shared Counter and then forwards the value, always returning
 * Unit.INSTANCE. Whoever holds the same Counter can read how many values have passed through.
 */
package unnamed;

public final class CountingConsumer implements UnaryCallback {
    /**
     * Selects the expected input type: 0 means Integer, 1 or 2 mean Long, any other value means
     * Payload. An input of another type throws ClassCastException at the cast.
     */
    public final int kind;
    public final UnaryCallback consumer;
    public final Counter counter;

    public CountingConsumer(UnaryCallback consumer, Counter counter, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.counter = counter;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                Integer value = (Integer) input;
                // getClass() throws NullPointerException for a null input, so the counter is not
                // touched. The counter rises before the consumer runs, so a consumer that throws
                // has still been counted.
                value.getClass();
                counter.set(counter.get() + 1);
                consumer.apply(value);
                return Unit.INSTANCE;
            case 1:
                Long longValue = (Long) input;
                longValue.getClass();
                counter.set(counter.get() + 1);
                consumer.apply(longValue);
                return Unit.INSTANCE;
            case 2:
                Long longValue2 = (Long) input;
                longValue2.getClass();
                counter.set(counter.get() + 1);
                consumer.apply(longValue2);
                return Unit.INSTANCE;
            default:
                Payload message = (Payload) input;
                message.getClass();
                counter.set(counter.get() + 1);
                consumer.apply(message);
                return Unit.INSTANCE;
        }
    }
}
