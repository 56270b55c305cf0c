/*
 * Maps game-type codes to resource ids: icons for types 1 to 3 come from a SparseIntArray filled
 * at class load, and labels split into type 1 versus every other type.
 */
package com.alraro.support;

import android.util.SparseIntArray;

public abstract class LiveIconMap {
    private static SparseIntArray iconResMap = new SparseIntArray();

    static {
        iconResMap.put(1, IconIds.gameIconOne);
        iconResMap.put(2, IconIds.gameIconTwo);
        iconResMap.put(3, IconIds.gameIconThree);
    }

    /**
     * An unmapped type returns 0, SparseIntArray's default for a missing key.
     */
    public static int getIconRes(int gameType) {
        return iconResMap.get(gameType);
    }

    public static int getLabelRes(int gameType) {
        if (gameType == 1) {
            return IconIds.gameLabelOne;
        } else {
            return IconIds.gameLabelOther;
        }
    }
}
