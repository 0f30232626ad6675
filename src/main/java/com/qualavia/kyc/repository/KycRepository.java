package com.qualavia.kyc.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface KycRepository {
}
