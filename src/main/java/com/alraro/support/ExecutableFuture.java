package com.alraro.support;

import java.util.concurrent.Future;

public interface ExecutableFuture extends Future, Cancellable {
}
