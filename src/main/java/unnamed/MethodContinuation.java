/*
 * Continuation for a suspending CompositionHost.execute call. It carries the label, the resumed
 * result and a StateHolder field, and on resuming it hands itself back to execute.
 */
package unnamed;

public final class MethodContinuation extends ContinuationBase {
    public StateHolder mutexWrapper;
    public Object result;
    public int label;
    public final CompositionHost owner;

    public MethodContinuation(CompositionHost compositionMap, ContinuationBase continuation) {
        super(continuation);
        this.owner = compositionMap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag that the call is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
