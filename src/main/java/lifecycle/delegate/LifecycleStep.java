/*
 * Contract for one deferred lifecycle step: an integer state code and an action that performs the
 * step.
 */
package lifecycle.delegate;

public interface LifecycleStep {

    /**
     * Each shown implementation returns a fixed code: 0, 1, 2, 4 or 5.
     */
    int getStateCode();

    void execute() ;
}
