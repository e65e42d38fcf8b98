/*
 * Wraps a layout node so that measuring goes through a LayoutModifier, which gets this coordinator
 * and the wrapped node E for each call. The four intrinsic queries and the measure call each
 * forward to a different modifier method. Placement places this node first and then, unless w is
 * set, lays out the content beneath with E's x flag borrowed from this node. Drawing draws E and
 * can outline the bounds for debugging. An optional lookahead delegate answers alignment-line
 * queries when it exists.
 */
package unnamed;

import android.graphics.Paint;

public final class LayoutModifierCoordinator extends LayoutNode {
   /**
    * One paint shared by every instance and configured once in the static block, with a stroke
    * width of 1, for the debug bounds outline.
    */
   public static final RendererAssignment boundsPaint;
   public LayoutModifier layoutModifier;
   public DelegatingMeasurable lookaheadDelegate;

   static {
      RendererAssignment paint = PaintFactory.o();
      paint.l(ColorValue.e);
      ((Paint) paint.k).setStrokeWidth(1.0F);
      paint.p(1);
      boundsPaint = paint;
   }

   public LayoutModifierCoordinator(ComposeNodeKeys node, LayoutModifier layoutModifier) {
      super(node);
      this.layoutModifier = layoutModifier;
      // The lookahead delegate exists from the start only when node.q is non-null; otherwise S0
      // creates it on first request.
      lookaheadDelegate = node.q != null ? new DelegatingMeasurable(this) : null;
      // If bit 512 is set in the modifier node's flag word, the constructor ends by throwing, so
      // no coordinator is produced for such a modifier.
      if ((((ModifierNode) layoutModifier).j.l & 512) != 0) {
         MultiFunction.throwClassCast();
         throw null;
      }
   }

   public final void setModifier(LayoutModifier layoutModifier) {
      // Only a different modifier that carries bit 512 is rejected; a modifier equal to the
      // current one is stored even when it carries that bit.
      if (!layoutModifier.equals(this.layoutModifier) && (((ModifierNode) layoutModifier).j.l & 512) != 0) {
         MultiFunction.throwClassCast();
         return;
      }
      this.layoutModifier = layoutModifier;
   }

   @Override
   public final int S(int size) {
      LayoutModifier modifier = this.layoutModifier;
      LayoutNode wrapped = this.E;
      // getClass serves as a null check, so an unset E throws NullPointerException before the
      // modifier is called.
      wrapped.getClass();
      return modifier.S(this, wrapped, size);
   }

   @Override
   public final void S0() {
      if (this.lookaheadDelegate == null) {
         this.lookaheadDelegate = new DelegatingMeasurable(this);
      }
   }

   @Override
   public final LookaheadPlaceable V0() {
      return this.lookaheadDelegate;
   }

   @Override
   public final int X(int size) {
      LayoutModifier modifier = this.layoutModifier;
      LayoutNode wrapped = this.E;
      wrapped.getClass();
      return modifier.f(this, wrapped, size);
   }

   @Override
   public final ModifierNode X0() {
      return ((ModifierNode) this.layoutModifier).j;
   }

   @Override
   public final int Z(int size) {
      LayoutModifier modifier = this.layoutModifier;
      LayoutNode wrapped = this.E;
      wrapped.getClass();
      return modifier.D(this, wrapped, size);
   }

   @Override
   public final PlaceableResult e(long constraints) {
      // Steps run in a fixed order: l0 records the constraints, r1 stores the modifier's measure
      // result, and i1 runs afterwards. The coordinator itself is returned as the placeable.
      this.l0(constraints);
      LayoutModifier modifier = this.layoutModifier;
      LayoutNode wrapped = this.E;
      wrapped.getClass();
      this.r1(modifier.e(this, wrapped, constraints));
      this.i1();
      return this;
   }

   @Override
   public final int f(int size) {
      LayoutModifier modifier = this.layoutModifier;
      LayoutNode wrapped = this.E;
      wrapped.getClass();
      return modifier.o(this, wrapped, size);
   }

   @Override
   public final void j0(long position, float zIndex, Function1 layerBlock) {
      this.o1(position, zIndex, layerBlock);
      if (!this.w) {
         this.j1();
         LayoutNodeBase inner = this.E;
         inner.getClass();
         // E's x flag is saved, replaced with this node's value for the duration of E0().d(), and
         // then restored, so the override never outlives that call.
         boolean previous = inner.x;
         inner.x = this.x;
         this.E0().d();
         inner.x = previous;
      }
   }

   @Override
   public final void n1(NodeDrawScope canvas, DrawLayer layer) {
      LayoutNode wrapped = this.E;
      wrapped.getClass();
      wrapped.Q0(canvas, layer);
      if (((DebugOptions) OwnerUtils.a(this.D)).getShowLayoutBounds()) {
         LayoutNode inner = this.E;
         // The outline is drawn only when E's size differs from this node's or E has a non-zero
         // offset. Size packs width in the high 32 bits and height in the low bits, so width 100
         // and height 40 give a rectangle from 0.5,0.5 to 99.5,39.5.
         if (inner != null && (!Equality.a(this.l, inner.l) || !OffsetMath.a(inner.O, 0L))) {
            long size = this.l;
            canvas.g(0.5F, 0.5F, (int) (size >> 32) - 0.5F, (int) (size & 4294967295L) - 0.5F, boundsPaint);
         }
      }
   }

   @Override
   public final int p0(AlignmentLine line) {
      // With a delegate, the value comes from its alignment map, and an absent line yields
      // Integer.MIN_VALUE; without one, ModifierUtils.g computes it.
      LookaheadPlaceable delegate = this.lookaheadDelegate;
      if (delegate != null) {
         AlignmentMap alignments = delegate.I;
         int index = alignments.d(line);
         if (index >= 0) {
            return alignments.c[index];
         }
         return Integer.MIN_VALUE;
      }
      return ModifierUtils.g(this, line);
   }
}
