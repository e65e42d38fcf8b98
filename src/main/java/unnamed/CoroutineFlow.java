/*
 * Wraps an upstream flow in a ChannelFlow and collects it directly, passing the collector straight
 * to the upstream. copyWith builds a new instance around the same upstream flow with a new scope,
 * capacity and overflow policy.
 */
package unnamed;

public final class CoroutineFlow extends ChannelFlow {
    // Bits 2, 4 and 8 of defaultsMask select the default context, capacity and overflow policy.
    public CoroutineFlow(Flow flow, CoroutineScope coroutineScope, int capacity, BufferOverflow bufferOverflow, int defaultsMask) {
        // Example: defaultsMask 6 sets bits 2 and 4, so the scope becomes DefaultDispatcher and
        // the capacity -3, while the given overflow policy is kept.
        super(flow, (defaultsMask & 2) != 0 ? DefaultDispatcher.INSTANCE : coroutineScope, (defaultsMask & 4) != 0 ? -3 : capacity, (defaultsMask & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    @Override // unnamed.ChannelFlow
    public final ChannelFlow copyWith(CoroutineScope coroutineScope, int capacity, BufferOverflow bufferOverflow) {
        return new CoroutineFlow(this.flow, coroutineScope, capacity, bufferOverflow);
    }

    @Override // unnamed.ChannelFlow
    public final Flow getFlow() {
        return this.flow;
    }

    @Override // unnamed.ChannelFlow
    public final Object collectOnce(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.flow.collect(flowCollector, continuation);
        // A suspended collect must return the COROUTINE_SUSPENDED marker unchanged so the caller
        // can resume later; any completed result is reported as Unit instead.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public CoroutineFlow(Flow flow, CoroutineScope coroutineScope, int capacity, BufferOverflow bufferOverflow) {
        super(flow, coroutineScope, capacity, bufferOverflow);
    }
}
