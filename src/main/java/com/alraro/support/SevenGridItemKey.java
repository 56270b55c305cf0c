package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** The seven-ball grid's item key: the caller's key function applied to the number at the index. */
final class SevenGridItemKey implements Function1<Integer, Object> {
    private final Function1 key;
    private final List numbers;

    SevenGridItemKey(Function1 key, List numbers) {
        this.key = key;
        this.numbers = numbers;
    }

    @Override
    public Object invoke(Integer index) {
        return key.invoke(numbers.get(index));
    }
}
