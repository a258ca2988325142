/*
 * ApplicationControl calls run, calls stop from other threads to end it, and calls shutdown once
 * run returns.
 */
package com.welnero.server.util;

public interface ControlCallback {
    public void run();
    public void stop();
    public void shutdown();
}
