// Stand-in for the ad SDK's task helper: runInBackground off the main thread, onResult on it.
package adsdk.core.util.task;

import android.os.AsyncTask;

public abstract class BaseAsyncTask<P, Pr, R> extends AsyncTask<P, Pr, R> {
    protected abstract R runInBackground(P... params);

    protected void onResult(R result) {
    }

    @Override
    protected final R doInBackground(P... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onPostExecute(R result) {
        onResult(result);
    }
}
