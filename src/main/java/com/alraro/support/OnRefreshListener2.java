package com.alraro.support;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** SmartRefreshLayout's pull-to-refresh and load-more listener, as the video lists name it. */
public interface OnRefreshListener2 extends OnRefreshLoadMoreListener {
}
