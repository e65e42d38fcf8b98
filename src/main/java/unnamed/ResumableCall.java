/*
 * A call that exposes its RetryPolicy and receives its result through deliver.
 */
package unnamed;

public interface ResumableCall {
  RetryPolicy getHolder();

  void deliver(Object result);
}
