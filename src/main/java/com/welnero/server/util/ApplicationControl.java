/*
 * Runs the main application through a ControlCallback and handles stop and restart requests, made
 * either in-process or by writing one byte to a ".control" file in the base directory. create must
 * be called first, since getInstance returns null until then. run starts a daemon monitor thread
 * that polls the file, installs a JVM shutdown hook that calls the application's stop, and then
 * blocks in mainApp.run. After that returns, the hook is removed if it is still set, shutdown is
 * called, and on a restart request a new JVM is launched. The control field is shared between the
 * monitor thread, restart and run.
 */
package com.welnero.server.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class shuts down the main Welnero Application and restarts it when
 * requested. On a restart a new process is launched after the main application
 * completes. Requests can also be made from outside by writing a control file.
 * 
 */

public class ApplicationControl {
    private static final int CONTROL_STOP = 1;
    private static final int CONTROL_RESTART = 2;

    private final File              basePath;
    private final File              controlFile;
    private String                  javaExe;
    private final ControlCallback   mainApp;
    /**
     * Volatile because the hook thread clears this field while the main thread checks it after
     * mainApp.run returns.
     */
    private volatile Thread         shutdownThread;
    /**
     * Each option is added to the relaunch command only if it is not already among the current
     * JVM's input arguments, compared by exact string.
     */
    private final ArrayList<String> javaOpts        = new ArrayList<>();
    private ApplicationControlMonitor mon;
    /**
     * The monitor sets this from the control file's first byte. An empty file reads as -1, which
     * is not CONTROL_RESTART, so no new process is started.
     */
    private int control = CONTROL_STOP;
    private final Logger appLog =     Logger.getLogger("ApplicationControl");
    
    private ApplicationControl( String base, ControlCallback app ) {
        basePath = new File( base );
        mainApp = app;
        controlFile = new File( basePath, ".control");
    }
    
    public void setJavaExe( String java ) {
        javaExe = java;
    }
    
    public String getJavaExe() {
        return( javaExe );
    }
    
    public void addStartupOption( String opt ) {
        javaOpts.add(opt);
    }
    
    public void run() throws Exception {
        
        // mon is set before anything else because isRunning tests it. A stop or restart made
        // before run therefore writes the control file instead.
        mon = new ApplicationControlMonitor();
        mon.start();
        
        shutdownThread = new Thread() {
            public void run() {
                try {
                    shutdownThread = null;
                    System.out.println("Interrupted, shutting down");
                    mainApp.stop();
                } catch (Exception ex) {
                    appLog.log(Level.SEVERE, "Interrupted, shutting down and caught and exception in the shutdown:", ex.getMessage());
                }
            }
        };
        Runtime.getRuntime().addShutdownHook(shutdownThread);
        mainApp.run(); // this call can block for a very long time
        // Removed after a normal return so the hook does not call stop() again on exit. Once the
        // hook has run it cleared the field, and the JVM is shutting down, so it stays.
        if( shutdownThread != null ) {
            Runtime.getRuntime().removeShutdownHook(shutdownThread);
        }
        mainApp.shutdown(); // we are shutting down
        
        // The new process is launched only after the application's shutdown has returned.
        if( control == CONTROL_RESTART ) {
            start();
        }
    }
    
    public void start() {
        try {
            RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();
            List<String> jvmArgs = bean.getInputArguments();
            ArrayList<String> command = new ArrayList<>();
            // An explicit javaExe wins. Otherwise the java launcher under the running JVM's
            // java.home is used.
            final String bin = javaExe != null ? javaExe : System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            command.add( bin );
            command.addAll(jvmArgs);
            for( String opt : javaOpts ) {
                if( !jvmArgs.contains(opt)) {
                    command.add( opt );
                }
            }
            // When the current JVM was started with -jar, its class path is just that jar, so the
            // child runs the same jar with the same JVM arguments.
            command.add( "-jar" );
            command.add( bean.getClassPath() );
            ProcessBuilder p = new ProcessBuilder( command );
            // The child shares this process's standard streams. The Process is not kept or waited
            // on.
            p.inheritIO();
            p.start();
            
        } catch( IOException ex ) {
            appLog.log(Level.SEVERE, "Cannot start new process", ex );
        }
    }
    
