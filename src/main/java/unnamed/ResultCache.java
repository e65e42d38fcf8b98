/*
 * Pairs a DispatchCallable with its own SwitchTransform of kind 7; the PENDING set and the LOCK
 * object are static, so all instances share them.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ResultCache {
    public final static LinkedHashSet PENDING = new LinkedHashSet();
    public final static Object LOCK = new Object();

    public final DispatchCallable callbacks;

    public final Transform cache;

    public  ResultCache(DispatchCallable callbacks) {
        super();

        this.callbacks = callbacks;

        this.cache = new SwitchTransform( 7);
    }

}
