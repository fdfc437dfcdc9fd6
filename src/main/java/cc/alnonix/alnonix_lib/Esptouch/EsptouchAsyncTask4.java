/*
 * Runs an Esptouch provisioning session on a background thread. execute takes the access point
 * SSID, BSSID and password as three byte arrays. doInBackground builds an EsptouchTask that
 * reports found devices to DevManage.myListener and waits for its results, and onPostExecute then
 * clears DevManage.mTask. cancelEsptouch stops both the AsyncTask and the running Esptouch task.
 */
package cc.alnonix.alnonix_lib.Esptouch;

import android.app.Application;
import android.os.AsyncTask;

import cc.alnonix.alnonix_lib.DevManage;
import cc.alnonix.alnonix_lib.Alnonix_Lib;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;

import java.lang.ref.WeakReference;
import java.util.List;

public class EsptouchAsyncTask4 extends AsyncTask<byte[], Void, List<IEsptouchResult>> {

    /**
     * A weak reference so the task does not keep the Application alive, though doInBackground
     * reads Alnonix_Lib.sApplication instead.
     */
    private WeakReference<Application> mApplication;

    // guards creation of the Esptouch task
    private final Object mLock = new Object();

    private IEsptouchTask mEsptouchTask;

    public EsptouchAsyncTask4(Application application) {
        mApplication = new WeakReference<>(application);
    }

    /**
     * If this is called before doInBackground has created the Esptouch task, only the AsyncTask is
     * cancelled.
     */
    public void cancelEsptouch() {
        cancel(true);
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }
    }

    @Override
    protected List<IEsptouchResult> doInBackground(byte[]... params) {
        synchronized (mLock) {
            // execute must be given at least three arrays, in this order: SSID, BSSID, password.
            byte[] apSsid = params[0];
            byte[] apBssid = params[1];
            byte[] apPassword = params[2];
            mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, Alnonix_Lib.sApplication);
            mEsptouchTask.setPackageBroadcast(false);
            mEsptouchTask.setEsptouchListener(DevManage.myListener);
        }
        // Blocks this background thread until the Esptouch task returns or is interrupted by
        // cancelEsptouch.
        List<IEsptouchResult> resultList = mEsptouchTask.executeForResults(0);
        return resultList;
    }

    @Override
    protected void onPostExecute(List<IEsptouchResult> result) {
        if (result == null) {
            return;
        }

        IEsptouchResult firstResult = result.get(0);
        // check whether the task is cancelled and no results received
        if (!firstResult.isCancelled() && firstResult.isSuc()) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // max results to be displayed, if it is more than maxDisplayCount,
            // just show the count of redundant ones
            final int maxDisplayCount = 5;
            for (IEsptouchResult resultInList : result) {
                sb.append("Esptouch success, bssid = ")
                        .append(resultInList.getBssid())
                        .append(", InetAddress = ")
                        .append(resultInList.getInetAddress().getHostAddress())
                        .append("\n");
                count++;
                if (count >= maxDisplayCount) {
                    break;
                }
            }
            if (count < result.size()) {
                sb.append("\nthere's ")
                        .append(result.size() - count)
                        .append(" more result(s) without showing\n");
            }
        }

        // Reached for any non-null result list, whether it succeeded or not. A null list returns
        // early above. After cancel, AsyncTask calls onCancelled instead of this method, so
        // DevManage.mTask stays set in those cases.
        DevManage.mTask = null;
    }

}
