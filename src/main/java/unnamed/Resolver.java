/*
 * Resolves a gh3 request with a v71 key; DEFAULT is one shared b22.
 */
package unnamed;

public interface Resolver {
    b22 DEFAULT = new b22();

    dh3 resolve(gh3 request, v71 key);
}
