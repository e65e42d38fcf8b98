package unnamed;

/**
 * Labels 2 and 7 of ProfileSuspendLambda, moved out of it as they stood there (label 4 is back in
 * it). They are app lambdas that no file of the tree launches, and what they call is not built:
 * label 2 calls CoroutineLauncher.updateMode (its player overlay uses OverlayMode, which has no
 * NONE), label 7 compares a ConnectionStatus with
 * ConnectionStates.CONNECTED and passes IconType.Home (none of the three is in the tree). This file
 * stays out of the build.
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
            case 2:
                ResultKt.throwOnFailure(obj);
                MutableValue mutableValue = (MutableValue) this.L$0;
                OverlayType overlayType = (OverlayType) mutableValue.getValue();
                OverlayType overlayType2 = OverlayType.NONE;
                // Only a NONE overlay is switched to BANNER; any overlay already shown is left as
                // is.
                if (overlayType == overlayType2) {
                    CoroutineLauncher.updateMode(mutableValue, (Counter) this.$callback, OverlayType.BANNER);
                }
                return Unit.INSTANCE;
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
            case 2:
                return new ProfileSuspendLambdaCases((MutableValue) this.L$0, (Counter) this.$callback, continuation, 2);
            default:
                return new ProfileSuspendLambdaCases((Function1) this.L$0, (MutableValue) this.$callback, continuation, 7);
        }
    }
}
