package com.alraro.support

/**
 * LiveHomePage's names for the items LiveHomeContent hands it: the followed users are the live home's
 * LiveBeans (LiveHomeBridge.setFollowUsers), the "dynamic entities" its banner items.
 */
typealias UserEntity = com.alraro.common.bean.LiveBean

typealias DynamicEntity = BannerStyle.BannerItem
