package com.alraro.mall.activity;

/**
 * The page of goods sold outside the app (type 1; ActivityLauncher.openGoodsOutsideDetail): shown as a goods page,
 * its picture, name and price.
 */
public class GoodsOutSideDetailActivity extends GoodsDetailActivity {
}
