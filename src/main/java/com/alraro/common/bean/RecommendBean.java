/*
 * Groups a banner slide list with three LiveBean lists into one Serializable recommendation
 * result.
 */
package com.alraro.common.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
    public List<BannerBean> slide;
    public List<LiveBean> twotuijian;
    public List<LiveBean> gametj;
    public List<LiveBean> list;
}
