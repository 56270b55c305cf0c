/*
 * Zero-argument click handler that forwards its fixed group, play type and number, plus the
 * current odds, to the wrapped four-argument action.
 */
package com.alraro.support;

import com.alraro.main.bean.PlayConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

final class OddsClickAction implements Function0 {
    final Function4 action;
    final int groupId;
    final int playType;
    final int itemValue;
    final PlayConfig config;

    OddsClickAction(Function4 action, int groupId, int playType, int itemValue, PlayConfig config) {
        this.action = action;
        this.groupId = groupId;
        this.playType = playType;
        this.itemValue = itemValue;
        this.config = config;
    }

    /**
     * The odds are read from config on each call, not at construction, so they reflect getOdds at
     * the moment of the click.
     */
    public final void invokeWithOdds() {
        action.invoke(groupId, playType, itemValue, config.getOdds());
    }

    @Override
    public Object invoke() {
        invokeWithOdds();
        return Unit.INSTANCE;
    }

}
