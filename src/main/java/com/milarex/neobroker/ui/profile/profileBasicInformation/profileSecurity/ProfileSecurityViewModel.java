/*
 * Empty view model whose no-argument constructor is injectable; it holds no state.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class ProfileSecurityViewModel extends ViewModel {
    @Inject
    public ProfileSecurityViewModel() {
    }
}
