package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** The number-ball grid's item key: the caller's key function applied to the number at the index. */
final class NumberGridItemKey implements Function1<Integer, Object> {
    private final Function1 key;
    private final List numbers;

    NumberGridItemKey(Function1 key, List numbers) {
        this.key = key;
        this.numbers = numbers;
    }

    @Override
    public Object invoke(Integer index) {
        return key.invoke(numbers.get(index));
    }
}
