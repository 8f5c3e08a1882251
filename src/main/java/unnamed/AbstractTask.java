/*
 * Base type for tasks that provide a single package-private run step.
 */
package unnamed;

abstract class AbstractTask {
    abstract void run();
}
