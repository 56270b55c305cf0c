package com.alraro.support;

/**
 * A field of the user's profile was edited; the own home page refreshes on its next resume.
 */
public class UpdateFieldEvent {
}
