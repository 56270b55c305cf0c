/*
 * Two-argument callback whose write may throw IOException.
 */
package com.alraro.support;

import java.io.IOException;

public interface IoBiConsumer {
   void write(Object first, Object second) throws IOException;
}
