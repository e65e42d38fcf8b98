/*
 * Keeps a platform magnifier in step with a source position. onAttach runs updateMagnifier, opens
 * a rendezvous channel and launches MagnifierLoop, and draw then sends a unit through that channel
 * after each drawn frame. updatePosition combines the source center with the current size to place
 * the magnifier, creating it through the factory on demand. createMagnifier and updatePosition
 * lazily cache hostView and density, and notifySizeChanged reports size changes through the
 * SizeCallback. onDetach dismisses the magnifier and clears it.
 */
package unnamed;

import android.view.View;

public final class MagnifierNode extends ModifierNode implements DrawModifierNode, LifecycleModifierNode, SemanticsModifierNode, LayoutNodeModifierNode {
   public boolean clip;
   public float cornerRadius;
   public Density density;
   public boolean enabled;
   public float elevation;
   public View hostView;
   public IntSize lastSize;
   public PlatformMagnifier magnifier;
   public long magnifierCenter;
   public long magnifierSize;
   public PlatformMagnifierFactory platformMagnifierFactory;
   public DerivedState positionState;
   public RendezvousChannel sizeUpdateChannel;
   public final StateFlow sourceCenterFlow;
   public MagnifierSource sourceCenterState;
   public SizeCallback sourceCenterThrottleKey;
   public float zoom;

   public MagnifierNode(MagnifierSource sourceCenterState, SizeCallback sourceCenterThrottleKey, PlatformMagnifierFactory platformMagnifierFactory) {
      this.sourceCenterState = sourceCenterState;
      this.sourceCenterThrottleKey = sourceCenterThrottleKey;
      // Float settings start as NaN and go unchanged to the factory in createMagnifier.
      this.zoom = Float.NaN;
      this.enabled = true;
      // 0x7FC000007FC00000: both packed halves are NaN, i.e. unspecified
      this.magnifierSize = 9205357640488583168L;
      this.elevation = Float.NaN;
      this.cornerRadius = Float.NaN;
      this.clip = true;
      this.platformMagnifierFactory = platformMagnifierFactory;
      this.sourceCenterFlow = new StateFlow(null, DimensionInt.INITIAL_VALUE);
      this.magnifierCenter = 9205357640488583168L;
   }

   /**
    * Replaces any current magnifier. It dismisses the old one and fills hostView and density from
    * the node's host and owner only when they are not already set. It then builds a new magnifier
    * from the current settings and reports its size. The casts to Magnifier here and elsewhere
    * require the factory to return Magnifier instances.
    */
   public final void createMagnifier() {
      PlatformMagnifier current = this.magnifier;
      if (current != null) {
         ((Magnifier)current).dismiss();
      }

      View view = this.hostView;
      View hostView = view;
      if (view == null) {
         hostView = ModifierUtils.getHostView(this);
      }

      this.hostView = hostView;
      Density currentDensity = this.density;
      Density density = currentDensity;
      if (currentDensity == null) {
         density = ScopeKt.requireOwner(this).density;
      }

      this.density = density;
      this.magnifier = this.platformMagnifierFactory.create(hostView, this.enabled, this.magnifierSize, this.elevation, this.cornerRadius, this.clip, density, this.zoom);
      this.notifySizeChanged();
   }

   /**
    * Draws the content first, then signals the frame through the channel, which exists only after
    * onAttach.
    */
   @Override
   public final void draw(ContentDrawScope scope) {
      scope.drawContent();
      RendezvousChannel channel = this.sizeUpdateChannel;
      if (channel != null) {
         channel.send(UnitValue.INSTANCE);
      }
   }

   /**
    * Creates the derived state from MagnifierBlock variant 2 on the first call and unpacks its
    * current value on every call.
    */
   public final long getCurrentSize() {
      DerivedState state = this.positionState;
      if (state == null) {
         state = StateFactory.createDerivedState(new MagnifierBlock(this, 2));
         this.positionState = state;
      }

      return ((PackedValue)state.getValue()).packedValue;
   }

   /**
    * When the source center and the current size are both specified, the center becomes their sum,
    * a missing magnifier is created, and the magnifier is moved there and its size reported.
    * Otherwise the center returns to unspecified and any magnifier is dismissed but kept in the
    * field.
    */
   public final void updatePosition() {
      Density density = this.density;
      if (density == null) {
         density = ScopeKt.requireOwner(this).density;
         this.density = density;
      }

      long sourceCenter = ((PackedValue)this.sourceCenterState.invoke(density)).packedValue;
      // Masking off the sign bit of each 32-bit half lets a NaN half of either sign compare equal
      // to the unspecified value.
      if ((sourceCenter & 0x7fffffff7fffffffL) != 9205357640488583168L && (0x7fffffff7fffffffL & this.getCurrentSize()) != 9205357640488583168L) {
         this.magnifierCenter = PackedValue.plus(this.getCurrentSize(), sourceCenter);
         if (this.magnifier == null) {
            this.createMagnifier();
         }

         PlatformMagnifier current = this.magnifier;
         if (current != null) {
            current.update(this.magnifierCenter, 9205357640488583168L, this.zoom);
         }

         this.notifySizeChanged();
         return;
      }

      this.magnifierCenter = 9205357640488583168L;
      PlatformMagnifier current = this.magnifier;
      if (current != null) {
         ((Magnifier)current).dismiss();
      }
   }

   /**
    * Calls the callback only when a magnifier and density exist and the packed size differs from
    * lastSize, so repeated calls with an unchanged size do nothing. The size is converted through
    * density before it is passed on.
    */
   public final void notifySizeChanged() {
      PlatformMagnifier current = this.magnifier;
      if (current != null) {
         Density density = this.density;
         if (density != null) {
            Magnifier platformMagnifier = (Magnifier)current;
            long size = platformMagnifier.getSize();
            IntSize previous = this.lastSize;
            if (previous == null || size != previous.packedValue) {
               SizeCallback callback = this.sourceCenterThrottleKey;
               if (callback != null) {
                  callback.onSizeChanged(new DpSize(density.convertSize(CommonUtils.intSizeToSize(platformMagnifier.getSize()))));
               }

               long newSize = platformMagnifier.getSize();
               this.lastSize = new IntSize(newSize);
            }

         }
      }
   }

   /**
    * Starts updateMagnifier, then the channel that draw feeds, and launches MagnifierLoop on the
    * node's coroutine scope.
    */
   @Override
   public final void onAttach() {
      this.updateMagnifier();
      this.sizeUpdateChannel = CoroutineLauncher.createChannel(0, 7, null);
      CoroutineLauncher.launchWithDefaults(this.getCoroutineScope(), null, new MagnifierLoop(5, null, this), 1);
   }

   /**
    * Drops the magnifier so the next updatePosition or createMagnifier builds a new one, while
    * hostView and density stay cached.
    */
   @Override
   public final void onDetach() {
      PlatformMagnifier current = this.magnifier;
      if (current != null) {
         ((Magnifier)current).dismiss();
      }

      this.magnifier = null;
   }

   @Override
   public final void setMagnifierInput(LayoutNode node) {
      this.sourceCenterFlow.setValue(node);
   }

   @Override
   public final void updateMagnifier() {
      Assertions.observeReads(this, new MagnifierBlock(this, 0));
   }

   @Override
   public final void applySemantics(SemanticsPropertyReceiver receiver) {
      receiver.set(MagnifierSemantics.TestPosition, new MagnifierBlock(this, 1));
   }
}
