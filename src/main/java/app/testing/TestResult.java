/*
 * Collects the outcomes of running tests and notifies registered listeners. runTest announces the
 * test, runs the holder's target TestCase inside runGuarded, and then announces the end. An
 * assertion failure goes to failures and any other throwable goes to errors, each stored as a
 * TestFailure. Each notification loops over a copy of listeners taken under the object's lock.
 */
package app.testing;

import java.util.ArrayList;
import java.util.Iterator;

import insets.InsetsHolder;
import junit.framework.AssertionFailedError;

public class TestResult {
    public final ArrayList failures = new ArrayList();
    public final ArrayList errors = new ArrayList();
    public final ArrayList listeners = new ArrayList();

    public synchronized void addError(Test test, Throwable t) {
        this.errors.add(new TestFailure(test, t));
        Iterator i = copyListeners().iterator();
        while (i.hasNext()) {
            ((TestListener) i.next()).addError(test, t);
        }
    }

    public synchronized void addFailure(Test test, AssertionFailedError t) {
        this.failures.add(new TestFailure(test, t));
        Iterator i = copyListeners().iterator();
        while (i.hasNext()) {
            ((TestListener) i.next()).addFailure(test, t);
        }
    }

    public synchronized void addListener(TestListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Taking the snapshot under the lock lets a listener call addListener during a callback
     * without disturbing the loop already in progress.
     */
    public final synchronized ArrayList copyListeners() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.listeners);
        return arrayList;
    }

    public void endTest(Test test) {
        Iterator i = copyListeners().iterator();
        while (i.hasNext()) {
            ((TestListener) i.next()).endTest(test);
        }
    }

    public void runTest(TestCase test) {
        startTest(test);
        runGuarded(test, new InsetsHolder(test, 5));
        endTest(test);
    }

    // Runs the held test case, recording assertion failures and other errors.
    public void runGuarded(Test test, InsetsHolder holder) {
        try {
            // The test argument is used only for recording; the code that runs is the TestCase in
            // holder.target.
            TestCase testCase = (TestCase) holder.target;
            Throwable thrown;
            try {
                testCase.runTest();
                thrown = null;
            } catch (Throwable caught) {
                thrown = caught;
            }
            if (thrown != null) {
                throw thrown;
            }
        } catch (AssertionFailedError e) {
            // Assertion failures are caught before the general Throwable clause, so they land in
            // failures rather than errors.
            addFailure(test, e);
        } catch (ThreadDeath death) {
            // ThreadDeath is rethrown so that a thread being stopped is not recorded as an error.
            throw death;
        } catch (Throwable e) {
            addError(test, e);
        }
    }

    /**
     * Always false, so no caller that checks it ever stops early.
     */
    public synchronized boolean shouldStop() {
        return false;
    }

    public void startTest(Test test) {
        test.countTestCases();
        synchronized (this) {
        }
        Iterator i = copyListeners().iterator();
        while (i.hasNext()) {
            ((TestListener) i.next()).startTest(test);
        }
    }
}
