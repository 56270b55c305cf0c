package com.alraro.live.bean;

/**
 * The guard state of the user in the current room; myGuardType is the kind of guard the user holds.
 */
public class LiveGuardInfo {

    private int myGuardType;

    public int getMyGuardType() {
        return myGuardType;
    }
}
