package com.qualavia.exchange.repository;

/**
 * Declares no members; where used, implementations are cast to ExchangeRepositoryImp.
 */
public interface ExchangeRepository {
}
