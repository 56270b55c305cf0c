package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** The eighteen-ball grid's item content type: the caller's content-type function applied to the number at the index. */
final class EighteenGridItemContentType implements Function1<Integer, Object> {
    private final Function1 contentType;
    private final List numbers;

    EighteenGridItemContentType(Function1 contentType, List numbers) {
        this.contentType = contentType;
        this.numbers = numbers;
    }

    @Override
    public Object invoke(Integer index) {
        return contentType.invoke(numbers.get(index));
    }
}
