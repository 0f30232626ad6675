/*
 * Keeps one mutable Service reference in a static field, null until assigned.
 */
package app.metrix;

public final class ServiceHolder {
    public static Service service;

    static {
        new ServiceHolder();
    }
}
