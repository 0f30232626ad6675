package app.banking;

public final class Defaults {
    /**
     * Built once when the class loads; the class holds no other state.
     */
    public static final DefaultsCompanion companion = new DefaultsCompanion(null);
}
