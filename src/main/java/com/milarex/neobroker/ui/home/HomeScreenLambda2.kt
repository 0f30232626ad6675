/*
 * Draws an 8dp spacer, then a column padded 8dp horizontally that holds a tooltip showing a
 * resource string, a 16dp spacer and the list titles view. The column's layout node is built by
 * hand here. Its measure policy, composition locals and key hash are set on a created or reused
 * node. Then the padding modifier is materialized, the children are composed, and every opened
 * group is closed in reverse order.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.AppTooltip
import com.milarex.neobroker.ui.home.widgets.listTitlesView

internal object HomeScreenLambda2 : (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(
    column: ColumnScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 81) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Spacer(Modifier.height(8.dp), composer, 0)
      val modifier = Modifier.padding(horizontal = 8.dp)
      // Column with horizontal padding, expanded into its layout node
      composer.startReplaceableGroup(-483455358)
      val vertical = Arrangement.Top
      // Children are stacked from the top and aligned to the start edge, so the tooltip, spacer
      // and titles appear in call order.
      val invoke = columnMeasurePolicy(vertical, Alignment.Start, composer, 6)
      composer.startReplaceableGroup(-1323940314)
      // The key hash and local map are read before the node is entered, so they describe this call
      // site's position in the composition.
      val compositeKeyHash = composer.compositeKeyHash
      val currentCompositionLocalMap = composer.currentCompositionLocalMap
      val constructor = ComposeUiNode.Constructor
      val skippableUpdate = modifierMaterializerOf(modifier)
      // A ComposeUiNode can only be emitted through a matching applier; with any other applier the
      // branch falls through to invalidApplier.
      if (composer.applier is Applier<*>) {
        composer.startReusableNode()
        // On first composition a fresh node is created; on recomposition the existing node at this
        // slot is reused and updated.
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(invoke, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // Remembering the hash means it is pushed to the node only on insertion or when the hash
        // has changed, not on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
          composer.updateRememberedValue(compositeKeyHash)
          composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        // The padding modifier is applied after the measure policy and locals, so it decorates a
        // fully configured node.
        skippableUpdate(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        AppTooltip(
          null,
          stringResource(2131887013, composer, 6),
          0L,
          0L,
          0L,
          false,
          null,
          0L,
          0L, composer, 196608, 477
        )
        Spacer(Modifier.height(16.dp), composer, 0)
        listTitlesView(composer, 0)
        // These four ends must mirror the starts above in reverse (content group, node, then the
        // two outer groups) to keep the group structure balanced.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
      } else {
        invalidApplier()
      }
    }
  }
}
