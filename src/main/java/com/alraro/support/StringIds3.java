/*
 * Holds four string resource ids as static int literals that any code can reassign.
 */
package com.alraro.support;

public abstract class StringIds3 {
    public static int stringIdOne = 2131953683;
    public static int stringIdTwo = 2131953684;
    public static int stringIdThree = 2131953685;
    public static int stringIdFour = 2131953687;
}
