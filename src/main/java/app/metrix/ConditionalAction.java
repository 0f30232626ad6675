/*
 * Gates an action behind a mutable enabled flag, which starts true, and also carries prefix and
 * suffix text plus an ordered attribute map.
 */
package app.metrix;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class ConditionalAction {
    public String prefix = "";
    public String suffix = "";
    public boolean enabled = true;
    public final LinkedHashMap attributes = new LinkedHashMap();

    /**
     * A null return means either the action is disabled or the action itself returned null.
     */
    public final Object runIfEnabled(Function0<?> action) {
        if (this.enabled) {
            return action.invoke();
        }
        return null;
    }
}
