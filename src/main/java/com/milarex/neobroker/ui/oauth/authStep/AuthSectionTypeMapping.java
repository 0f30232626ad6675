/*
 * Each SectionType constant maps from its ordinal to a branch number from 1 to 5, so a switch can
 * pick its case. Constants not listed stay at 0 and fall to the default branch.
 */
package com.milarex.neobroker.ui.oauth.authStep;

import com.qualavia.auth.model.SectionType;

// Maps SectionType ordinals to the branch numbers of a when over SectionType
public abstract class AuthSectionTypeMapping {
    public static final int[] $SwitchMap$com$cave$auth$model$SectionType;

    static {
        int[] mapping = new int[SectionType.values().length];
        // Catching NoSuchFieldError keeps the table buildable if a constant is missing from the
        // SectionType on the classpath; that entry then stays 0.
        try {
            mapping[SectionType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SectionType.CHANGE_PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SectionType.ADD_PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SectionType.FORGOT_PASSWORD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SectionType.SET_EMAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cave$auth$model$SectionType = mapping;
    }
}
