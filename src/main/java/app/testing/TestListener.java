/*
 * Callbacks that TestResult makes around a test: start first, then any error or failure, then end.
 */
package app.testing;

import junit.framework.AssertionFailedError;

public interface TestListener {
    void addError(Test test, Throwable error);

    void addFailure(Test test, AssertionFailedError failure);

    void endTest(Test test);

    void startTest(Test test);
}
