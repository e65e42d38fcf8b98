/*
 * Pairs a ClientFactory (first) with a Job (second), both fixed at construction.
 */
package unnamed;

public final class Session {
    public final ClientFactory first;
    public final Job second;

    public Session(ClientFactory clientFactory, Job job) {
        this.first = clientFactory;
        this.second = job;
    }
}
