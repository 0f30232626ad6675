package com.qualavia.bcclient.repository;

/**
 * Declares no members here; implementations supply the behaviour.
 */
public interface BcClientRepository {
}
