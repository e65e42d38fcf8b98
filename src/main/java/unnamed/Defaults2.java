/*
 * Holds one static StateFlow, created when the class loads and seeded with a ViewportDefault built
 * from 0.
 */
package unnamed;

public abstract class Defaults2 implements DefaultsProvider {
    public static final StateFlow DEFAULT = Flows.createStateFlow(new ViewportDefault(0));
}
