/*
 * Keeps one static timer that uploads badminton records not yet marked as uploaded. Each pass
 * loads them from the database and deletes every record whose stored safety value differs from its
 * recomputed encrypt() value. It then uploads what remains and, on success, marks those records
 * uploaded. The callbacks change retryDelay or, when there is no network, stop the timer, and
 * NetworkReceiver restarts it through startRetry.
 */
package com.solnonia.usense.sensor;

import android.content.Context;

import cn.velbetia.android.util.JGLog;

import com.solnonia.usense.data.bean.BadmintonBallBean;
import com.solnonia.usense.data.bean.dao.BallBeanHelper;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RetryUpdateData {
    private static Timer retryTimer;
    /**
     * 10 * 60 * 1000 ms is 10 minutes. The period is read only when startRetry schedules the
     * timer, so values set later by the callbacks take effect at the next startRetry call.
     */
    private static long retryDelay = 10 * 60 * 1000; // 默认10分钟重试一次

    public static void startRetry(final Context context) { //启动定时器，定时重传未上传的数据
        // Replacing any earlier timer keeps a single retry loop running, and the new loop makes
        // its first pass immediately.
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer.purge();
            retryTimer = null;
        }
        retryTimer = new Timer();
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BallBeanHelper ballBeanHelper = new BallBeanHelper(context);
                final List<BadmintonBallBean> ballBeanList = new BallBeanHelper(context).getNoUpdateData(); //获取未上传的数据
                JGLog.d("RetryUpdateData", "未上传的数据=[" + ballBeanList.size() + "]");
                // After a removal the later elements shift down one place, so i-- makes the loop
                // read the same index again; e.g. removing at index 2 moves element 3 to index 2,
                // which is checked next.
                for (int i = 0; i < ballBeanList.size(); i++) {
                    BadmintonBallBean ballBean = ballBeanList.get(i);
                    if (!ballBean.encrypt().equals(ballBean.getSafety())) {
                        JGLog.d("RetryUpdateData", "检测到数据被非法=" + ballBean.toString());
                        ballBeanHelper.remove(ballBean);
                        ballBeanList.remove(ballBean);
                        i--;
                    }
                }
                JGLog.d("RetryUpdateData", "删除非法数据后未上传的数据=[" + ballBeanList.size() + "]");
                if (ballBeanList.size() > 0) {
                    Http http = new Http();
                    http.upload(context, ballBeanList, new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            // Stops all further passes until startRetry is called again.
                            retryTimer.cancel();
                            retryTimer.purge();
                            retryTimer = null;
                        }

                        @Override
                        public void unknownError(String url) {
                            // This shorter period is used only once startRetry next runs, as noted
                            // at retryDelay.
                            retryDelay = 60 * 1000;
                        }

                        @Override
                        public void failure(int customError, String httpMessage) {
                            retryDelay = 60 * 1000;
                        }

                        @Override
                        public void success(int mark, Object obj) {
                            retryDelay = 10 * 60 * 1000;
                            // The upload flag is set on each sent record and written back through
                            // BallBeanHelper.
                            for (BadmintonBallBean ballBeanDao : ballBeanList) {
                                ballBeanDao.setIsUpdate(1l);
                            }
                            new BallBeanHelper(context).update(ballBeanList);
                        }
                    });
                } else {
                    retryDelay = 10 * 60 * 1000;
                }
            }
        }, 0, retryDelay);
    }
}
