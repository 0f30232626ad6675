/*
 * Implements several callbacks in one class, keeping in target the object each one acts on. Each
 * callback casts target to the type it needs, such as a future, NavigationRailView,
 * CoordinatorLayout or Node, so an instance suits only the callback matching its target. The
 * delegate methods read and write target as the property's backing value.
 */
package insets

import android.view.View
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.c_2
import androidx.core.view.S0_2
import androidx.core.view.z_2
import checks.Preconditions
import com.google.android.material.internal.J_2
import com.google.android.material.internal.N_2
import com.google.android.material.internal.O_2
import com.google.android.material.navigationrail.NavigationRailView
import com.google.common.util.concurrent.D_2
import delegates.PropertyDelegate
import functions.ValueFunction
import java.util.Objects
import kotlin.reflect.KProperty
import nodes.Node
import nodes.NodeGroup

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour of [e].
 */
class InsetsHolder(var target: Any?, val kind: Int) : k_2, AsyncFunction, z_2, N_2, PropertyDelegate {

    /**
     * Starts with no target and kind 6, which e handles like any non-zero kind.
     */
    constructor() : this(null, 6)

    /**
     * Runs the target function at once and wraps its result in an already completed future.
     */
    override fun apply(input: Any?): D_2 {
        return Futures.immediateFuture((target as ValueFunction).apply(input))
    }

    override fun e(completer: j_2): Any? {
        // Kind 0 attaches the completer to a FutureChain; every other kind, 6 included, attaches
        // it to a ListFuture.
        when (kind) {
            0 -> {
                val chain = target as FutureChain
                // A second attach on the same target fails this check, so each completer is set at
                // most once.
                Preconditions.checkState(chain.completer == null, "The result can only set once!")
                chain.completer = completer
                return "FutureChain[$chain]"
            }
            else -> {
                val list = target as ListFuture
                Preconditions.checkState(list.completer == null, "The result can only set once!")
                list.completer = completer
                return "ListFuture[$this]"
            }
        }
    }

    override fun g(view: View, insets: S0_2, padding: O_2): S0_2 {
        // system bars (status, navigation and caption bar)
        val systemBars = insets.a.g(7)
        val rail = target as NavigationRailView
        // Each side uses the rail's own nullable setting when present and falls back to
        // fitsSystemWindows when it is null.
        val applyTop = rail.g ?: rail.fitsSystemWindows
        if (applyTop) {
            padding.b += systemBars.b
        }
        val applyBottom = rail.i ?: rail.fitsSystemWindows
        if (applyBottom) {
            padding.d += systemBars.d
        }
        val applyStart = rail.j ?: rail.fitsSystemWindows
        if (applyStart) {
            padding.a += if (J_2.n(view)) systemBars.c else systemBars.a
        }
        // setPaddingRelative reads a, b, c and d as start, top, end and bottom.
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
        return insets
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return target as Node?
    }

    override fun i(view: View, insets: S0_2): S0_2 {
        val layout = target as CoordinatorLayout
        // Equal insets return early, so repeated dispatch of the same insets causes no relayout.
        if (!Objects.equals(layout.v, insets)) {
            layout.v = insets
            val drawStatusBarBackground = insets.d() > 0
            layout.w = drawStatusBarBackground
            // The layout draws only if w is set or it has a background.
            layout.setWillNotDraw(!drawStatusBarBackground && layout.background == null)
            val impl = insets.a
            if (!impl.o()) {
                val count = layout.childCount
                var i = 0
                while (i < count) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as c_2).a != null && impl.o()) {
                        break
                    }
                    i++
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        val group = thisRef as NodeGroup
        // Assigning the same node, by equals, changes nothing. Otherwise the old node leaves the
        // group's children before the new one joins, and null just removes the old one.
        val node = value as Node?
        if (target != node) {
            val old = target as Node?
            val children = group.children
            if (old != null) {
                children.remove(old)
            }
            target = node
            if (node != null) {
                children.add(node)
            }
        }
    }
}
