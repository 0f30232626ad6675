package com.qualavia.user.repository;

public interface UserRepository {
}
