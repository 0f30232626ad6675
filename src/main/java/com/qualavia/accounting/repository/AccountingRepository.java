package com.qualavia.accounting.repository;

/**
 * Declares no members here; implementations supply the behaviour.
 */
public interface AccountingRepository {
}
