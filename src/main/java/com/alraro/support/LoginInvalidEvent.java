package com.alraro.support;

/**
 * The server answered that the login is no longer valid (code 700).
 */
public class LoginInvalidEvent {
}
