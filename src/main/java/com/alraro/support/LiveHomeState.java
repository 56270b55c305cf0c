/*
 * An immutable snapshot of the live home page: every field is final, so a change means a new
 * instance, built through the full constructor or through one of the mask-driven paths that fill
 * some values from defaults or from an earlier state. Both the hot and the near group carry a room
 * list, a page number, a has-more flag and three loading flags, and several getters return the
 * same field under two names so the page can read it by its own naming. getCategories and
 * getSelectedCategory are worked out from classList and classId on each call instead of being
 * stored. The lists are stored as the caller hands them over, without copying.
 */
package com.alraro.support;

import com.alraro.common.bean.LiveBean;
import com.alraro.common.bean.LiveClassBeans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the live home shows, replaced as a whole on every change (copy): the selected tab; the
 * near tab's province and the province names; the hot tab's classes and selected class id; each
 * tab's rooms, next page, whether more pages follow and its loading flags (first load, refresh,
 * next page); and the last load error. Values 18 to 20 are carried through copies unread.
 * The live home page (Kotlin, as LiveHomeUiState) reads it under its own names: areas,
 * selectedArea, categories (the class names), selectedCategory, isRefreshingHot/Near,
 * hasMoreHot/Near, isEmptyHot/Near (nothing shown yet while the first load runs).
 */
public final class LiveHomeState {
    /**
     * HOT when the defaulting constructor's mask sets bit 0.
     */
    private final LiveTab tab;
    private final String province;
    private final List<String> provinces;
    private final List<LiveClassBeans> classList;
    private final String classId;
    private final List<LiveBean> hotList;
    /**
     * Starts at 1 under the defaulting constructor, as does nearPage.
     */
    private final int hotPage;
    /**
     * True by default, as is hasMoreNear; the page reads it through both isHasMoreHot and
     * getHasMoreHot.
     */
    private final boolean hasMoreHot;
    private final boolean hotLoading;
    private final boolean hotRefreshing;
    private final boolean hotLoadingMore;
    private final List<LiveBean> nearList;
    private final int nearPage;
    private final boolean hasMoreNear;
    private final boolean nearLoading;
    private final boolean nearRefreshing;
    private final boolean nearLoadingMore;
    /**
     * null by default, standing for no error.
     */
    private final String error;
    /**
     * The three extra values have no getter; they are only passed on by the constructors and by
     * copy$default.
     */
    private final Object extra18;
    private final Object extra19;
    private final boolean extra20;

    public LiveHomeState(LiveTab tab,
            String province,
            List<String> provinces,
            List<LiveClassBeans> classList,
            String classId,
            List<LiveBean> hotList,
            int hotPage,
            boolean hasMoreHot,
            boolean hotLoading,
            boolean hotRefreshing,
            boolean hotLoadingMore,
            List<LiveBean> nearList,
            int nearPage,
            boolean hasMoreNear,
            boolean nearLoading,
            boolean nearRefreshing,
            boolean nearLoadingMore,
            String error,
            Object extra18,
            Object extra19,
            boolean extra20) {
        this.tab = tab;
        this.province = province;
        this.provinces = provinces;
        this.classList = classList;
        this.classId = classId;
        this.hotList = hotList;
        this.hotPage = hotPage;
        this.hasMoreHot = hasMoreHot;
        this.hotLoading = hotLoading;
        this.hotRefreshing = hotRefreshing;
        this.hotLoadingMore = hotLoadingMore;
        this.nearList = nearList;
        this.nearPage = nearPage;
        this.hasMoreNear = hasMoreNear;
        this.nearLoading = nearLoading;
        this.nearRefreshing = nearRefreshing;
        this.nearLoadingMore = nearLoadingMore;
        this.error = error;
        this.extra18 = extra18;
        this.extra19 = extra19;
        this.extra20 = extra20;
    }

