package com.alraro.support;

/**
 * Posted when a new account has been registered; the login screens close on it.
 */
public class RegisterSuccessEvent {
}
