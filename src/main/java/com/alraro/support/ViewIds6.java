/*
 * Gathers int values named after screen elements in public static fields, plus one layout value
 * read from the generated R class. That layout value is read once, when ViewIds6 is initialized,
 * so assigning the field later changes only this copy.
 */
package com.alraro.support;

import com.alraro.main.R;

public abstract class ViewIds6 {
   /**
    * The fields are not final, so javac does not inline them into callers; any reassignment is
    * seen by every later reader, and the values follow no ascending order.
    */
   public static int tableSeatActive = 2131559021;
   public static int toolbarIcon = 2131559023;
   public static int toolbarTitle = 2131559024;
   public static int avatarBadge = 2131558446;
   public static int avatarImage = 2131558447;
   public static int bannerAction = 2131558448;
   public static int bannerIcon = 2131558483;
   public static int bannerSubtitle = 2131558698;
   public static int bannerTitle = 2131558699;
   public static int buttonGhost = 2131558700;
   public static int buttonPrimary = 2131558701;
   public static int buttonSecondary = 2131558702;
   public static int chipClose = 2131558703;
   public static int chipIcon = 2131558704;
   public static int chipLabel = 2131558705;
   public static int dialogButton = 2131558706;
   public static int dialogMessage = 2131558707;
   public static int dialogTitle = 2131558725;
   public static int listFooter = 2131558726;
   public static int listHeader = 2131558727;
   public static int listRow = 2131558728;
   public static int listRowSelected = 2131558766;
   public static int menuDivider = 2131558996;
   public static int menuItem = 2131558998;
   public static int statusIcon = 2131558999;
   public static int statusText = 2131559000;
   public static int tableCard = 2131559001;
   public static int tableChip = 2131559002;
   public static int tableSeat = 2131559003;

   // Layouts that callers name; they read the generated R.
   public static int activity_customer_service = R.layout.activity_customer_service;
}
