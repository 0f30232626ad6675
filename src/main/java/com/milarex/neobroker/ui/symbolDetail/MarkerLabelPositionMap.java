/*
 * Table from DefaultCartesianMarker.LabelPosition ordinal to case number: Top is 1, AbovePoint 2,
 * Bottom 3 and AroundPoint 4, and any other ordinal stays 0. The array is sized to all constants
 * present at run time.
 */
package com.milarex.neobroker.ui.symbolDetail;

import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker;

public abstract class MarkerLabelPositionMap {
    public static final int[] $SwitchMap$com$patrykandpatrick$vico$core$cartesian$marker$DefaultCartesianMarker$LabelPosition;

    static {
        int[] map = new int[DefaultCartesianMarker.LabelPosition.values().length];
        // Each constant is looked up in its own try, so a NoSuchFieldError for one leaves just
        // that slot at 0 and the rest are still filled.
        try {
            map[DefaultCartesianMarker.LabelPosition.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DefaultCartesianMarker.LabelPosition.AbovePoint.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DefaultCartesianMarker.LabelPosition.Bottom.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DefaultCartesianMarker.LabelPosition.AroundPoint.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$patrykandpatrick$vico$core$cartesian$marker$DefaultCartesianMarker$LabelPosition = map;
    }
}
