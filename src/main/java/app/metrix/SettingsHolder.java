/*
 * Keeps one mutable ConditionalAction settings object in a static field, null until assigned.
 */
package app.metrix;

public final class SettingsHolder {
    public static ConditionalAction settings;

    static {
        new SettingsHolder();
    }
}
