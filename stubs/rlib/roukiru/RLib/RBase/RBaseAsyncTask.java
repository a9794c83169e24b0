// Stand-in for the RLib utility library's base asynchronous task.
package roukiru.RLib.RBase;

import android.os.AsyncTask;

/**
 * A plain {@link AsyncTask}: subclasses override doInBackground / onPostExecute and callers
 * start it with execute().
 */
public abstract class RBaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
