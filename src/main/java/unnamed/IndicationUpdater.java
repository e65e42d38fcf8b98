/*
 * Runs one of two actions on a ModifierNode, picked by the tag given at construction. Tag 0 reads
 * the current LocalIndication value, stores it on the node and, if it replaced a different earlier
 * value, drops the node's delegated indication node and rebuilds it, returning Unit. Any other tag
 * calls handleAction and returns true.
 */
package unnamed;

public final class IndicationUpdater implements ValueSource {
    public final int $tag;
    public final ModifierNode node;

    public IndicationUpdater(ModifierNode modifierNode, int tag) {
        this.$tag = tag;
        this.node = modifierNode;
    }

    @Override
    public final Object invoke() {
        int tag = this.$tag;
        ModifierNode modifierNode = this.node;
        switch (tag) {
            case 0:
                {
                    Indication indication = (Indication) FlowUtil.currentValueOf(modifierNode, LocalIndication.key);
                    if (indication == null) {
                        ErrorLogger.error("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: "
                                + indication);
                    }
                    Indication indication2 = modifierNode.indication;
                    modifierNode.indication = indication;
                    // Nothing more is done for the first value, where there is no earlier one, or
                    // for an equal one.
                    if (indication2 != null && !ObjectsUtil.areEqualNullable(indication, indication2)) {
                        DelegatableNode delegatableNode = modifierNode.indicationNode;
                        // When the indication is lazy and its node has not been made yet, there is
                        // nothing to replace.
                        if (delegatableNode != null || !modifierNode.lazyIndication) {
                            if (delegatableNode != null) {
                                modifierNode.undelegate(delegatableNode);
                            }
                            modifierNode.indicationNode = null;
                            modifierNode.refreshIndication();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                modifierNode.handleAction();
                return Boolean.TRUE;
        }
    }
}
