/*
 * Keeps one mutable SymbolSelectedEvent listener in a static field, null until assigned.
 */
package app.metrix;

public final class ListenerRegistry {
    public static SymbolSelectedEvent listener;
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
}