    public void stop() {
        // With no monitor running in this process, the request goes into the control file. A
        // running instance with the same base path, in another process, will pick it up.
        if( isRunning() ) {
            mon.shutdown();
            threadedStop();
        } else {
            try( FileOutputStream cfile = new FileOutputStream( controlFile  ))
            {
                cfile.write( CONTROL_STOP );
                
            } catch( IOException ex ) {
                appLog.log(Level.SEVERE, "Cannot create control file", ex );
            }            
        }
    }
    
    public void restart() {
        if( isRunning() ) {
            // The monitor is stopped before control is set, so it cannot overwrite the value from
            // a file. run then sees CONTROL_RESTART once mainApp.run returns.
            mon.shutdown();
            control = CONTROL_RESTART;
            threadedStop();
        } else {
            try( FileOutputStream cfile = new FileOutputStream( controlFile ))
            {
                cfile.write( CONTROL_RESTART );
            } catch( IOException ex ) {
                appLog.log(Level.SEVERE, "Cannot create control file", ex );
            }            
        }
    }
    
    private boolean isRunning() {
        return mon != null;
    }
    
    
    /**
     * Returns at once. A new thread waits 500 ms, then calls mainApp.stop, so stop and restart
     * return to their caller before the application is stopped.
     */
    private void threadedStop() {
        final Thread t = new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    appLog.log(Level.INFO, "Application {0} requested", control == CONTROL_STOP ? "shutdown" : "restart");
                    Thread.sleep(500);
                    mainApp.stop(); // tell the application to stop
                } catch (InterruptedException ex ) {
                    // If the wait is interrupted, mainApp.stop is not called.
                    appLog.log(Level.SEVERE, "Exception during server shutdown:", ex );
                }
            }
        });
        t.start();        
    }
    
    class ApplicationControlMonitor extends Thread {
        private boolean bStop = false;
        
        public ApplicationControlMonitor() {
            super( "AppControlMon" );
            setDaemon( true ); // so it does not keep the process alive once the application is done
        }
        
        /**
         * Setting the flag and interrupting the sleep makes the loop end on its next check rather
         * than after a full 2-second wait.
         */
        public void shutdown() {
            bStop = true;
            interrupt();
        }
        
        @Override
        public void run() {
            // the user restarted the server so we need to remove this file
            if( controlFile.exists() ) {
                // Removing a leftover file at startup means any request written before this
                // monitor started is ignored.
                if( !controlFile.delete() ) {
                    appLog.log(Level.SEVERE, "Cannot delese control file", controlFile.getAbsolutePath() );
                }
            }
            while( !bStop ) {
                // Polls every 2 seconds while the file is missing or unreadable. An interrupted
                // sleep just loops back to check bStop.
                if( !controlFile.exists() || !controlFile.canRead()) {
                    try {
                        sleep(2000);
                    } catch( InterruptedException ex ) {
                        appLog.log(Level.SEVERE, "Sleep interupt exception", ex );
                    }                    
                } else {
                    try( FileInputStream cin = new FileInputStream( controlFile ))
                    {
                        // Only the first byte counts, for example 2 for restart. Any other value
                        // leaves control as something other than restart.
                        control = cin.read();
                    }
                    catch( IOException ex ) 
                    {
                        appLog.log(Level.SEVERE, "Cannot read control file", ex );
                    }
                    
                    // The file is deleted before stopping so that a relaunched process does not
                    // act on the same request again.
                    if( !controlFile.delete() ) {
                        appLog.log(Level.SEVERE, "Cannot delese control file", controlFile.getAbsolutePath() );
                    }
                    
                    // Called directly on the monitor thread with no delay. The loop then ends, so
                    // each monitor handles one request.
                    mainApp.stop();
                    break;
                }
            }
            
        }
        
    }
    
    private static ApplicationControl   INSTANCE = null;
    
    public static ApplicationControl getInstance() {
        return INSTANCE;
    }
    
    public static void create( String base, ControlCallback app ) {
        // Each call replaces the previous instance.
        INSTANCE = new ApplicationControl( base, app );
    }
}
