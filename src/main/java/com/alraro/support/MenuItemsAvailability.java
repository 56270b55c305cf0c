/*
 * Packs five menu-related booleans into bits 0 to 4 of one int and reads them back. The statics
 * work on the raw int: packFlags builds it, each get accessor tests one bit. The class itself is a
 * thin box whose equals, hashCode and toString delegate to those statics.
 */
package com.alraro.support;

/**
 * 以位标志打包在一个 int 中的菜单项可用性
 */
public final class MenuItemsAvailability {

    public static final Companion Companion = new Companion();
    /**
     * Packs 0, so the default has every flag cleared.
     */
    private static final int DEFAULT_VALUE = packValue(0);

    private final int value;

    private MenuItemsAvailability(int value) {
        this.value = value;
    }

    public static final int getDefaultValue() {
        return DEFAULT_VALUE;
    }

    /**
     * Allocates a new wrapper on each call, so compare boxes with equals, not ==.
     */
    public static final MenuItemsAvailability box(int value) {
        return new MenuItemsAvailability(value);
    }

    private static int packValue(int value) {
        return value;
    }

    /**
     * Example: select and updated true, the rest false, gives 1 | 4 = 5; getSelectMenuItem(5) and
     * getCanUpdateFile(5) are then true and the other three getters false.
     */
    public static int packFlags(boolean select, boolean enable, boolean updated, boolean isVisible, boolean inputChange) {
        int flags = 0;
        if (select) flags |= 1; // SelectMenuItem in bit position 0
        if (enable) flags |= 2; // EnableMenuItem in bit position 1
        if (updated) flags |= 4; // CanUpdateFile in bit position 2
        if (isVisible) flags |= 8; // ShowButton in bit position 3
        if (inputChange) flags |= 16; // InputChange in bit position 4
        return packValue(flags);
    }

    /**
     * Equal only to another boxed MenuItemsAvailability with the same int; a plain Integer holding
     * that value compares unequal.
     */
    public static boolean equalsValue(int value, Object other) {
        if (!(other instanceof MenuItemsAvailability)) {
            return false;
        }
        return value == ((MenuItemsAvailability) other).getValue();
    }

    public static final boolean getInputChange(int value) {
        return (value & 0x10) == 16;
    }

    public static final boolean getSelectMenuItem(int value) {
        return (value & 1) == 1;
    }

    public static final boolean getCanUpdateFile(int value) {
        return (value & 4) == 4;
    }

    public static final boolean getEnableMenuItem(int value) {
        return (value & 2) == 2;
    }

    public static final boolean getShowButton(int value) {
        return (value & 8) == 8;
    }

    public static int hashCodeOf(int value) {
        return Integer.hashCode(value);
    }

    public static String toStringOf(int value) {
        return "MenuItemsAvailability(value=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsValue(value, other);
    }

    @Override
    public int hashCode() {
        return hashCodeOf(value);
    }

    public final int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return toStringOf(value);
    }

    public static final class Companion {

        public final int getDefaultValue() {
            return MenuItemsAvailability.getDefaultValue();
        }

        private Companion() {
        }
    }
}
