package com.qualavia.portfolios.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface PortfoliosRepository {
}
