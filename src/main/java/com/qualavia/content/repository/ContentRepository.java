package com.qualavia.content.repository;

/**
 * Declares no members here; implementations supply the behaviour.
 */
public interface ContentRepository {
}