    /** Kotlin's defaulting constructor: bit i of mask gives value i its default. */
    public LiveHomeState(LiveTab tab,
            String province,
            List<String> provinces,
            List<LiveClassBeans> classList,
            String classId,
            List<LiveBean> hotList,
            int hotPage,
            boolean hasMoreHot,
            boolean hotLoading,
            boolean hotRefreshing,
            boolean hotLoadingMore,
            List<LiveBean> nearList,
            int nearPage,
            boolean hasMoreNear,
            boolean nearLoading,
            boolean nearRefreshing,
            boolean nearLoadingMore,
            String error,
            Object extra18,
            Object extra19,
            boolean extra20,
            int mask, Object marker) {
        // Each set bit swaps one argument for its default and a clear bit passes the argument
        // through: mask 65 (1 + 64, bits 0 and 6) gives tab HOT and hotPage 1 whatever was passed
        // for them. The defaults are HOT, an empty string for province and classId, immutable
        // empty lists, page 1, has-more true, every loading flag false, and null error and extras.
        this((mask & 1) != 0 ? LiveTab.HOT : tab,
                (mask & 2) != 0 ? "" : province,
                (mask & 4) != 0 ? Collections.emptyList() : provinces,
                (mask & 8) != 0 ? Collections.emptyList() : classList,
                (mask & 16) != 0 ? "" : classId,
                (mask & 32) != 0 ? Collections.emptyList() : hotList,
                (mask & 64) != 0 ? 1 : hotPage,
                (mask & 128) != 0 ? true : hasMoreHot,
                (mask & 256) != 0 ? false : hotLoading,
                (mask & 512) != 0 ? false : hotRefreshing,
                (mask & 1024) != 0 ? false : hotLoadingMore,
                (mask & 2048) != 0 ? Collections.emptyList() : nearList,
                (mask & 4096) != 0 ? 1 : nearPage,
                (mask & 8192) != 0 ? true : hasMoreNear,
                (mask & 16384) != 0 ? false : nearLoading,
                (mask & 32768) != 0 ? false : nearRefreshing,
                (mask & 65536) != 0 ? false : nearLoadingMore,
                (mask & 131072) != 0 ? null : error,
                (mask & 262144) != 0 ? null : extra18,
                (mask & 524288) != 0 ? null : extra19,
                (mask & 1048576) != 0 ? false : extra20);
    }

    /** Kotlin's copy with defaults: bit i of mask keeps value i of the state. */
    public static LiveHomeState copy$default(LiveHomeState s, LiveTab tab,
            String province,
            List<String> provinces,
            List<LiveClassBeans> classList,
            String classId,
            List<LiveBean> hotList,
            int hotPage,
            boolean hasMoreHot,
            boolean hotLoading,
            boolean hotRefreshing,
            boolean hotLoadingMore,
            List<LiveBean> nearList,
            int nearPage,
            boolean hasMoreNear,
            boolean nearLoading,
            boolean nearRefreshing,
            boolean nearLoadingMore,
            String error,
            Object extra18,
            Object extra19,
            boolean extra20,
            int mask, Object marker) {
        // Here a set bit keeps the value from s and a clear bit takes the argument, so a caller
        // passes only what changes: with all 21 bits set the mask is 2097151, and clearing bit 5
        // (32) gives 2097119, which replaces only hotList and keeps the other twenty values.
        return new LiveHomeState((mask & 1) != 0 ? s.tab : tab,
                (mask & 2) != 0 ? s.province : province,
                (mask & 4) != 0 ? s.provinces : provinces,
                (mask & 8) != 0 ? s.classList : classList,
                (mask & 16) != 0 ? s.classId : classId,
                (mask & 32) != 0 ? s.hotList : hotList,
                (mask & 64) != 0 ? s.hotPage : hotPage,
                (mask & 128) != 0 ? s.hasMoreHot : hasMoreHot,
                (mask & 256) != 0 ? s.hotLoading : hotLoading,
                (mask & 512) != 0 ? s.hotRefreshing : hotRefreshing,
                (mask & 1024) != 0 ? s.hotLoadingMore : hotLoadingMore,
                (mask & 2048) != 0 ? s.nearList : nearList,
                (mask & 4096) != 0 ? s.nearPage : nearPage,
                (mask & 8192) != 0 ? s.hasMoreNear : hasMoreNear,
                (mask & 16384) != 0 ? s.nearLoading : nearLoading,
                (mask & 32768) != 0 ? s.nearRefreshing : nearRefreshing,
                (mask & 65536) != 0 ? s.nearLoadingMore : nearLoadingMore,
                (mask & 131072) != 0 ? s.error : error,
                (mask & 262144) != 0 ? s.extra18 : extra18,
                (mask & 524288) != 0 ? s.extra19 : extra19,
                (mask & 1048576) != 0 ? s.extra20 : extra20);
    }

