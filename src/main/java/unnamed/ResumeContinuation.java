/*
 * On resume, stores the input and ORs the sign bit into label, keeping its lower bits. It then
 * re-enters owner.resumeInternal with null and this continuation.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {
   public String lastColumn;
   public PendingResult result;
   public Object lastInput;
   public int label;
   public final ResumeOwner owner;

   public ResumeContinuation(ResumeOwner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.lastInput = input;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resumeInternal(null, this);
   }
}
