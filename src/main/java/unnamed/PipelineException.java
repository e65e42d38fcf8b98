/*
 * A PipelineError subclass with a no-argument constructor and one that passes a PipelineStage to
 * the superclass.
 */
package unnamed;

public class PipelineException extends PipelineError {

    public PipelineException() {
        super();
    }

    public PipelineException(PipelineStage closure) {
        super(closure);
    }
}
