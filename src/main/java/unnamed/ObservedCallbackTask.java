/*
 * A task holding an optional result observer and callback. Failing resumes the observer, if one is
 * set, with a failure result wrapping the throwable; clearing drops both references.
 */
package unnamed;

public final class ObservedCallbackTask extends ObservableTask {
    public ResultObserver resultObserver;
    public UnaryFunction callback;

    @Override
    public final void clear() {
        this.callback = null;
        this.resultObserver = null;
    }

    @Override
    public final void fail(Throwable th) {
        ResultObserver resultObserver = this.resultObserver;
        if (resultObserver != null) {
            resultObserver.resume(Results.failure(th));
        }
    }
}
