/*
 * Holds every argument of one MilarexActionableOutlineTextField call so that Compose can run the
 * same call again later. When invoked with a new Composer, it replays the stored arguments in
 * their original order and hands that Composer in.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Restart block that re-runs MilarexActionableOutlineTextField with the arguments it was first
 * called with.
 */
internal class ActionableOutlineTextFieldCall(
    private val modifier: Modifier,
    private val isEnabled: Boolean,
    private val hint: String?,
    private val keyboardType: Int,
    private val icon: ImageVector?,
    private val iconContentDescription: String?,
    private val hasActionButton: Boolean,
    private val suffixText: String?,
    private val isStartTimer: Boolean,
    private val durationTime: Long?,
    private val suffixAction: () -> Unit,
    private val supportingText: String?,
    private val onValueChange: Function1<String, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is not used; the change masks come from the stored fields instead.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // The first change mask gets its lowest bit set with "or 1" before updateChangedFlags; the
        // second mask only goes through updateChangedFlags, and defaultFlags is passed as stored.
        MilarexActionableOutlineTextField(
            modifier,
            isEnabled,
            hint,
            keyboardType,
            icon,
            iconContentDescription,
            hasActionButton,
            suffixText,
            isStartTimer,
            durationTime,
            suffixAction,
            supportingText,
            onValueChange,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaultFlags,
        )
    }
}
