/*
 * Looks up the shared CoreComponent through c_2.a and returns it, or null when the lookup finds
 * none.
 */
package app.metrix;

import component.CoreComponent;
import ir.dorravo.internal.MetrixException;

public final class ComponentLocator {
    static {
        new ComponentLocator();
    }

    public static final CoreComponent getComponent(final String caller) {
        CoreComponent component = (CoreComponent) ir.dorravo.internal.c_2.a(CoreComponent.class);
        // caller.length() is evaluated only when the lookup returned null and the c_2.a flag is
        // false, so a null caller throws only in that case.
        if (component == null && !ir.dorravo.internal.c_2.a && caller.length() != 0) {
            new MetrixException("Unable to obtain the Metrix component. This probably means Metrix initialization has failed.");
        }
        return component;
    }
}
