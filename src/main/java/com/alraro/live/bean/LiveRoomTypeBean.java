/*
 * Turns the config's room type table into beans for the type list. getLiveTypeList builds one bean
 * per row, and the constructor picks the pair of DrawableIds4 icons for that row's id. checked is
 * the only field that changes after construction, through setChecked.
 */
package com.alraro.live.bean;

import com.alraro.support.DrawableIds4;

import java.util.ArrayList;
import java.util.List;

/**
 * One live room type of the config's "live_type" table, each row {id, name} (0 normal, 1 password,
 * 2 ticket, 3 timed), with the icons the type list shows checked and unchecked.
 */
public class LiveRoomTypeBean {

    private int id;
    private String name;
    private int checkedIcon;
    private int unCheckedIcon;
    /**
     * Starts false for every bean; the constructor never sets it.
     */
    private boolean checked;

    public LiveRoomTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
        // Ids 1 to 3 get their own icons; 0 and every other id fall to the default, so an unknown
        // type shows the type 0 icons.
        switch (id) {
            case 1:
                checkedIcon = DrawableIds4.liveType1Checked;
                unCheckedIcon = DrawableIds4.liveType1Unchecked;
                break;
            case 2:
                checkedIcon = DrawableIds4.liveType2Checked;
                unCheckedIcon = DrawableIds4.liveType2Unchecked;
                break;
            case 3:
                checkedIcon = DrawableIds4.liveType3Checked;
                unCheckedIcon = DrawableIds4.liveType3Unchecked;
                break;
            default:
                checkedIcon = DrawableIds4.liveType0Checked;
                unCheckedIcon = DrawableIds4.liveType0Unchecked;
                break;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCheckedIcon() {
        return checkedIcon;
    }

    public int getUnCheckedIcon() {
        return unCheckedIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One bean per row of the table, in its order.
     */
    public static List<LiveRoomTypeBean> getLiveTypeList(String[][] list) {
        List<LiveRoomTypeBean> result = new ArrayList<>();
        for (String[] row : list) {
            // row[0] must be a decimal integer, or parseInt throws NumberFormatException. A row
            // with fewer than two entries throws ArrayIndexOutOfBoundsException. An empty table
            // yields an empty list.
            result.add(new LiveRoomTypeBean(Integer.parseInt(row[0]), row[1]));
        }
        return result;
    }
}
