package com.alraro.live.bean;

/**
 * The live room message that a user bought a guard.
 */
public class LiveBuyGuardMsgBean {
}
