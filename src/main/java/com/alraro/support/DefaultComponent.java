package com.alraro.support;

/**
 * The Component Factories.create returns.
 */
final class DefaultComponent implements Component {
}
