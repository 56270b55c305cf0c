/*
 * Shows danmu comments in three vertical slots of a container and reuses DanMuView instances. show
 * claims the first free slot and a free view, creating a view when none is free, or queues the
 * bean when every slot is taken. Views call back when a slot frees, which shows one queued bean,
 * and when a view is recycled, which destroys that view if nothing is waiting. release tears down
 * all views and the queue, and resetSlots reopens every slot.
 */
package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

import com.alraro.live.bean.LiveDanMuBean;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DanMuManager implements DanMuView.Callback {
    private Context context;
    private ViewGroup container;
    private List activeViews;
    private ConcurrentLinkedQueue pendingQueue;
    /**
     * One flag per slot, true when free; its length of 3 caps how many danmu play at once, and the
     * slot index given to play comes from here.
     */
    private boolean[] slotFree;

    public DanMuManager(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.slotFree = new boolean[]{true, true, true};
        this.activeViews = new LinkedList();
        this.pendingQueue = new ConcurrentLinkedQueue();
    }

    public void show(LiveDanMuBean bean) {
        int slotIndex = -1;
        int i = 0;
        while (true) {
            boolean[] slots = this.slotFree;
            if (i >= slots.length) {
                break;
            }
            if (slots[i]) {
                slots[i] = false;
                slotIndex = i;
                break;
            } else {
                i++;
            }
        }
        if (slotIndex == -1) {
            // All three slots are busy, so the bean waits until onSlotReleased polls it.
            this.pendingQueue.offer(bean);
            return;
        }
        DanMuView view = null;
        Iterator iterator = this.activeViews.iterator();
        while (true) {
            if (iterator.hasNext()) {
                DanMuView element = (DanMuView) iterator.next();
                if (element.isFree()) {
                    element.setFree(false);
                    view = element;
                    break;
                }
            } else {
                break;
            }
        }
        // No idle view exists, so a new one is created, registered for callbacks and kept in
        // activeViews for later reuse.
        if (view == null) {
            DanMuView newView = new DanMuView(this.context, this.container);

            newView.setCallback(this);
            this.activeViews.add(newView);

            view = newView;
        }

        view.play(bean, slotIndex);
    }

    private final void showNextPending() {
        LiveDanMuBean bean = (LiveDanMuBean) this.pendingQueue.poll();
        if (bean != null) {
            show(bean);
        }
    }

    @Override
    public void onSlotReleased(int i) {
        this.slotFree[i] = true;
        // At most one queued bean is shown per released slot, since each show claims exactly one
        // slot.
        showNextPending();
    }

    @Override
    public void onViewRecycled(DanMuView danMuView) {
        // A recycled view is kept for reuse while beans are still queued; otherwise it is
        // destroyed and dropped from the list.
        if (this.pendingQueue.size() == 0 && danMuView != null) {
            danMuView.destroy();
            List list = this.activeViews;
            if (list != null) {
                list.remove(danMuView);
            }
        }
    }

    public void release() {
        Iterator iterator;
        List list = this.activeViews;
        if (list != null && (iterator = list.iterator()) != null) {
            while (iterator.hasNext()) {
                DanMuView it = (DanMuView) iterator.next();
                it.destroy();
            }
            List list2 = this.activeViews;
            if (list2 != null) {
                list2.clear();
            }
        }
        ConcurrentLinkedQueue queue = this.pendingQueue;
        if (queue != null) {
            queue.clear();
        }
    }

    public void resetSlots() {
        boolean[] slots = this.slotFree;
        if (slots != null) {
            Arrays.fill(slots, true);
        }
    }
}
