package app.banking;

public final class Defaults {
    /**
     * Built once when the class loads; the class holds no other state.
     */
    public static final DefaultsCompanion companion = new DefaultsCompanion();

    /**
     * The companion object's class; it has no members. Written here because the source came
     * without it.
     */
    public static final class DefaultsCompanion {
        private DefaultsCompanion() {
        }
    }
}
