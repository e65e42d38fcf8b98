/*
 * A channel-backed flow operator that holds a three-argument suspend transform. Collecting it runs
 * a RepoCollector inside a new coroutine scope.
 */
package unnamed;

public final class CollectingFlow extends ChannelFlowOperator {

    public final SuspendFunction3 delegate;

    
    public CollectingFlow(SuspendFunction3 transform, 
                          Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
        
        this.delegate = transform;        
    }

    @Override
    public final ChannelFlowOperator create(
        CoroutineContext context,
        int capacity,
        BufferOverflow onBufferOverflow
    ) {
        // Copies keep the same transform and upstream flow. Only the context, capacity and
        // overflow settings change.
        return new CollectingFlow(this.delegate, this.flow, 
                                context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        
        var result = CoroutineLauncher.coroutineScope(
            new RepoCollector(this, collector, null), 
            continuation
        );
            
        // A suspension marker is passed back unchanged so that the caller suspends. Any finished
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED 
            ? result 
            : Unit.INSTANCE;
    }
}
