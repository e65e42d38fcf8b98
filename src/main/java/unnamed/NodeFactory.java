/*
 * A stateless NodeCreator with a single shared INSTANCE; each create call wraps the given host in
 * a new HostedNode.
 */
package unnamed;

public final class NodeFactory implements NodeCreator {
    public final static NodeFactory INSTANCE;
    static {
        INSTANCE = new NodeFactory();
    }

    @Override
    public final Node create(NodeHost projectRegistry) {
        return new HostedNode(projectRegistry);
    }
}
