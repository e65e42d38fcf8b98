/*
 * Applies a style by converting the style index and the draw context to their platform forms. It
 * then passes them, together with the target, to NodeDrawer.apply.
 */
package unnamed;

public class StyledDrawer extends PipelineException {

    public StyledDrawer() {
    }

    public StyledDrawer(NodeSpec spec) {
        super(spec);
    }

    @Override
    public void applyStyle(int style, DrawContext ctx) {
        
        var drawer   = this.target;
        var type     = StyleIndex.toPlatform(style);
        var outerCtx = ctx.toPlatform();
        
        NodeDrawer.apply(drawer, type, outerCtx);        
    }
}
