package com.alraro.support;

/**
 * Posted after the user's profile has been saved.
 */
public class UserUpdatedEvent {
}
