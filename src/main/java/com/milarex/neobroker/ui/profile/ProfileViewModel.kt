/*
 * Hilt-provided view model that exposes the user repository; ProfileScreen reads stored login data
 * through it.
 */
package com.milarex.neobroker.ui.profile

import androidx.lifecycle.ViewModel
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val userRepository: UserRepository,
) : ViewModel()
