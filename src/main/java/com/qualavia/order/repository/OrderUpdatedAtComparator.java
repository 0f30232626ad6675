package com.qualavia.order.repository;

import comparison.AssetTokenComparator;

import com.qualavia.order.model.OrderHistory;

import java.util.Comparator;

public final class OrderUpdatedAtComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Operands are swapped, reversing the compareValues order of updatedAt values.
        return AssetTokenComparator.compareValues(((OrderHistory) obj2).getUpdatedAt(), ((OrderHistory) obj).getUpdatedAt());
    }
}
