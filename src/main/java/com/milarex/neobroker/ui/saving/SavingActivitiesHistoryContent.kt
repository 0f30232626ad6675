/*
 * Builds the body of the saving-activities history screen as one Composer-driven callback: an
 * outer box, with pullRefreshState passed into its modifier, hosts a lazy list. The list content
 * lambda is remembered. Each time it runs it adds a toolbar item and a search item, then one row
 * per SavingActivityItem, a single empty-list item, or nothing while isLoading is true. The lambda
 * holds the MutableState objects rather than their values, so every run reads the current loading
 * flag, list and status type. The handler given to every row sets isShowDialog to true. Search
 * text reaches the screen through onSearchText.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.x_2
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.d_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.g_2
import kotlinx.collections.immutable.ImmutableList
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.model.SavingStatusType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.AppToolbarState
import com.milarex.neobroker.components.appToolbar
import com.milarex.neobroker.components.searchTextField
import com.milarex.neobroker.ui.saving.mysavingactivities.DesignItemSavingActivities
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import helpers.LayoutHelpers

/**
 * Called with the padding, a Composer and a flags Int; the Composer must be a ComposerImpl,
 * because every cast below throws otherwise.
 */
class SavingActivitiesHistoryContent(
    private val pullRefreshState: PullRefreshState,
    private val navigateToBack: () -> Unit,
    private val onSearchText: (String) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val mySavingActivitiesList: MutableState<ImmutableList<SavingActivityItem>>,
    private val savingStateType: MutableState<SavingStatusType>,
    private val isShowDialog: MutableState<Boolean>
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composet: Composer, flags: Int) {
        // Bits 0xe describe paddingValues; when the caller left them at zero they are filled from
        // f(paddingValues), 4 if it returns true and 2 otherwise. Example: flags 16 gives dirty 18
        // or 20.
        val dirty = if ((flags and 0xe) == 0) {
            flags or (if ((composet as ComposerImpl).f(paddingValues)) 4 else 2)
        } else {
            flags
        }
        // 0x5b masks 1, 2, 8, 16 and 64. With dirty 18 the masked value is 18, so if G() also
        // returns true only W() runs and nothing below is built. With dirty 20 the masked value is
        // 16, so the body is always built.
        if ((dirty and 0x5b) == 18 && (composet as ComposerImpl).G()) {
            (composet as ComposerImpl).W()
        } else {
            // Only paddingValues.d() reaches the modifier chain and the other three slots get
            // 0.0f; the result then goes with pullRefreshState through d_2.a to become the box
            // modifier.
            val modifier = d_2.a(
                androidx.compose.foundation.layout.b_2.y(
                    Modifier,
                    0.0f,
                    paddingValues.d(),
                    0.0f,
                    0.0f,
                    13
                ).then(p0_2.c), pullRefreshState
            )
            // The same ComposerImpl is used for every step below, so the calls must keep their
            // current order; reordering or dropping one shifts the steps after it.
            val composer = composet as ComposerImpl

            // Box layout that hosts the list
            composer.d0(733328855)
            val measurePolicy =
                androidx.compose.foundation.layout.o_2.c(androidx.compose.ui.b_2.b, false, composer)
            composer.d0(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.o()
            val factory = g_2.b
            val skippableUpdate = y_2.m(modifier)
            // u_2.z() runs when composer.a is not an Applier, before any node step is taken.
            if (composer.a !is Applier<*>) {
                u_2.z()
            }
            composer.g0()
            // O picks the branch, n(factory) when true and s0() otherwise; the same O also forces
            // the key hash update below.
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.s0()
            }
            u_2.M(composer, measurePolicy, g_2.g)
            u_2.M(composer, localMap, g_2.f)
            val setCompositeKeyHash = g_2.j
            // The hash read from P before the node steps goes to updateCompositeKeyHash only when
            // O is true or R() returns a different value.
            if (composer.O || composer.R() != compositeKeyHash) {
                LayoutHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            LayoutHelpers.applySkippableUpdate(0, skippableUpdate, L0_2(composer), composer, 2058660585)

            // Obtained on each call and passed as the list state to the lazy list call at the end
            // of the box.
            val rememberScrollState: LazyListState = x_2.a(0, composer, 3)

            // List content is remembered and rebuilt only when navigateToBack changes
            composer.d0(1032130644)
            val changed = composer.f(navigateToBack)
            var remembered: Any? = composer.R()
            // The lambda is rebuilt and stored with p0 when f(navigateToBack) is true or R()
            // returns i_2.a; otherwise the stored value from R() is reused. A reused lambda still
            // reads the newest isLoading, list and savingStateType, because it captured the state
            // holders.
            if (changed || remembered == i_2.a) {
                remembered = { lazyListScope: LazyListScope ->
                    LazyListScope.j(
                        lazyListScope,
                        androidx.compose.runtime.internal.a_2(310667946, true, object :
                            (LazyItemScope, Composer, Int) -> Unit {
                            override fun invoke(
                                itemScope: LazyItemScope,
                                composet1: Composer,
                                flags1: Int
                            ) {
                                // 0x51 masks 1, 16 and 64. Only when the masked bits equal 16 and
                                // G() returns true does this item run just W() instead of the
                                // toolbar.
                                if ((flags1 and 0x51) == 16 && (composet1 as ComposerImpl).G()) {
                                    (composet1 as ComposerImpl).W()
                                } else {
                                    val title: String = androidx.camera.core.impl.utils.o_2.N(
                                        composet1,
                                        R.string.title_saving_activity
                                    )
                                    // The title comes from R.string.title_saving_activity, and
                                    // navigateToBack is the handler given to the toolbar.
                                    appToolbar(
                                        AppToolbarState(
                                            title = title,
                                            hasBackButton = false,
                                            onBackButtonClicked = navigateToBack
                                        ), composet1, 0
                                    )
                                    androidx.compose.foundation.layout.b_2.f(
                                        composet1,
                                        p0_2.e(Modifier, 16f)
                                    )
                                }
                            }
                        })
                    )
                    LazyListScope.g(
                        lazyListScope,
                        androidx.compose.runtime.internal.a_2(1543002445, true, object :
                            (LazyItemScope, Composer, Int) -> Unit {
                            override fun invoke(
                                itemScope: LazyItemScope,
                                composet1: Composer,
                                flags1: Int
                            ) {
                                // Same 0x51 test as the toolbar item; here it guards the search
                                // column instead.
                                if ((flags1 and 0x51) == 16 && (composet1 as ComposerImpl).G()) {
                                    (composet1 as ComposerImpl).W()
                                } else {
                                    val fullWidth = p0_2.c(Modifier, 1.0f)
                                    val itemComposer = composet1 as ComposerImpl
                                    // Full-width background colored from the searchBackground
                                    // entry of LocalCustomColors and passed with P_2.a; the cast
                                    // throws if that local does not hold CustomColors.
                                    val background = androidx.compose.foundation.j_2.h(
                                        fullWidth,
                                        (itemComposer.l(LocalCustomColors) as CustomColors).searchBackground,
                                        P_2.a
                                    )
                                    // This 16f goes to both the column modifier and the search
                                    // field below, so changing it moves both.
                                    val padding = 16f
                                    val searchModifier =
                                        androidx.compose.foundation.layout.b_2.v(background, 20f, padding)

                                    // Column layout around the search field
                                    itemComposer.d0(-483455358)
                                    val columnPolicy =
                                        t_2.a(k_2.c, androidx.compose.ui.b_2.n, itemComposer)
                                    itemComposer.d0(-1323940314)
                                    val columnKeyHash = itemComposer.P
                                    val columnLocalMap = itemComposer.o()
                                    val columnFactory = g_2.b
                                    // The column repeats the outer box steps in the same order,
                                    // with the column policy and searchModifier on itemComposer.
                                    val columnUpdate = y_2.m(searchModifier)
                                    if (itemComposer.a !is Applier<*>) {
                                        u_2.z()
                                    }
                                    itemComposer.g0()
                                    if (itemComposer.O) {
                                        itemComposer.n(columnFactory)
                                    } else {
                                        itemComposer.s0()
                                    }
                                    u_2.M(itemComposer, columnPolicy, g_2.g)
                                    u_2.M(itemComposer, columnLocalMap, g_2.f)
                                    val setColumnKeyHash = g_2.j
                                    if (itemComposer.O || itemComposer.R() != columnKeyHash) {
                                        LayoutHelpers.updateCompositeKeyHash(
                                            columnKeyHash,
                                            itemComposer,
                                            columnKeyHash,
                                            setColumnKeyHash
                                        )
                                    }
                                    LayoutHelpers.applySkippableUpdate(
                                        0,
                                        columnUpdate,
                                        L0_2(itemComposer),
                                        itemComposer,
                                        2058660585
                                    )
                                    val title: String = androidx.camera.core.impl.utils.o_2.N(
                                        itemComposer,
                                        R.string.frms_search_input
                                    )
                                    // IgnoreSearchText discards every string it receives, so of
                                    // the two text callbacks passed here only onSearchText can act
                                    // on the text.
                                    searchTextField(
                                        androidx.compose.foundation.layout.b_2.w(
                                            p0_2.c(Modifier, 1.0f),
                                            0.0f,
                                            padding,
                                            1
                                        ),
                                        title,
                                        0,
                                        IgnoreSearchText,
                                        onSearchText,
                                        itemComposer,
                                        27654,
                                        4
                                    )
                                    // Ends the search column with the same endLayout arguments
                                    // that close the outer box.
                                    LayoutHelpers.endLayout(
                                        itemComposer,
                                        false,
                                        true,
                                        false,
                                        false
                                    )
                                }
                            }
                        })
                    )
                    if (!isLoading.value) {
                        // While isLoading is true the list gets neither rows nor the empty item,
                        // only the toolbar and search items.
                        if (mySavingActivitiesList.value.isNotEmpty()) {
                            // items is read once each time the lambda runs. Every row and the key
                            // lambda index into that same list, so indexes stay in 0 until size
                            // even if the state is replaced later.
                            val items: List<SavingActivityItem> = mySavingActivitiesList.value
                            val size = items.size
                            lazyListScope.h(
                                size,
                                null,
                                { index: Int ->
                                    items[index]
                                    null
                                },
                                androidx.compose.runtime.internal.a_2(
                                    -1091073711,
                                    true,
                                    object : (LazyItemScope, Int, Composer, Int) -> Unit {
                                        override fun invoke(
                                            itemScope: LazyItemScope,
                                            index: Int,
                                            composet1: Composer,
                                            itemFlags: Int
                                        ) {
                                            // Bits 0xe come from f(itemScope), 4 or 2, and bits
                                            // 0x70 come from d(index), 32 or 16; each is filled
                                            // only when the caller left it zero.
                                            var itemDirty = if ((itemFlags and 0xe) == 0) {
                                                (if ((composet1 as ComposerImpl).f(itemScope)) 4 else 2) or itemFlags
                                            } else {
                                                itemFlags
                                            }
                                            if ((itemFlags and 0x70) == 0) {
                                                itemDirty = itemDirty or
                                                    (if ((composet1 as ComposerImpl).d(index)) 32 else 16)
                                            }
                                            // 0x2db masks 1, 2, 8, 16, 64, 128 and 512, and 146 is
                                            // 128 + 16 + 2. Example: itemFlags 128 with f and d
                                            // both false gives 128 | 2 | 16 = 146, so if G() is
                                            // true the row only calls W().
                                            if ((itemDirty and 0x2db) == 146 && (composet1 as ComposerImpl).G()) {
                                                (composet1 as ComposerImpl).W()
                                            } else {
                                                val item = items[index]
                                                val itemComposer = composet1 as ComposerImpl
                                                itemComposer.d0(-1492179749)
                                                // savingStateType is read per row, so each row gets
                                                // the value current when that row is built.
                                                val stateType = savingStateType.value
                                                itemComposer.d0(-1433602324)
                                                // The handler is created and stored with p0 only
                                                // when R() returns i_2.a, then reused afterwards; it
                                                // ignores the item it receives and always sets
                                                // isShowDialog to true.
                                                var nullable: Any? = itemComposer.R()
                                                if (nullable == i_2.a) {
                                                    nullable = { _: SavingActivityItem ->
                                                        isShowDialog.value = true
                                                    }
                                                    itemComposer.p0(nullable)
                                                }
                                                val function1 =
                                                    nullable as (SavingActivityItem) -> Unit
                                                itemComposer.t(false)
                                                DesignItemSavingActivities(
                                                    false,
                                                    stateType,
                                                    item,
                                                    function1,
                                                    itemComposer,
                                                    3584,
                                                    1
                                                )
                                                itemComposer.t(false)
                                            }
                                        }
                                    })
                            )
                        } else {
                            // A list that is empty while not loading gets a single item from
                            // SavingActivitiesComposables.emptyListContent instead of rows.
                            LazyListScope.g(
                                lazyListScope,
                                SavingActivitiesComposables.emptyListContent
                            )
                        }
                    }
                }
                composer.p0(remembered)
            }
            // content is either the freshly built lambda or the value returned by R(); the cast
            // throws if that stored value is not a (LazyListScope) -> Unit.
            val content = remembered as (LazyListScope) -> Unit
            composer.t(false)
            // The lazy list receives p0_2.c, the list state from x_2.a and the remembered content
            // lambda, so its items come only from that lambda.
            androidx.compose.foundation.lazy.a_2.a(
                p0_2.c,
                rememberScrollState,
                null,
                false,
                null,
                null,
                null,
                false,
                content,
                composer,
                6,
                252
            )
            // Ends the outer box with the same endLayout arguments used for the search column.
            LayoutHelpers.endLayout(composer, false, true, false, false)
        }
    }
}
