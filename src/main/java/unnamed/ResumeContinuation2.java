/*
 * Continuation frame for FlowOps.emitAll. continueWith stores the result, sets the top bit of
 * label, and re-enters emitAll with null arguments and this frame.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
   public ReceiveSource flag;
   public FlowCollector slot;
   public boolean consume;
   public Object result;
   public SourceIterator iterator;
   public int label;

   @Override
   public final Object continueWith(Object result) throws Throwable {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return FlowOps.emitAll(null, null, false, this);
   }

   public ResumeContinuation2(Continuation completion) {
      super(completion);
   }
}
