package com.qualavia.order.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface OrderRepository {
}
