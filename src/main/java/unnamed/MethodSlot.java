/*
 * Two slots are equal when they have the same index and the same method name. Hashing uses the
 * same two values, so overloads with one name at one index count as equal.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Pairs an index with a reflected method; the method is made accessible on creation.
 */
public final class MethodSlot {

    public final int    index;
    public final Method method;

    public MethodSlot(int index, Method method) {
        
        this.index  = index;
        this.method = method;
        
        // setAccessible throws if the runtime refuses access, so that failure happens at
        // construction.
        this.method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        
        if (this != obj) {
            if (obj instanceof MethodSlot) {
                
                var m = (MethodSlot)obj;
            
                if ((this.index == m.index) && 
                    this.method.getName().equals(m.method.getName())) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        
        // The hash is index times 31 plus the hash of the method name. For example, index 2 with a
        // name hash of 100 gives 162.
        var hash   = this.index * 31;
        var method = this.method;
        var name   = method.getName();
        
        return name.hashCode() + hash;
    }
}
