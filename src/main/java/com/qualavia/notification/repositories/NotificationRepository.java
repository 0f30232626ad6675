package com.qualavia.notification.repositories;

/**
 * Declares no members, so it adds no contract beyond the type.
 */
public interface NotificationRepository {
}
