/*
 * Runs one of three layout steps, chosen by the index given at construction. Index 0 measures the
 * owner's outer node with its stored constraints. Index 1 places the children and reconciles their
 * place order and motion-frame flags. Any other index places the outer node at the owner's
 * position and z-index, with or without a layer block. Each step returns Unit, and all state it
 * reads or writes lives on the owner and its layout delegate.
 */
package unnamed;

public final class LayoutTask implements ValueSource {

    public final int index;
    
    public final LayoutPassOwner owner;


    public LayoutTask(LayoutPassOwner owner, int ordinal) {
        
        this.index = ordinal;
        this.owner = owner;
    }


    @Override
    public final Object run() {
       
        Unit        unit  = Unit.INSTANCE;
        int         index = this.index;
        PendingSet  set   = null;
        
        LayoutPassOwner owner;
        
        // Any index other than 0 or 1 falls through to the placement branch.
        switch (index) {
            case 0: {
                owner = this.owner;
                owner.layoutDelegate.outer().measure(owner.measureConstraints);
                return unit;
            }
            case 1: {
                
                owner = this.owner;
                owner.layoutDelegate.coordinatesAccessCount = 0;
                
                var root  = owner.layoutDelegate.node;
                var nodes = root.childrenVector();
                var items = nodes.content;
                var size  = nodes.size;

                // Before placing, each child's current place order is saved and then reset to
                // Integer.MAX_VALUE. Any child still at MAX_VALUE after placeChildren was
                // therefore not placed in this pass.
                for (int i = 0; i < size; ++i) {
                    
                    var obj   = items[i];
                    var layer = ((ComposeNodeKeys)obj).layoutDelegate.measurePass;
                    
                    layer.previousPlaceOrder = layer.placeOrder;
                    layer.placeOrder         = Integer.MAX_VALUE;
                    
                    layer.placedByParent = false;
                    // Only the InLayoutBlock state is cleared here; every other measured-by-parent
                    // state is left as it is.
                    if (layer.measuredByParent == UsageState.InLayoutBlock) {
                        layer.measuredByParent = UsageState.NotUsed;
                    }
                }
                
                var h          = (NodeListView)root.childrenList();
                var dispatcher = (NodeList)h.vector;
                size           = dispatcher.size;
            
                // Children that were already flagged as placed under a motion frame are collected
                // in a set created only when needed. Then every child's flag is overwritten with
                // the owner's inner flag for the duration of placeChildren.
                for (int i = 0; i < size; i++) {
                    
                    var node = (ComposeNodeKeys)h.get(i);
                    
                    var wrapColumn     = node.nodes;
                    var activeWrapChar = (LayoutNode)wrapColumn.outerCoordinator;
                    
                    if (activeWrapChar.placedUnderMotionFrame) {
                        
                        if (set == null) {
                            set = new PendingSet();
                        }
                        set.add(node);
                    }
                    
                    activeWrapChar = (LayoutNode)wrapColumn.outerCoordinator;
                    
                    activeWrapChar.placedUnderMotionFrame = owner.inner().placedUnderMotionFrame;
                }
                
                owner.inner().measureResult().placeChildren();

                h          = (NodeListView)root.childrenList();
                dispatcher = (NodeList)h.vector;
                size       = dispatcher.size;

                // After placing, each child's flag is restored from the set: it becomes true only
                // for children that were flagged before this pass. If the set is null, no child
                // was flagged, so every flag becomes false.
                for (int i = 0; i < size; i++) {
                    
                    var node             = (ComposeNodeKeys)h.get(i);
                    var foldingDelegateWrapChar = true;
                    
                    if ((set != null && set.contains(node)) != false) {
                        foldingDelegateWrapChar = true;
                    }
                    else {
                        foldingDelegateWrapChar = false;
                    }
                    var activeWrapChar = (LayoutNode)node.nodes.outerCoordinator;
                    
                    activeWrapChar.placedUnderMotionFrame = foldingDelegateWrapChar;
                }
               
                nodes = root.childrenVector();
                items = nodes.content;
                size  = nodes.size;

                // A child whose place order differs from the saved one makes the parent invalidate
                // its z-order and its layer. The masked comparison compares the raw 32-bit values.
                for (int i = 0; i < size; ++i) {
                    
                    var node        = (ComposeNodeKeys)items[i];
                    var layoutState = node.layoutDelegate;
                    
                    var pass        = layoutState.measurePass;
                    var phase       = pass.previousPlaceOrder;
                    
                    if (((long)phase & 0xFFFFFFFFL) != ((long)node.placeOrder() & 0xFFFFFFFFL)) {
                        
                        root.invalidateZOrder();
                        root.invalidateLayer();
                        
                        // MAX_VALUE here means the child was not placed in this pass. For example,
                        // a child saved at order 2 that now reads MAX_VALUE triggers invalidation
                        // and is marked not placed. Its lookahead pass is also marked not placed
                        // when the child is detached or needsRelayout holds.
                        if (node.placeOrder() == Integer.MAX_VALUE) {
                            
                            if (layoutState.detached || ComposeUtils.needsRelayout(node)) {
                                
                                var layoutOwner = layoutState.lookaheadPass;
                                
                                layoutOwner.markNotPlaced(false);
                            }
                            layoutState.measurePass.markNotPlaced();
                        }
                    }
                }
                return unit;
            }
            default: {
                
                owner = this.owner;
                
                var layoutState = owner.layoutDelegate;
                var layer       = layoutState.outer().lookaheadDelegate;
                
                PlacementScope placementScope;
                
                // The lookahead delegate's placement scope is preferred. Without a lookahead
                // delegate, the scope comes from the owning ComposeHostView.
                if (layer != null) {
                    placementScope = layer.placementScope;
                }
                else {
                    placementScope = ((ComposeHostView)NodeOwners.requireOwner(layoutState.node)).getPlacementScope();
                }
                
                LayerBlock   layerBlock = owner.layerBlock;
                MeasuredNode placeable;
                float        zIndex;
                long         position;
                
                // Both branches place the node at position plus apparentOffset with the same
                // z-index. They differ only in the layer block passed.
                if (layerBlock == null) {
                
                    placeable = layoutState.outer();
                    position  = owner.position;
                    zIndex    = owner.zIndex;
                    
                    placementScope.beforePlace(placeable);
                    placeable.placeAt(OffsetMath.add(position, placeable.apparentOffset), zIndex, null);
                }
                else {
                    
                    placeable = layoutState.outer();
                    position  = owner.position;
                    zIndex    = owner.zIndex;
                    
                    placementScope.beforePlace(placeable);
                    placeable.placeAt(OffsetMath.add(position, placeable.apparentOffset), zIndex, layerBlock);                    
                }
                return unit;
            }
        }        
    }
}
