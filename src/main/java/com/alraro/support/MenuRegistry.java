/*
 * Holds fixed sets of menu entries, all built once when the class loads: five function icons made
 * of drawable resource ids, eight menu icons whose images are vectors built from the Compose
 * default icon set, and four game items. The static initializer fills the lists in a fixed order,
 * and the getters hand out those same list instances on every call. FunctionIcon and MenuIcon are
 * immutable value classes whose equality, hash and string form each cover all three of their
 * fields.
 */
package com.alraro.support;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MenuRegistry {
   public static final MenuRegistry INSTANCE = new MenuRegistry();
   /**
    * Static field initializers run in source order before the static block below, so these five
    * icons already exist when that block lists them.
    */
   private static final MenuRegistry.FunctionIcon walletIcon = new MenuRegistry.FunctionIcon("钱包", DrawableIds.menu_icon_bg, DrawableIds.ic_wallet);
   private static final MenuRegistry.FunctionIcon withdrawIcon = new MenuRegistry.FunctionIcon("提现", DrawableIds.menu_icon_bg, DrawableIds.ic_withdraw);
   private static final MenuRegistry.FunctionIcon memberIcon = new MenuRegistry.FunctionIcon("会员", DrawableIds.menu_icon_bg, DrawableIds.ic_member);
   private static final MenuRegistry.FunctionIcon activityIcon = new MenuRegistry.FunctionIcon("活动", DrawableIds.menu_icon_bg, DrawableIds.ic_activity);
   private static final MenuRegistry.FunctionIcon promotionIcon = new MenuRegistry.FunctionIcon("推广", DrawableIds.menu_icon_bg, DrawableIds.ic_promotion);
   /**
    * Assigned in the static block; getFunctionIcons returns this list.
    */
   private static final List functionIcons;
   private static final MenuRegistry.MenuIcon billDetailsIcon;
   private static final MenuRegistry.MenuIcon gameRecordsIcon;
   private static final MenuRegistry.MenuIcon backpackIcon;
   private static final MenuRegistry.MenuIcon levelIcon;
   private static final MenuRegistry.MenuIcon vipServiceIcon;
   private static final MenuRegistry.MenuIcon payPasswordIcon;
   private static final MenuRegistry.MenuIcon phoneAuthIcon;
   private static final MenuRegistry.MenuIcon settingsIcon;
   /**
    * Holds the eight MenuIcon fields in the order they are listed in the static block;
    * getMenuIcons returns it.
    */
   private static final List menuIcons;
   private static final List gameIcons;
   public static final int columnCount = 8;

   private MenuRegistry() {
   }

   public final List getFunctionIcons() {
      return functionIcons;
   }

   public final List getMenuIcons() {
      return menuIcons;
   }

   static {
      // List order follows the array: wallet first, promotion last.
      List functionIconList = CollectionsKt.listOf(new MenuRegistry.FunctionIcon[]{walletIcon, withdrawIcon, memberIcon, activityIcon, promotionIcon});
      functionIcons = functionIconList;
      // Each MenuIcon takes its vector from a factory that is given the default style of the
      // Compose Icons object; all eight share the menu_icon_bg background.
      Icons entry = Icons.INSTANCE;
      billDetailsIcon = new MenuRegistry.MenuIcon("收支明细", DrawableIds.menu_icon_bg, BillIconFactory.create(entry.getDefault()));
      gameRecordsIcon = new MenuRegistry.MenuIcon("游戏记录", DrawableIds.menu_icon_bg, GameIconFactory.create(entry.getDefault()));
      backpackIcon = new MenuRegistry.MenuIcon("我的背包", DrawableIds.menu_icon_bg, BackpackIconFactory.create(entry.getDefault()));
      levelIcon = new MenuRegistry.MenuIcon("我的等级", DrawableIds.menu_icon_bg, LevelIconFactory.create(entry.getDefault()));
      vipServiceIcon = new MenuRegistry.MenuIcon("专属客服", DrawableIds.menu_icon_bg, VipIconFactory.create(entry.getDefault()));
      payPasswordIcon = new MenuRegistry.MenuIcon("支付密码", DrawableIds.menu_icon_bg, PasswordIconFactory.create(entry.getDefault()));
      phoneAuthIcon = new MenuRegistry.MenuIcon("手机认证", DrawableIds.menu_icon_bg, PhoneIconFactory.create(entry.getDefault()));
      settingsIcon = new MenuRegistry.MenuIcon("系统设置", DrawableIds.menu_icon_bg, SettingsIconFactory.create(entry.getDefault()));
      menuIcons = CollectionsKt.listOf(new MenuRegistry.MenuIcon[]{billDetailsIcon, gameRecordsIcon, backpackIcon, levelIcon, vipServiceIcon, payPasswordIcon, phoneAuthIcon, settingsIcon});
      // The four game items are all built with the same color value and differ only in their
      // labels, numbered 1 to 4.
      gameIcons = CollectionsKt.listOf(new GameItem[]{GameItemFactory.create(ColorBox.box(ColorFactory.fromArgb(4292925408L)), "游戏1"), GameItemFactory.create(ColorBox.box(ColorFactory.fromArgb(4292925408L)), "游戏2"), GameItemFactory.create(ColorBox.box(ColorFactory.fromArgb(4292925408L)), "游戏3"), GameItemFactory.create(ColorBox.box(ColorFactory.fromArgb(4292925408L)), "游戏4")});
   }

   /**
    * Value class for an entry whose background and foreground are both drawable resource ids; the
    * constructor rejects a null label.
    */
   public static final class FunctionIcon {
      private final String label;
      private final int bgRes;
      private final int iconRes;

      public FunctionIcon(String label, int bgRes, int iconRes) {
         Intrinsics.checkNotNullParameter(label, "label");
         this.label = label;
         this.bgRes = bgRes;
         this.iconRes = iconRes;
      }

      public final int getBgRes() {
         return this.bgRes;
      }

      public final int getIconRes() {
         return this.iconRes;
      }

      public final String getLabel() {
         return this.label;
      }

      /**
       * Two icons are equal only when the label, the background id and the icon id all match; the
       * label is compared through its equals.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof MenuRegistry.FunctionIcon)) {
            return false;
         } else {
            MenuRegistry.FunctionIcon that = (MenuRegistry.FunctionIcon)other;
            if (!Intrinsics.areEqual(this.label, that.label)) {
               return false;
            } else if (this.bgRes != that.bgRes) {
               return false;
            } else {
               return this.iconRes == that.iconRes;
            }
         }
      }

      /**
       * Folds the three fields that equals compares, with multiplier 31, so equal icons always
       * hash alike; Integer.hashCode returns the int itself.
       */
      public int hashCode() {
         return ((this.label.hashCode() * 31 + Integer.hashCode(this.bgRes)) * 31 + Integer.hashCode(this.iconRes));
      }

      public String toString() {
         return "FunctionIcon(label=" + this.label + ", bgRes=" + this.bgRes + ", iconRes=" + this.iconRes + ")";
      }
   }

   /**
    * Like FunctionIcon, except that the foreground is an ImageVector object instead of a resource
    * id, and it is null-checked along with the label.
    */
   public static final class MenuIcon {
      private final String label;
      private final int bgRes;
      private final ImageVector icon;

      public MenuIcon(String label, int bgRes, ImageVector icon) {
         Intrinsics.checkNotNullParameter(label, "label");
         Intrinsics.checkNotNullParameter(icon, "icon");
         this.label = label;
         this.bgRes = bgRes;
         this.icon = icon;
      }

      public final int getBgRes() {
         return this.bgRes;
      }

      public final ImageVector getIcon() {
         return this.icon;
      }

      public final String getLabel() {
         return this.label;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof MenuRegistry.MenuIcon)) {
            return false;
         } else {
            MenuRegistry.MenuIcon that = (MenuRegistry.MenuIcon)other;
            if (!Intrinsics.areEqual(this.label, that.label)) {
               return false;
            } else if (this.bgRes != that.bgRes) {
               return false;
            } else {
               // Icon equality rests on ImageVector's own equals, so two separately built but
               // equal vectors still match.
               return Intrinsics.areEqual(this.icon, that.icon);
            }
         }
      }

      public int hashCode() {
         // Uses the icon's hashCode to stay consistent with the icon comparison in equals.
         return ((this.label.hashCode() * 31 + Integer.hashCode(this.bgRes)) * 31 + this.icon.hashCode());
      }

      public String toString() {
         return "MenuIcon(label=" + this.label + ", bgRes=" + this.bgRes + ", icon=" + this.icon + ")";
      }
   }
}
