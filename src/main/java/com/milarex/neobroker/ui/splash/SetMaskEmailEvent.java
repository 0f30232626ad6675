/*
 * Splash action carrying one flag. Two instances are equal exactly when isShowHide matches, and
 * hashCode uses only that flag, so equal events hash alike.
 */
package com.milarex.neobroker.ui.splash;

public final class SetMaskEmailEvent extends SplashAction {
    public final boolean isShowHide;

    public SetMaskEmailEvent(boolean z) {
        super();
        this.isShowHide = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return !(obj instanceof SetMaskEmailEvent) ? false : this.isShowHide == ((SetMaskEmailEvent) obj).isShowHide;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isShowHide);
    }

    @Override
    public final String toString() {
        // The printed name is SetMaskEmail, not the class name.
        return "SetMaskEmail(isShowHide=" + this.isShowHide + ")";
    }
}
