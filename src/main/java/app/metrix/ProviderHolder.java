/*
 * Keeps one mutable Authentication provider in a static field, null until assigned.
 */
package app.metrix;

public final class ProviderHolder {
    public static Authentication provider;

    static {
        new ProviderHolder();
    }
}
