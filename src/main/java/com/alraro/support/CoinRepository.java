package com.alraro.support;

import java.util.ArrayList;
import java.util.List;

/** The emoji codes the pages of RechargePagerAdapter show, those EmojiRegistry knows. */
public final class CoinRepository {

    private CoinRepository() {
    }

    /** A new list each call: the caller pads it. */
    public static List<String> getCoins() {
        return new ArrayList<>(EmojiRegistry.codes());
    }
}
