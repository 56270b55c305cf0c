/*
 * Binds a Function1 to one ActiveBean as a no-argument Function0. Invoking it calls the function
 * with that bean and returns Unit, discarding the function's own result.
 */
package com.alraro.support;

import com.alraro.common.bean.ActiveBean;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ActiveClickAction implements Function0 {

    final Function1 callback;
    final ActiveBean bean;

    ActiveClickAction(Function1 callback2, ActiveBean activeBean) {
        this.callback = callback2;
        this.bean = activeBean;
    }

    public final void onClick() {
        this.callback.invoke(this.bean);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
