/*
 * Game entry with display and platform fields, plus helpers that sort codes into groups.
 * checkBrowse is true only for three listed plat_type values. checkBiaosi maps six listed codes to
 * 1, five others to 3 and everything else to 5. checkBiaoshi6 matches three listed codes.
 */
package com.alraro.common.bean;

public class QiPaiOne {

    public boolean checkBrowse(){
        // plat_type must be set first: equals is called on it, so a null value throws
        // NullPointerException.
        if (plat_type.equals("ag")||plat_type.equals("sunbet")||plat_type.equals("sgl")){
            return true;
        }else {
            return false;
        }
    }

    public String biaoshi;
    public String closed_msg = "";
    public String game_code;
    public String icon;
    /**
     * 游戏ID
     */
    public String id;
    public String is_mobile_url;
    public int is_open = 1;
    public String istry;
    public String logo;
    public String logo_click;
    /**
     * 游戏名称
     */
    public String name;
    public String onegame;
    public String plat_type;
    public String status;
    public boolean checked = false;
    public String game_type;

    /**
     * Example: "xjssc" returns 1, "3xjssc" returns 3 and "5xjssc" falls through to 5; a null
     * argument throws NullPointerException.
     */
    public static int checkBiaosi(String biaoshi){
        if (biaoshi.equals("f1k3")||biaoshi.equals("xjssc")||biaoshi.equals("xypk10")||biaoshi.equals("yfssc")||biaoshi.equals("dflhc")||biaoshi.equals("gd11x5")){
            return 1;
        }
        if (biaoshi.equals("f3k3")||biaoshi.equals("3xjssc")||biaoshi.equals("3xypk10")||biaoshi.equals("3dflhc")||biaoshi.equals("3gd11x5")){
            return 3;
        }
        return 5;
    }

    public static boolean checkBiaoshi6(String biaoshi){
        if (biaoshi.equals("dflhc")||biaoshi.equals("3dflhc")||biaoshi.equals("5dflhc")){
            return true;
        }else {
            return false;
        }
    }


}
