/*
 * Continuation state for a suspended IndexSetBuilder.process call. It holds the resumed result, an
 * offset and a label.
 */
package unnamed;

public final class ResultContinuation extends ContinuationImpl {

     public Object          result;
     public long            offset;
     public int             label;
     public final IndexSetBuilder flow;

    public ResultContinuation(
         IndexSetBuilder flow,
         ContinuationImpl completion
    ) {        
        super(completion);

        this.flow = flow;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        
        this.result  = result;
        // ORs the sign bit into label, then calls process again with zero arguments and this
        // continuation.
        this.label  |= 0x80000000;
        
        return this.flow.process(0L, 0L, this);
    }
}
