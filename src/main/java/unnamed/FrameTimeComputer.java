/*
 * Single-method contract that computes a long from two objects and two longs.
 */
package unnamed;

public interface FrameTimeComputer {
    long computeFrameTime(jb1 source, long offset, se1 target, long time);
}
