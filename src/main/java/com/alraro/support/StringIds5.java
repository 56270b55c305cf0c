/*
 * Four mutable static int identifiers; stringId3 and stringId4 hold adjacent values.
 */
package com.alraro.support;

public abstract class StringIds5 {
   public static int stringId1 = 2132017443;

   public static int stringId2 = 2132018417;

   public static int stringId3 = 2132018446;
   public static int stringId4 = 2132018447;

}