    public LiveTab getTab() {
        return tab;
    }

    public String getProvince() {
        return province;
    }

    public List<String> getProvinces() {
        return provinces;
    }

    public List<LiveClassBeans> getClassList() {
        return classList;
    }

    public String getClassId() {
        return classId;
    }

    public List<LiveBean> getHotList() {
        return hotList;
    }

    public int getHotPage() {
        return hotPage;
    }

    public boolean isHasMoreHot() {
        return hasMoreHot;
    }

    public boolean isHotLoading() {
        return hotLoading;
    }

    public boolean isHotRefreshing() {
        return hotRefreshing;
    }

    public boolean isHotLoadingMore() {
        return hotLoadingMore;
    }

    public List<LiveBean> getNearList() {
        return nearList;
    }

    public int getNearPage() {
        return nearPage;
    }

    public boolean isHasMoreNear() {
        return hasMoreNear;
    }

    public boolean isNearLoading() {
        return nearLoading;
    }

    public boolean isNearRefreshing() {
        return nearRefreshing;
    }

    public boolean isNearLoadingMore() {
        return nearLoadingMore;
    }

    public String getError() {
        return error;
    }

    /**
     * Another name for getProvince; both return the same field.
     */
    public String getSelectedArea() {
        return province;
    }

    /**
     * Another name for getProvinces; both return the same list object.
     */
    public List<String> getAreas() {
        return provinces;
    }

    /** The names of the hot tab's classes, in order. */
    public List<String> getCategories() {
        // A new list is built on each call, in classList order, so changing it does not touch the
        // state; an empty classList gives an empty list, and a null name is added as it is.
        List<String> names = new ArrayList<>();
        for (LiveClassBeans bean : classList) {
            names.add(bean.getName());
        }
        return names;
    }

    /** The name of the selected class; "" when none is selected. */
    public String getSelectedCategory() {
        // The first class whose id equals classId wins, so a later class with the same id is never
        // chosen; classId is the receiver of equals, so a class with a null id never matches, and
        // the default empty classId matches only a class whose id is also empty.
        for (LiveClassBeans bean : classList) {
            if (classId.equals(bean.getId())) {
                return bean.getName();
            }
        }
        return "";
    }

    /**
     * The same value as isHasMoreHot, under the name the page reads.
     */
    public boolean getHasMoreHot() {
        return hasMoreHot;
    }

    public boolean getHasMoreNear() {
        return hasMoreNear;
    }

    /**
     * The same field as isHotRefreshing, under the page's naming; isRefreshingNear does the same
     * for nearRefreshing.
     */
    public boolean isRefreshingHot() {
        return hotRefreshing;
    }

    public boolean isRefreshingNear() {
        return nearRefreshing;
    }

    public boolean isEmptyHot() {
        // True only while the hot list is empty and hotLoading is set: an empty list after the
        // load has finished gives false, and a non-empty list gives false even during a load.
        return hotList.isEmpty() && hotLoading;
    }

    public boolean isEmptyNear() {
        // The same rule for the near tab, using nearList and nearLoading.
        return nearList.isEmpty() && nearLoading;
    }
}
