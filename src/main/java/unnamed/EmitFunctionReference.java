/*
 * Function-reference object for FlowCollector.emit. It calls emit on the first argument, passing
 * the value and the continuation, and returns whatever emit returns, which for a suspending call
 * may be the suspension marker.
 */
package unnamed;

public final class EmitFunctionReference extends CoroutineBase implements SuspendFunction3 {
    public static final EmitFunctionReference EMIT_REFERENCE = new EmitFunctionReference(3, FlowCollector.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        return ((FlowCollector)o).emit(o2, (Continuation)o3);
    }
}
