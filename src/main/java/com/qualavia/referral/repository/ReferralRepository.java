package com.qualavia.referral.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface ReferralRepository {
}
