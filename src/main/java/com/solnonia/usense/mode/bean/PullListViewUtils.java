/*
 * Static helpers that configure and close pull-to-refresh views from the handmark library. One
 * call enables pulling at both ends and sets hint text and icons for each end; others set only the
 * start end, restore icons, or switch the end to a no-more-data message. stopLoad sets the end
 * labels, then a small AsyncTask waits half a second off the UI thread before completing the
 * refresh, so the final label stays visible briefly. The int constants are not read by any method
 * shown here.
 */
package com.solnonia.usense.mode.bean;

import android.content.Context;
import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solnonia.usense.R;

import java.util.ArrayList;

/**
 * PullToRefreshView封装类
 *
 */
public class PullListViewUtils
{
    /**
     * The codes 0 through 9 are all distinct; a new code should take the next free value so it
     * cannot clash with these.
     */
    public static final int DYNAMIC_ITEM_SELECTER = 0;
    public static final int DYNAMIC_GRIDVIEW_SELECTER = 1;
    public static final int DYNAMIC_LABLE_SELECTER = 2;
    public static final int DYNAMIC_ACTIVE_SELECTER = 3;


    public static final int DYNAMIC_REPORT_NUM = 4;
    public static final int DYNAMIC_MESSAGE_NUM = 5;
    public static final int DYNAMIC_SHARE_NUM = 6;
    public static final int DYNAMIC_FOCUS = 7;
    public static final int DYNAMIC_DELETE = 8;

    public static final int DYNAMIC_HEADER = 9;


    // 刷新完成
    public static void closeRefresh(PullToRefreshScrollView pullRefresh)
    {
        // Leaves the refreshing state immediately, unlike stopLoad, which waits first. The
        // ListView overload below does the same.
        pullRefresh.onRefreshComplete();
    }

    public static void closeRefresh(PullToRefreshListView pullRefresh)
    {
        pullRefresh.onRefreshComplete();
    }

    /**
     * Sets Mode.BOTH, so the user may pull from the top and from the bottom. Labels and icons for
     * both layouts follow.
     */
    public static void setPullRefreshState(PullToRefreshBase refreshView, Context context)
    {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        // getLoadingLayoutProxy takes (includeStart, includeEnd), so despite its name this proxy
        // reaches only the end layout. It gets the load strings and the refresh_up icon.
        ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel(context.getString(R.string.str_load_prepare));// 刚下拉时，显示的提示
        startLabels.setReleaseLabel(context.getString(R.string.str_load_start));// 释放立即刷新时，显示的提示
        startLabels.setRefreshingLabel(context.getString(R.string.str_load_loading));// 刷新时
        startLabels.setLoadingDrawable(context.getResources().getDrawable(R.mipmap.refresh_up));

        // This proxy reaches only the start layout, which gets the refresh strings and the
        // refresh_down icon.
        ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(true, false);
        endLabels.setPullLabel(context.getString(R.string.str_refresh_prepare));// 刚下拉时，显示的提示
        endLabels.setReleaseLabel(context.getString(R.string.str_refresh_start));// 释放立即刷新时，显示的提示
        endLabels.setRefreshingLabel(context.getString(R.string.str_refresh_loading));// 刷新时
        endLabels.setLoadingDrawable(context.getResources().getDrawable(R.mipmap.refresh_down));

    }

    public static void setPullRefresh(PullToRefreshBase refreshView, Context context)
    {
        // Same start-layout setup as setPullRefreshState, but the mode is left unchanged and the
        // end layout is not touched.
        ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(true, false);
        endLabels.setPullLabel(context.getString(R.string.str_refresh_prepare));// 刚下拉时，显示的提示
        endLabels.setReleaseLabel(context.getString(R.string.str_refresh_start));// 释放立即刷新时，显示的提示
        endLabels.setRefreshingLabel(context.getString(R.string.str_refresh_loading));// 刷新时
        endLabels.setLoadingDrawable(context.getResources().getDrawable(R.mipmap.refresh_down));

    }

    public static void ResetPullRefreshState(PullToRefreshBase refreshView, Context context)
    {
        // Restores only the icons: refresh_up on the end layout and refresh_down on the start
        // layout. Labels, such as the no-more text set by stopLoad, stay as they are.
        ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(false, true);
        startLabels.setLoadingDrawable(context.getResources().getDrawable(R.mipmap.refresh_up));
        ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(true, false);
        endLabels.setLoadingDrawable(context.getResources().getDrawable(R.mipmap.refresh_down));
    }

    // 设置refresh状态
    public static void stopLoad(PullToRefreshBase refreshView, Context context)
    {
        // 设置刷新状态
        refreshView.getLoadingLayoutProxy(false, true).setPullLabel(context.getString(R.string.str_load_prepare));
        // Only the end layout changes: pull and release both show the prepare text, and the
        // refreshing text becomes the no-more message. The task that follows must be started on
        // the UI thread, as AsyncTask.execute requires, and a new task is built each time because
        // one task can run only once.
        refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(context.getString(R.string.str_load_prepare));
        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(context.getString(R.string.str_no_more));
        // 稍后结束刷新
        new MyTask(refreshView).execute();
    }

    // 线程
    private static class MyTask extends AsyncTask<Void, Void, ArrayList<String>>
    {
        /**
         * The view that onPostExecute completes; the task keeps a reference to it until it
         * finishes.
         */
        PullToRefreshBase view;

        public MyTask(PullToRefreshBase view)
        {
            this.view = view;
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params)
        {
            try
            {
                // Keeps the no-more label on screen for about 500 ms before the refresh closes.
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                // An interrupt only prints the trace; the method still returns, and the refresh
                // still completes, just sooner.
                e.printStackTrace();
            }
            // The result is not used, since onPostExecute ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result)
        {
            // Runs on the UI thread after the wait, which is where the view may be changed.
            view.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
