package com.milarex.neobroker.components

import C5.a_2
import G.k_2
import I.h_2
import R3.q_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.E1_2
import androidx.compose.material3.G2_2
import androidx.compose.material3.h0_2
import androidx.compose.runtime.A_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.o_2
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.q0_2
import androidx.compose.ui.r_2
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.theme.custom.CustomThemeColors
import com.milarex.neobroker.ui.widgets.MilarexIconButton
import units.g_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

fun MilarexBottomSheetDialogTitleBar(
    modifier: r_2?,
    title: String,
    showIcon: Boolean,
    onClick: a_2?,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(2137208153)
    val defaultModifier = defaults and 1
    var modifier2 = modifier
    var changed1 = if (defaultModifier != 0) {
        // A defaulted modifier gets 6 in its slot without checking the argument, since the
        // argument is replaced anyway.
        changed or 6
    } else if ((changed and 14) == 0) {
        (if (currentComposer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        changed1 = changed1 or 48
    } else if ((changed and 112) == 0) {
        changed1 = changed1 or (if (currentComposer.f(title)) 32 else 16)
    }
    val defaultShowIcon = defaults and 4
    var showIcon2 = showIcon
    if (defaultShowIcon != 0) {
        changed1 = changed1 or 384
    } else if ((changed and 896) == 0) {
        changed1 = changed1 or (if (currentComposer.g(showIcon)) 256 else 128)
    }
    val defaultOnClick = defaults and 8
    var onClick2 = onClick
    if (defaultOnClick != 0) {
        changed1 = changed1 or 3072
    } else if ((changed and 7168) == 0) {
        changed1 = changed1 or (if (currentComposer.h(onClick)) 2048 else 1024)
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 5851) == 1170 && currentComposer.G()) {
        currentComposer.W()
    } else {
        if (defaultModifier != 0) {
            modifier2 = o_2.a
        }
        if (defaultShowIcon != 0) {
            showIcon2 = false
        }
        // A defaulted onClick becomes null, and the icon's click wrapper is built around that
        // null.
        val onClick3 = if (defaultOnClick != 0) null else onClick2
        val rowModifier = p0_2.c(modifier2, 1.0f)
        val verticalAlignment = androidx.compose.ui.b_2.l
        val horizontalArrangement = androidx.compose.foundation.layout.k_2.g
        currentComposer.d0(693286680)
        val measurePolicy = k0_2.a(horizontalArrangement, verticalAlignment, currentComposer)
        currentComposer.d0(-1323940314)
        val compositeKeyHash = currentComposer.P
        val localMap = currentComposer.o()
        val factory = androidx.compose.ui.node.g_2.b
        val skippableContent = y_2.m(rowModifier)
        if (currentComposer.a !is androidx.compose.runtime.d_2<*>) {
            u_2.z()
        }
        currentComposer.g0()
        if (currentComposer.O) {
            currentComposer.n(factory)
        } else {
            currentComposer.s0()
        }
        u_2.M(currentComposer, measurePolicy, androidx.compose.ui.node.g_2.g)
        u_2.M(currentComposer, localMap, androidx.compose.ui.node.g_2.f)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
        if (currentComposer.O || currentComposer.R() != compositeKeyHash) {
            k_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
        }
        k_2.y(0, skippableContent, L0_2(currentComposer), currentComposer, 2058660585)
        // Moves the title slot from bits 4–6 down to bits 1–3, so 32 becomes 4 and 16 becomes 2.
        MilarexText((changed1 shr 3) and 14, 126, 0L, null, currentComposer, null, null, null, null, title)
        currentComposer.d0(-1943934431)
        if (showIcon2) {
            val icon =
                (currentComposer.l(CustomIconsPaletteLocal.LocalCustomIcons) as CustomThemeColors).titleBarIcon
            currentComposer.d0(-1943930877)
            // The click wrapper is rebuilt only when onClick's slot reads 2048 or nothing is
            // stored yet. A defaulted onClick (3072) keeps the stored wrapper built around null.
            val invalid = (changed1 and 7168) == 2048
            var rememberedClick = currentComposer.R()
            // A new wrapper is stored when the slot test marks it invalid or the stored value is
            // still the i_2.a marker.
            if (invalid || rememberedClick == androidx.compose.runtime.i_2.a) {
                rememberedClick = MilarexBottomSheetDialogTitleBarOnClick(onClick3)
                currentComposer.p0(rememberedClick)
            }
            val onIconClick = rememberedClick as a_2
            currentComposer.t(false)
            MilarexIconButton(null, icon, 0.0f, 0.0f, 0L, onIconClick, null, currentComposer, 0, 93)
        }
        k_2.z(currentComposer, false, false, true, false)
        currentComposer.t(false)
        // The restart lambda gets the resolved value. defaults is passed on unchanged, so a
        // defaulted onClick resolves to null again on the next run.
        onClick2 = onClick3
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        // The restart lambda carries the original changed and defaults, not changed1, so the next
        // run repeats the same slot checks and default resolution.
        endRestartGroup.d = MilarexBottomSheetDialogTitleBarUpdate(
            modifier2,
            title,
            showIcon2,
            onClick2,
            changed,
            defaults
        )
    }
}

fun MilarexButton(
    modifier: r_2?,
    title: String,
    color: Long,
    containerColor: Long,
    enabled: Boolean,
    onClick: a_2,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(1155255803)
    val defaultModifier = defaults and 1
    var modifier2 = modifier
    var color2 = color
    var containerColor2 = containerColor
    var enabled2 = enabled
    var changed1 = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        (if (currentComposer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        changed1 = changed1 or 48
    } else if ((changed and 112) == 0) {
        changed1 = changed1 or (if (currentComposer.f(title)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        // A defaulted color never reaches the check and gets 128, not a constant-default value
        // like 384. Its value is read from a composition local and can differ between runs.
        changed1 = changed1 or (if ((defaults and 4) == 0 && currentComposer.e(color)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        changed1 = changed1 or (if ((defaults and 8) == 0 && currentComposer.e(containerColor)) 2048 else 1024)
    }
    val defaultEnabled = defaults and 16
    if (defaultEnabled != 0) {
        changed1 = changed1 or 24576
    } else if ((changed and 57344) == 0) {
        changed1 = changed1 or (if (currentComposer.g(enabled)) 16384 else 8192)
    }
    if ((defaults and 32) != 0) {
        changed1 = changed1 or 196608
    } else if ((changed and 458752) == 0) {
        changed1 = changed1 or (if (currentComposer.h(onClick)) 131072 else 65536)
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 374491) == 74898 && currentComposer.G()) {
        currentComposer.W()
    } else {
        currentComposer.Y()
        // Default arguments are only evaluated outside of a skipped default group.
        if ((changed and 1) != 0 && !currentComposer.E()) {
            currentComposer.W()
            if ((defaults and 4) != 0) {
                // -897 is the complement of 896. A defaulted color comes from a composition local,
                // so the caller's bits for that slot no longer describe it and are cleared.
                changed1 = changed1 and -897
            }
            if ((defaults and 8) != 0) {
                // -7169 is the complement of 7168, clearing the containerColor slot for the same
                // reason.
                changed1 = changed1 and -7169
            }
        } else {
            if (defaultModifier != 0) {
                modifier2 = p0_2.e(
                    p0_2.c(
                        o_2.a,
                        1.0f
                    ), 48f
                )
            }
            if ((defaults and 4) != 0) {
                color2 = (currentComposer.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).buttonText
                changed1 = changed1 and -897
            }
            if ((defaults and 8) != 0) {
                containerColor2 = (currentComposer.l(androidx.compose.material3.j0_2.a) as h0_2).a
                changed1 = changed1 and -7169
            }
            if (defaultEnabled != 0) {
                enabled2 = true
            }
        }
        currentComposer.u()

        val context = currentComposer.l(q0_2.m) as c1_2?
        val buttonColors = androidx.compose.material3.K.a(containerColor2, currentComposer)
        val shape = h_2.a(4f)

        currentComposer.d0(-1894646491)
        // The click wrapper is rebuilt when onClick's slot reads 131072 or the check on context
        // returns true. Otherwise the stored wrapper is reused.
        val invalid = ((changed1 and 458752) == 131072) or currentComposer.f(context)
        var rememberedClick: Any? = currentComposer.R()
        if (invalid || rememberedClick == androidx.compose.runtime.i_2.a) {
            rememberedClick = MilarexButtonOnClick(context, onClick)
            currentComposer.p0(rememberedClick)
        }
        val buttonClick = rememberedClick as a_2
        currentComposer.t(false)
        androidx.compose.material3.j_2.c(
            buttonClick,
            modifier2,
            enabled2,
            shape,
            buttonColors,
            null,
            null,
            null,
            null,
            q_2.i(
                currentComposer,
                -1576091637,
                MilarexButtonContent(title, enabled2, color2)
            ),
            currentComposer,
            ((changed1 shl 3) and 112) or 805306368 or ((changed1 shr 6) and 896),
            480
        )
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = MilarexButtonUpdate(
            modifier2,
            title,
            color2,
            containerColor2,
            enabled2,
            onClick,
            changed,
            defaults
        )
    }
}

fun MilarexCard(
    modifier: r_2?,
    color: Long,
    cornerRadius: g_2?,
    content: Function2<j_2, Int, Unit>,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(-1745721291)
    val defaultModifier = defaults and 1
    var modifier2 = modifier
    var rememberedColor = color
    var rememberedValue = cornerRadius
    var changed1 = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        (if (currentComposer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 112) == 0) {
        changed1 = changed1 or (if ((defaults and 2) == 0 && currentComposer.e(color)) 32 else 16)
    }
    val defaultCornerRadius = defaults and 4
    if (defaultCornerRadius != 0) {
        changed1 = changed1 or 384
    } else if ((changed and 896) == 0) {
        changed1 = changed1 or (if (currentComposer.f(cornerRadius)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        changed1 = changed1 or 3072
    } else if ((changed and 7168) == 0) {
        changed1 = changed1 or (if (currentComposer.h(content)) 2048 else 1024)
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 5851) == 1170 && currentComposer.G()) {
        currentComposer.W()
    } else {
        currentComposer.Y()
        val companion = o_2.a
        if ((changed and 1) != 0 && !currentComposer.E()) {
            currentComposer.W()
            if ((defaults and 2) != 0) {
                // -113 is the complement of 112, clearing the color slot when the color is taken
                // from the composition local.
                changed1 = changed1 and -113
            }
        } else {
            if (defaultModifier != 0) {
                modifier2 = companion
            }
            if ((defaults and 2) != 0) {
                rememberedColor =
                    (currentComposer.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).cardBackground
                changed1 = changed1 and -113
            }
            if (defaultCornerRadius != 0) {
                rememberedValue = g_2(8f)
            }
        }
        currentComposer.u()
        // An explicit null radius falls back to 8, the same value as the default radius.
        val cornerSize = rememberedValue?.a ?: 8f
        androidx.compose.material3.j_2.e(
            androidx.compose.ui.draw.f.b(
                companion,
                h_2.a(cornerSize)
            ).s(modifier2),
            null,
            androidx.compose.material3.j_2.B(rememberedColor, currentComposer, (changed1 shr 3) and 14),
            null,
            null,
            q_2.i(currentComposer, 1419820547, MilarexCardContent(content)),
            currentComposer,
            196608,
            26
        )
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        endRestartGroup.d =
            MilarexCardUpdate(modifier2, rememberedColor, rememberedValue, content, changed, defaults)
    }
}

fun MilarexCircularProgressBar(
    modifier: r_2?,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(1472126920)
    val defaultModifier = defaults and 1
    var modifier2 = modifier
    val changed1 = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        (if (currentComposer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 11) == 2 && currentComposer.G()) {
        currentComposer.W()
    } else {
        val companion = o_2.a
        if (defaultModifier != 0) {
            modifier2 = companion
        }
        val boxModifier = p0_2.c(modifier2, 1.0f)
        currentComposer.d0(733328855)
        val measurePolicy = androidx.compose.foundation.layout.o_2.c(
            androidx.compose.ui.b_2.b,
            false,
            currentComposer
        )
        currentComposer.d0(-1323940314)
        val compositeKeyHash = currentComposer.P
        val localMap = currentComposer.o()
        val factory = androidx.compose.ui.node.g_2.b
        val skippableContent = y_2.m(boxModifier)
        if (currentComposer.a !is androidx.compose.runtime.d_2<*>) {
            u_2.z()
        }
        currentComposer.g0()
        if (currentComposer.O) {
            currentComposer.n(factory)
        } else {
            currentComposer.s0()
        }
        u_2.M(currentComposer, measurePolicy, androidx.compose.ui.node.g_2.g)
        u_2.M(currentComposer, localMap, androidx.compose.ui.node.g_2.f)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
        if (currentComposer.O || currentComposer.R() != compositeKeyHash) {
            k_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
        }
        k_2.y(0, skippableContent, L0_2(currentComposer), currentComposer, 2058660585)
        G2_2.c(
            0.0f,
            0,
            0,
            30,
            0L,
            0L,
            currentComposer,
            androidx.compose.foundation.layout.r_2.a.a(
                companion,
                androidx.compose.ui.b_2.f
            )
        )
        k_2.z(currentComposer, false, true, false, false)
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = MilarexCircularProgressBarUpdate(modifier2, changed, defaults)
    }
}

fun MilarexDivider(
    modifier: r_2?,
    color: Long,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(-236323503)
    val defaultModifier = defaults and 1
    var modifier2 = modifier
    var rememberedColor = color
    var changed1 = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        changed or (if (currentComposer.f(modifier)) 4 else 2)
    } else {
        changed
    }
    if ((changed and 112) == 0) {
        changed1 = changed1 or (if ((defaults and 2) == 0 && currentComposer.e(color)) 32 else 16)
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 91) == 18 && currentComposer.G()) {
        currentComposer.W()
    } else {
        currentComposer.Y()
        if ((changed and 1) != 0 && !currentComposer.E()) {
            currentComposer.W()
            if ((defaults and 2) != 0) {
                // -113 clears the color slot, because a defaulted color is read from the
                // composition local.
                changed1 = changed1 and -113
            }
        } else {
            modifier2 = if (defaultModifier != 0) o_2.a else modifier2
            if ((defaults and 2) != 0) {
                rememberedColor =
                    (currentComposer.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).divider
                changed1 = changed1 and -113
            }
        }
        currentComposer.u()
        androidx.compose.material3.j_2.l(
            androidx.compose.foundation.layout.b_2.y(
                p0_2.c(modifier2, 1.0f),
                0.0f,
                8f,
                0.0f,
                0.0f,
                13
            ),
            1f,
            rememberedColor,
            currentComposer,
            ((changed1 shl 3) and 896) or 48,
            0
        )
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = MilarexDividerUpdate(modifier2, rememberedColor, changed, defaults)
    }
}

fun MilarexEmptyListItem(
    modifier: r_2?,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(-253765656)
    val defaultModifier = defaults and 1
    var modifier2 = modifier
    val changed1 = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        (if (currentComposer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 11) == 2 && currentComposer.G()) {
        currentComposer.W()
    } else {
        if (defaultModifier != 0) {
            modifier2 = o_2.a
        }
        val imageModifier = p0_2.t(
            p0_2.v(
                modifier2
            )
        )
        val icon =
            (currentComposer.l(CustomIconsPaletteLocal.LocalCustomIcons) as CustomThemeColors).emptyListImage
        androidx.compose.foundation.j_2.c(
            Z.f.U(currentComposer, icon),
            "",
            imageModifier,
            null,
            null,
            0.0f,
            null,
            currentComposer,
            56,
            120
        )
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = MilarexEmptyListItemUpdate(modifier2, changed, defaults)
    }
}

fun MilarexGoogleButton(
    color: Long,
    containerColor: Long,
    onclick: Function1<Any, Unit>,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(1523331622)
    var rememberedColor = color
    var rememberedContainerColor = containerColor
    var changed1 = if ((changed and 14) == 0) {
        (if ((defaults and 1) == 0 && currentComposer.e(color)) 4 else 2) or changed
    } else {
        changed
    }
    val defaultContainerColor = defaults and 2
    // A defaulted containerColor is the fixed A_2.d, so its slot can take 48 without checking the
    // argument.
    if (defaultContainerColor != 0) {
        changed1 = changed1 or 48
    } else if ((changed and 112) == 0) {
        changed1 = changed1 or (if (currentComposer.e(containerColor)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        changed1 = changed1 or 384
    } else if ((changed and 896) == 0) {
        changed1 = changed1 or (if (currentComposer.h(onclick)) 256 else 128)
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 731) == 146 && currentComposer.G()) {
        currentComposer.W()
    } else {
        currentComposer.Y()
        if ((changed and 1) != 0 && !currentComposer.E()) {
            currentComposer.W()
        } else {
            if ((defaults and 1) != 0) {
                rememberedColor =
                    (currentComposer.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).buttonText
            }
            if (defaultContainerColor != 0) {
                rememberedContainerColor = androidx.compose.ui.graphics.A_2.d
            }
        }
        currentComposer.u()
        val rememberedValue = androidx.compose.animation.r_2.j(currentComposer, 773894976, -492369756)
        // The scope is created only while the stored value is the i_2.a marker, then reused on
        // every later run.
        val rememberedScope = if (rememberedValue == androidx.compose.runtime.i_2.a) {
            k_2.c(
                androidx.compose.runtime.L.h(EmptyCoroutineContext, currentComposer),
                currentComposer
            )
        } else {
            rememberedValue
        }
        currentComposer.t(false)
        val coroutineScope = (rememberedScope as A_2).a
        currentComposer.t(false)
        val context = currentComposer.l(q0_2.m) as c1_2?
        val buttonColors = androidx.compose.material3.K.a(rememberedContainerColor, currentComposer)
        val modifier = p0_2.c(o_2.a, 1.0f)
        val finalModifier = p0_2.e(modifier, 48f)
        val border = androidx.compose.foundation.j_2.a(
            (currentComposer.l(androidx.compose.material3.j0_2.a) as h0_2).q, 1f
        )
        // The border shape and the button shape are both built from this one radius so the border
        // follows the button's corners. Change them together.
        val cornerSize = 4f
        val shape = h_2.a(cornerSize)
        val borderBrush = border.b
        val borderedModifier = androidx.compose.foundation.j_2.i(
            finalModifier,
            border.a,
            borderBrush,
            shape
        )
        val buttonShape = h_2.a(cornerSize)
        androidx.compose.material3.j_2.c(
            MilarexGoogleButtonOnClick(context, coroutineScope, onclick),
            borderedModifier,
            false,
            buttonShape,
            buttonColors,
            null,
            null,
            null,
            null,
            q_2.i(
                currentComposer,
                -1479689162,
                MilarexGoogleButtonContent(rememberedColor)
            ),
            currentComposer,
            805306368,
            484
        )
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        endRestartGroup.d =
            MilarexGoogleButtonUpdate(rememberedColor, rememberedContainerColor, onclick, changed, defaults)
    }
}

fun MilarexLTRView(
    content: Function2<j_2, Int, Unit>,
    composer: j_2,
    changed: Int,
) {
    val currentComposer = composer as n_2
    currentComposer.e0(-283520609)
    val changed1 = if ((changed and 14) == 0) {
        (if (currentComposer.h(content)) 4 else 2) or changed
    } else {
        changed
    }

    // Skip when none of the parameters changed since the last composition.
    if ((changed1 and 11) == 2 && currentComposer.G()) {
        currentComposer.W()
    } else {
        u_2.a(
            E1_2.a.b(false),
            q_2.i(
                currentComposer,
                1298429151,
                MilarexLTRViewContent(content)
            ),
            currentComposer,
            48
        )
    }

    val endRestartGroup = currentComposer.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = MilarexLTRViewUpdate(content, changed)
    }
}
