package com.qualavia.security.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface SecurityRepository {
}
