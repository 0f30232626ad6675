package com.qualavia.market.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface MarketRepository {
}
