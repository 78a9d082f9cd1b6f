/*
 * Routes a java.util.logging Logger to the Android log through one handler whose level, changed by
 * setSdkHandlerLevel, filters the output.
 */
package com.fentavio.ads.logging;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * SDK logger: its handler writes to the Android log under one tag, errors only until a level is set.
 */
public final class ASLog {
    private static final String TAG = "FentaVio";
    private static final Logger LOGGER = Logger.getLogger(TAG);
    private static final Handler HANDLER = new Handler() {
        @Override
        public void publish(LogRecord record) {
            if (isLoggable(record))
                Log.println(record.getLevel() == Level.SEVERE ? Log.ERROR : Log.DEBUG, TAG, record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    static {
        // Without parent handlers, records are not printed a second time by the root handler.
        LOGGER.setUseParentHandlers(false);
        // The logger passes everything, so the handler level alone decides: at SEVERE, d is
        // dropped and e is printed.
        LOGGER.setLevel(Level.ALL);
        HANDLER.setLevel(Level.SEVERE);
        LOGGER.addHandler(HANDLER);
    }

    public static void d(String message) {
        LOGGER.fine(message);
    }

    public static void e(String message) {
        LOGGER.severe(message);
    }

    public static void setSdkHandlerLevel(Level level) {
        HANDLER.setLevel(level);
    }
}
