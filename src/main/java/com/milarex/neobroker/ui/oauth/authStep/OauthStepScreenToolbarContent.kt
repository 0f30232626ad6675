/*
 * Draws the screen's top bar as a composable function object, and only when needToolbar is true.
 * An explicit title wins; otherwise the section type chooses a string resource. A title of null
 * means no toolbar is drawn.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.qualavia.auth.model.SectionType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.components.milarexToolbar

/**
 * Top bar of [OauthStepScreen]; the title falls back to one derived from the section type.
 * */
class OauthStepScreenToolbarContent(
    private val needToolbar: Boolean?,
    private val title: String?,
    private val sectionType: SectionType?,
    private val onBackClicked: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (needToolbar == true) {
            val currentTitle = when {
                title != null -> { title }

                sectionType != null -> {
                    when (sectionType) {
                        // DEFAULT yields an empty string, which is not null, so a toolbar with an
                        // empty title is still shown.
                        SectionType.DEFAULT -> {
                            ""
                        }

                        SectionType.CHANGE_PASSWORD -> {
                            stringResource(R.string.change_password)
                        }

                        SectionType.ADD_PASSWORD -> {
                            stringResource(R.string.add_password)
                        }

                        SectionType.FORGOT_PASSWORD -> {
                            stringResource(R.string.forget_password)
                        }

                        SectionType.SET_EMAIL -> {
                            stringResource(R.string.set_email)
                        }

                        else -> {
                            // Section types without a mapped title, like a null section type with
                            // no title, leave the title null and hide the toolbar.
                            null
                        }
                    }
                }

                else -> {
                    null
                }
            }

            // When no toolbar is drawn, onBackClicked is never attached here.
            currentTitle?.let {
                milarexToolbar(
                    MilarexToolbarState(
                        title = currentTitle,
                        onBackButtonClicked = onBackClicked
                    )
                )
            }
        }
    }
}
