package com.mmc.core.config;

/**
 * Switches of the core library.
 */
public class CoreConfig {

    /**
     * Turns on the debug logs.
     */
    public static boolean DEBUG = false;
}
