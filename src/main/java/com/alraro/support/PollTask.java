/*
 * A Runnable that refreshes AccountState and looks up the current account's entry in the
 * SessionMonitor. Once more time has passed since that entry's last activity than timeoutOf allows
 * for its state, it reposts the monitor's timeout task.
 */
package com.alraro.support;

import android.os.SystemClock;

final class PollTask implements Runnable
{
    PollTask(SessionMonitor instance)
    {
        owner = instance;
    }

    public final void run()
    {
        try
        {
            AccountState.refresh();
            String accountName = AccountState.currentAccountName();
            SessionMonitor.Entry channel = owner.findEntry(accountName);
            long startTime = SystemClock.elapsedRealtime();

            int timeout = SessionMonitor.timeoutOf(channel.state);
            long period = startTime - channel.lastActiveTime;

            // 超时后立即重新投递超时任务
            if (period > timeout)
            {
                // Removing before posting leaves exactly one pending copy on the handler.
                owner.handler.removeCallbacks(owner.timeoutTask);
                owner.handler.post(owner.timeoutTask);
            }
        }
        catch (Throwable ex)
        {
            return;
        }
    }

    private SessionMonitor owner;
}
