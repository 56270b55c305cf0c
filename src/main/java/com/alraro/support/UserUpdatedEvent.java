package com.alraro.support;

/**
 * Posted after the user's profile has been saved: an {@link UpdateFieldEvent}, so the own home page refreshes.
 */
public class UserUpdatedEvent extends UpdateFieldEvent {
}
