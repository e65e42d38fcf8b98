package unnamed;

/**
 * Label 7 of ProfileSuspendLambda, moved out of it as it stood there (labels 2 and 4 are back in it).
 * It is an app lambda that no file of the tree launches, and what it calls is not built: it compares
 * a ConnectionStatus with ConnectionStates.CONNECTED and passes IconType.Home (none of the three is
 * in the tree). This file stays out of the build.
 */
public final class ProfileSuspendLambdaCases extends ContinuationImpl implements Function2 {
    public final Object $callback;
    public Object L$0;
    public final int label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the arguments, then runs it with Unit as the resumed
        // value.
        return ((ProfileSuspendLambdaCases) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }

    public ProfileSuspendLambdaCases(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.L$0 = obj;
        this.$callback = obj2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            default:
                // Label 7.
                ResultKt.throwOnFailure(obj);
                // The comparison tolerates a null status, which simply does not match.
                if (Intrinsics.areEqualNullable((ConnectionStatus) ((MutableValue) this.$callback).getValue(), ConnectionStates.CONNECTED)) {
                    ((Function1) this.L$0).invoke(IconType.Home);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // These labels copy both captured fields.
        switch (this.label) {
            default:
                return new ProfileSuspendLambdaCases((Function1) this.L$0, (MutableValue) this.$callback, continuation, 7);
        }
    }
}
