/*
 * Keeps one mutable EventHandler reference in a static field, null until assigned.
 */
package app.metrix;

public final class HandlerRegistry {
    public static EventHandler handler;
    public static final HandlerRegistry INSTANCE = new HandlerRegistry();
}
