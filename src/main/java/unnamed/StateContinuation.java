package unnamed;

/**
 * Keeps the locals of a suspended Callback.execute call between suspension points.
 */
public final class StateContinuation extends ContinuationImpl {

    public ClosableFile   state;
    public boolean        started; 
    public Object         result;
    public int            label;

    /**
     * The {@link Callback} whose suspended call this continuation resumes.
     */
    public final Callback owner;

    public StateContinuation(
        Callback owner,
        ContinuationImpl completion
    ) {
        super(completion);
        
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and re-invokes
     * {@link Callback#execute}.
     *
     * @param result the result of the suspended call being resumed
     *
     * @return the return value of the re-invoked function
     */
    @Override
    public final Object invokeSuspend(Object result) {
        
        this.result  = result;
        // Only bit 31 is set here. The low 31 bits of label, which hold the resume point, stay as
        // they were.
        this.label  |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
