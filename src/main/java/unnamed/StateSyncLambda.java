/*
 * Two-way sync step whose variant picks the direction. Variant 0 copies targetState's value, cast
 * to IconType, into holder.state, and any other variant copies the holder's value into
 * targetState. create clones the step with the same holder and target, as variant 0 or else 1.
 * invoke builds a fresh clone, runs its body at once and returns the unit value.
 */
package unnamed;

public final class StateSyncLambda extends ContinuationImpl implements Function2 {
   public final int variant;
   public final ValueHolder holder;
   public final TargetState targetState;

   public StateSyncLambda(ValueHolder holder, TargetState targetState, Continuation completion, int variant) {
      super(2, completion);
      this.variant = variant;
      this.holder = holder;
      this.targetState = targetState;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      switch (this.variant) {
         case 0:
            return new StateSyncLambda(this.holder, this.targetState, completion, 0);
         default:
            return new StateSyncLambda(this.holder, this.targetState, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      UnitValue unit = UnitValue.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation completion = (Continuation)continuation;
      switch (this.variant) {
         case 0:
            ((StateSyncLambda)this.create(completion, coroutineScope)).invokeSuspend(unit);
            return unit;
         default:
            ((StateSyncLambda)this.create(completion, coroutineScope)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.variant) {
         case 0:
            // The resumed result goes through MoreObjects.throwOnFailure before any state is
            // touched.
            MoreObjects.throwOnFailure(result);
            IconType value = (IconType)this.targetState.getValue();
            this.holder.state.setValue(value);
            return UnitValue.INSTANCE;
         default:
            MoreObjects.throwOnFailure(result);
            this.targetState.setValue(this.holder.getValue());
            return UnitValue.INSTANCE;
      }
   }
}
