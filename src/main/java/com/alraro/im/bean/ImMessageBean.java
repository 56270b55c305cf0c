/*
 * Holds the data for one chat message: a numeric type drawn from the TYPE_ constants, sender uid,
 * message id, direction, timestamp and text, plus image, voice and location fields for the types
 * that use them. It also holds view flags for loading, read and failed sends. Each constructor
 * stamps time with the current clock. Send failure is tracked both by the sendFail flag and by a
 * status value of 2, and setSendFail(true) writes both.
 */
package com.alraro.im.bean;

import java.io.File;

public class ImMessageBean {

    /**
     * Values for type. The three-argument constructor fixes TYPE_TEXT, while the five-argument
     * constructor and setType store any int without checking it against this list.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_VOICE = 3;
    public final static int TYPE_LOCATION = 4;
    public final static int TYPE_PROMPT = 9;

    private String uid;

    private String msgId;

    private int type;

    private boolean fromSelf;

    //发送时间戳
    private long time;

    private String content;

    private String imageUrl;

    private File imageFile;
    private File imageFile2;

    private boolean sendFail;
    private boolean loading;
    private boolean hasRead;

    /**
     * Set to 0 by both field-setting constructors. The value 2 means failure: isSendFail reads it
     * that way and setSendFail(true) writes it.
     */
    private int status;

    private double locationLat;
    private double locationLng;
    private String locationAddress;
    private int locationScale;

    private int voiceDuration;
    private String voiceUrl;

    /**
     * Always returns null here, so callers get no underlying message object from this class.
     */
    public Object getRawMessage() {
        return null;
    }

    /**
     * Only the timestamp is set here. Type stays 0, which matches none of the TYPE_ constants,
     * until setType is called.
     */
    public ImMessageBean() {
        this.time = System.currentTimeMillis();
    }

    public boolean isRead() {
        return hasRead;
    }

    public ImMessageBean(String uid, String content, boolean fromSelf) {
        this.uid = uid;
        this.content = content;
        this.type = TYPE_TEXT;
        this.fromSelf = fromSelf;
        this.time = System.currentTimeMillis();
        this.status = 0;
    }

    public ImMessageBean(String uid, String msgId, int type, boolean fromSelf, String content) {
        this.uid = uid;
        this.msgId = msgId;
        this.type = type;
        this.fromSelf = fromSelf;
        this.content = content;
        this.time = System.currentTimeMillis();
        this.status = 0;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public File getImageFile2() {
        return imageFile2;
    }

    public void setImageFile2(File imageFile2) {
        this.imageFile2 = imageFile2;
    }

    /**
     * haveRead, isRead and isHasRead all return the same hasRead flag that setHasRead writes.
     */
    public boolean haveRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLng(double locationLng) {
        this.locationLng = locationLng;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLocationScale(int locationScale) {
        this.locationScale = locationScale;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFromSelf() {
        return fromSelf;
    }

    public void setFromSelf(boolean fromSelf) {
        this.fromSelf = fromSelf;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reports failure if either the flag is set or status is 2, so a status of 2 set through
     * setStatus counts as failed even while sendFail is false.
     */
    public boolean isSendFail() {
        return sendFail || status == 2;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Setting true also forces status to 2. Setting false clears only the flag and leaves status
     * alone, so isSendFail still returns true if status is 2.
     */
    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
        if (sendFail) {
            status = 2;
        }
    }

    public double getLocationLat() {
        return locationLat;
    }

    public double getLocationLng() {
        return locationLng;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public int getLocationScale() {
        return locationScale;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    /**
     * Derives an int from the String hash of msgId, so equal msgId strings always give equal
     * values; a null msgId gives -1.
     */
    public int getMessageId() {
        return msgId != null ? msgId.hashCode() : -1;
    }

    @Override
    public String toString() {
        // Covers identity, type, direction, time, text and status only; the image, voice and
        // location fields are left out.
        return "ImMessageBean{" +
            "uid='" + uid + '\'' +
            ", msgId='" + msgId + '\'' +
            ", type=" + type +
            ", fromSelf=" + fromSelf +
            ", time=" + time +
            ", content='" + content + '\'' +
            ", status=" + status +
            '}';
    }

    public boolean isHasRead() {
        return hasRead;
    }
}
