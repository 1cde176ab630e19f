// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Ready-made loggers.
 */
public class LoggersKt {

    private static final String TAG = "Fotoapparat";

    /**
     * Logs to logcat under the tag "Fotoapparat".
     */
    public static Logger logcat() {
        return message -> Log.d(TAG, message);
    }

    /**
     * Appends each message as a line to fotoapparat.log in the app's external files folder.
     */
    public static Logger fileLogger(Context context) {
        File file = new File(context.getExternalFilesDir(null), "fotoapparat.log");
        return message -> {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(message + "\n");
            } catch (IOException e) {
                Log.e(TAG, "fileLogger: " + message, e);
            }
        };
    }

    /**
     * Passes each message to all the given loggers.
     */
    public static Logger loggers(Logger... loggers) {
        return message -> {
            for (Logger logger : loggers) {
                logger.log(message);
            }
        };
    }
}
