/*
 * Holds one user's profile, filled from JSON through the annotated setter pairs and copied across
 * parcels by writeToParcel and the Parcel constructor, which read and write the same fields in the
 * same order. Two derived getters, getLiangNameTip and isNobility, work from the stored fields and
 * are kept out of JSON output. The nested Car has no parcel code of its own: the outer methods
 * write its three fields inline after a presence byte.
 */
package com.alraro.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user as the server sends it (login, getBaseInfo, user home, rank lists) and as the app passes it
 * in Intents ("userBean"). Subclasses append their own fields to the parcel after these.
 */
public class UserBean implements Parcelable {

    private String id;
    private String userNiceName;
    private String avatar;
    private String avatarThumb;
    private int sex;
    private String signature;
    private String city;
    /**
     * coin is kept as a string, while level, the anchor level and the counts are ints that read 0
     * until set.
     */
    private String coin;
    private int level;
    private int levelAnchor;
    private int fans;
    private int follows;
    private int collects;
    private String isyouke;
    /** The pretty number, an object {"name": …}, absent for most users. */
    private JSONObject liang;
    private int nobilityId;
    /** Unix seconds; 0 when none was given. */
    private long nobilityExpiretime;
    private Car car;

    /**
     * The empty constructor lets a bean be built empty and filled through the setters.
     */
    public UserBean() {
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "avatar_thumb")
    public String getAvatarThumb() {
        return avatarThumb;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    @JSONField(name = "sex")
    public int getSex() {
        return sex;
    }

    @JSONField(name = "sex")
    public void setSex(int sex) {
        this.sex = sex;
    }

    @JSONField(name = "signature")
    public String getSignature() {
        return signature;
    }

    @JSONField(name = "signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @JSONField(name = "city")
    public String getCity() {
        return city;
    }

    @JSONField(name = "city")
    public void setCity(String city) {
        this.city = city;
    }

    @JSONField(name = "coin")
    public String getCoin() {
        return coin;
    }

    @JSONField(name = "coin")
    public void setCoin(String coin) {
        this.coin = coin;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    @JSONField(name = "fans")
    public int getFans() {
        return fans;
    }

    @JSONField(name = "fans")
    public void setFans(int fans) {
        this.fans = fans;
    }

    @JSONField(name = "follows")
    public int getFollows() {
        return follows;
    }

    @JSONField(name = "follows")
    public void setFollows(int follows) {
        this.follows = follows;
    }

    @JSONField(name = "collects")
    public int getCollects() {
        return collects;
    }

    @JSONField(name = "collects")
    public void setCollects(int collects) {
        this.collects = collects;
    }

    /** "1" marks a guest account. */
    @JSONField(name = "isyouke")
    public String getIsyouke() {
        return isyouke;
    }

    @JSONField(name = "isyouke")
    public void setIsyouke(String isyouke) {
        this.isyouke = isyouke;
    }

    @JSONField(name = "liang")
    public JSONObject getLiang() {
        return liang;
    }

    @JSONField(name = "liang")
    public void setLiang(JSONObject liang) {
        this.liang = liang;
    }

    /** The number shown under the name: the pretty number when the user has one, else the id. */
    @JSONField(serialize = false)
    public String getLiangNameTip() {
        // A missing liang object and one with no name key both give null here, and
        // TextUtils.isEmpty treats null and an empty string alike. Example: liang {"name":
        // "88888"} returns "88888"; with liang null and id "1024", it returns "1024".
        String name = liang != null ? liang.getString("name") : null;
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // The id may itself be null, and then so is the result.
        return id;
    }

    @JSONField(name = "nobility_id")
    public int getNobilityId() {
        return nobilityId;
    }

    @JSONField(name = "nobility_id")
    public void setNobilityId(int nobilityId) {
        this.nobilityId = nobilityId;
    }

    @JSONField(name = "nobility_expiretime")
    public long getNobilityExpiretime() {
        return nobilityExpiretime;
    }

    @JSONField(name = "nobility_expiretime")
    public void setNobilityExpiretime(long nobilityExpiretime) {
        this.nobilityExpiretime = nobilityExpiretime;
    }

    /** A user holds a nobility rank when the server gives a non-zero nobility id. */
    @JSONField(serialize = false)
    public boolean isNobility() {
        // Example: a nobility id of 3 gives true, while 0 (the value when none was set) or a
        // negative id gives false; the expiry time is not checked here.
        return nobilityId > 0;
    }

    @JSONField(name = "car")
    public Car getCar() {
        return car;
    }

    @JSONField(name = "car")
    public void setCar(Car car) {
        this.car = car;
    }

    /** The mount shown when the user enters a room: its animation (swf) and the words after the name. */
    public static class Car {
        /**
         * Car's fields are private, but the enclosing UserBean reads and writes them directly in
         * its parcel code.
         */
        private int id;
        private String swf;
        private String words;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSwf() {
            return swf;
        }

        public void setSwf(String swf) {
            this.swf = swf;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel layout; UserBean(Parcel) reads in the same order. The car goes
     * last, behind a presence flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userNiceName);
        dest.writeString(this.avatar);
        dest.writeString(this.avatarThumb);
        dest.writeInt(this.sex);
        dest.writeString(this.signature);
        dest.writeString(this.city);
        dest.writeString(this.coin);
        dest.writeInt(this.level);
        dest.writeInt(this.levelAnchor);
        dest.writeInt(this.fans);
        dest.writeInt(this.follows);
        dest.writeInt(this.collects);
        dest.writeString(this.isyouke);
        // Only the liang name crosses the parcel, so other keys of that object are not carried. A
        // liang with no name key is written as null and comes back as no liang at all.
        dest.writeString(this.liang != null ? this.liang.getString("name") : null);
        dest.writeInt(this.nobilityId);
        // The expiry is a long and must be read back with readLong, or every read after it shifts.
        dest.writeLong(this.nobilityExpiretime);
        // One byte flags whether a car follows: 1 with its id, swf and words, 0 with nothing after
        // it.
        dest.writeByte((byte) (this.car != null ? 1 : 0));
        if (this.car != null) {
            dest.writeInt(this.car.id);
            dest.writeString(this.car.swf);
            dest.writeString(this.car.words);
        }
    }

    /**
     * The constructor is public so a subclass can call it first and then read the fields it
     * appended, in the order it wrote them.
     */
    public UserBean(Parcel in) {
        this.id = in.readString();
        this.userNiceName = in.readString();
        this.avatar = in.readString();
        this.avatarThumb = in.readString();
        this.sex = in.readInt();
        this.signature = in.readString();
        this.city = in.readString();
        this.coin = in.readString();
        this.level = in.readInt();
        this.levelAnchor = in.readInt();
        this.fans = in.readInt();
        this.follows = in.readInt();
        this.collects = in.readInt();
        this.isyouke = in.readString();
        String liangName = in.readString();
        // fluentPut returns the same object, so liang becomes a one-key object {"name": …}.
        this.liang = liangName != null ? new JSONObject().fluentPut("name", liangName) : null;
        this.nobilityId = in.readInt();
        this.nobilityExpiretime = in.readLong();
        // Any non-zero byte counts as present; without the flag the car stays null.
        if (in.readByte() != 0) {
            this.car = new Car();
            this.car.id = in.readInt();
            this.car.swf = in.readString();
            this.car.words = in.readString();
        }
    }

    /**
     * createFromParcel always builds a plain UserBean, so a subclass needs its own CREATOR to come
     * back as itself.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
