package com.qualavia.socket.repository;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface SocketRepository {
}
