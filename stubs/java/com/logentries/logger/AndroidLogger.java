// Stand-in for the Logentries Android logger (a logging service, not served by any registry):
// writes each line to the app's local log file and to Logcat, and sends nothing over the network.
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class AndroidLogger {
    private static final String TAG = "Logentries";
    private static final String LOG_FILE = "LogentriesLogStorage.log";

    private final File mLogFile;

    private AndroidLogger(Context context) {
        mLogFile = new File(context.getFilesDir(), LOG_FILE);
    }

    /** The connection settings and token are taken and not used. */
    public static AndroidLogger createInstance(Context context, boolean useHttpPost, boolean useSsl,
                                               boolean isUsingDataHub, String dataHubAddr, int dataHubPort,
                                               String token, boolean logHostName) {
        return new AndroidLogger(context);
    }

    public synchronized void log(String message) {
        Log.i(TAG, message);
        try (Writer writer = new FileWriter(mLogFile, true)) {
            writer.write(message);
            writer.write('\n');
        } catch (IOException e) {
            Log.e(TAG, "Could not write the log file", e);
        }
    }
}
