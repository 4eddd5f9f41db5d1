// Stand-in for the toolsfinal logger (cn.finalteam.toolsfinal, not served by Maven Central):
// writes to android.util.Log.
package cn.finalteam.toolsfinal.logger;

import android.util.Log;

public class Logger {
    private static final Logger DEFAULT = new Logger();

    public static Logger getDefaultLogger() {
        return DEFAULT;
    }

    public void e(String msg) {
        Log.e("Logger", msg);
    }
}
