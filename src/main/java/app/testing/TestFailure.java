/*
 * Pairs a test with what it threw. toString prints the test, a colon and the throwable's message,
 * which appears as "null" when there is no message.
 */
package app.testing;

public final class TestFailure {
    public final Test test;
    public final Throwable thrown;

    public TestFailure(Test failedTest, Throwable t) {
        this.test = failedTest;
        this.thrown = t;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append(this.test).append(": ").append(this.thrown.getMessage());
        return append.toString();
    }
}
