/*
 * Calls effect with EffectScopes.e when a() runs and keeps the closer it returns. e() closes that
 * closer and clears it; d() does nothing.
 */
package unnamed;

public final class ScopeHolder implements RememberObserver {
   public ScopeCloser closer;
   public final Function1 effect;

   public ScopeHolder(Function1 effect) {
      this.effect = effect;
   }

   @Override
   public final void a() {
      this.closer = (ScopeCloser) this.effect.invoke(EffectScopes.e);
   }

   @Override
   public final void d() {
   }

   @Override
   public final void e() {
      ScopeCloser closer = this.closer;
      if (closer != null) {
         closer.a();
      }

      // Clearing the field means a second e() closes nothing.
      this.closer = null;
   }
}
