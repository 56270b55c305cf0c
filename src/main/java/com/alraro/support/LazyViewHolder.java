/*
 * Adds a one-shot first-load flag on top of BaseViewHolder: consumeFirstLoad reports true exactly
 * once per holder, unless a subclass sets firstLoad back to true.
 */
package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/**
 * ViewHolder 层级的懒加载基类
 * 统一管理 firstLoad，子类可调用 consumeFirstLoad() 判断是否首次加载
 */
public abstract class LazyViewHolder extends BaseViewHolder {

    protected boolean firstLoad = true;

    public LazyViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * 标记首次加载为 false，返回是否是首次加载
     */
    protected boolean consumeFirstLoad() {
        // Reading and clearing happen in one call, so a second call on the same instance returns
        // false.
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }
}
