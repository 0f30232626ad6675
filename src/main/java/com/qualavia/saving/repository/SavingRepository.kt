package com.qualavia.saving.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface SavingRepository {
}
