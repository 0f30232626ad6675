/*
 * A test named "warning" whose runTest passes message to c_2.q and then executes throw null. That
 * raises a NullPointerException, which runGuarded records as an error.
 */
package app.testing;

public final class WarningTest extends TestCase {
    public final String message;

    public WarningTest(String str) {
        super("warning");
        this.message = str;
    }

    @Override
    public final void runTest() {
        androidx.camera.core.c_2.q(this.message);
        throw null;
    }
}
