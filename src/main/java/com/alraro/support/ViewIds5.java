/*
 * Mutable static int fields with fixed identifier values in two labeled groups: twenty view ids
 * and twenty-six item ids. None is final, so any code can reassign them.
 */
package com.alraro.support;

public abstract class ViewIds5 {
   /**
    * viewIdA through viewIdG are seven consecutive values, starting one above itemId26.
    */
   public static int viewIdA = 2131361843;
   public static int viewIdB = 2131361844;
   public static int viewIdC = 2131361845;
   public static int viewIdD = 2131361846;
   public static int viewIdE = 2131361847;
   public static int viewIdF = 2131361848;
   public static int viewIdG = 2131361849;
   /**
    * viewIdH through viewIdQ are ten consecutive values, in a separate range from viewIdA to
    * viewIdG.
    */
   public static int viewIdH = 2131363418;
   public static int viewIdI = 2131363419;
   public static int viewIdJ = 2131363420;
   public static int viewIdK = 2131363421;
   public static int viewIdL = 2131363422;
   public static int viewIdM = 2131363423;
   public static int viewIdN = 2131363424;
   public static int viewIdO = 2131363425;
   public static int viewIdP = 2131363426;
   public static int viewIdQ = 2131363427;
   /**
    * viewIdR skips two values after viewIdQ, and viewIdR through viewIdT are consecutive again.
    */
   public static int viewIdR = 2131363430;
   public static int viewIdS = 2131363431;
   public static int viewIdT = 2131363432;

   /**
    * itemId1 through itemId26 are consecutive values that end one below viewIdA.
    */
   public static int itemId1 = 2131361817;
   public static int itemId2 = 2131361818;
   public static int itemId3 = 2131361819;
   public static int itemId4 = 2131361820;
   public static int itemId5 = 2131361821;
   public static int itemId6 = 2131361822;
   public static int itemId7 = 2131361823;
   public static int itemId8 = 2131361824;
   public static int itemId9 = 2131361825;
   public static int itemId10 = 2131361826;
   public static int itemId11 = 2131361827;
   public static int itemId12 = 2131361828;
   public static int itemId13 = 2131361829;
   public static int itemId14 = 2131361830;
   public static int itemId15 = 2131361831;
   public static int itemId16 = 2131361832;
   public static int itemId17 = 2131361833;
   public static int itemId18 = 2131361834;
   public static int itemId19 = 2131361835;
   public static int itemId20 = 2131361836;
   public static int itemId21 = 2131361837;
   public static int itemId22 = 2131361838;
   public static int itemId23 = 2131361839;
   public static int itemId24 = 2131361840;
   public static int itemId25 = 2131361841;
   public static int itemId26 = 2131361842;

}
