/*
 * Contract for something that can run as a test and report its outcome into a TestResult.
 */
package app.testing;

public interface Test {
    int countTestCases();

    void run(TestResult testResult);
}
