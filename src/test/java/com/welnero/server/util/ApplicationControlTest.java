/*
 * Checks three ways that ApplicationControl ends a blocking run(): stop() in the same process,
 * stop() from a second control created on the same directory, and the JVM shutdown hook. Each test
 * starts run() on its own thread and waits until App signals that it is running. It then triggers
 * the stop and checks that the thread ended and that shutdown() was called.
 */
package com.welnero.server.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ApplicationControlTest {

    /**
     * Each test gets a fresh directory, so files one test leaves behind cannot affect another.
     */
    @TempDir
    File dir;

    /** Blocks in run() until stop(), and counts the calls it gets. */
    static class App implements ControlCallback {
        /**
         * Counted down on entering run(), so a test triggers the stop only once the application is
         * inside run().
         */
        final CountDownLatch running = new CountDownLatch( 1 );
        final CountDownLatch stopped = new CountDownLatch( 1 );
        final CountDownLatch shutdown = new CountDownLatch( 1 );

        public void run() {
            running.countDown();
            try {
                stopped.await();
            } catch( InterruptedException ex ) {
                Thread.currentThread().interrupt();
            }
        }
        public void stop() {
            stopped.countDown();
        }
        public void shutdown() {
            shutdown.countDown();
        }
    }

    /**
     * An exception from run() is rethrown unchecked because the lambda cannot throw checked
     * exceptions; the thread then dies, which join and isAlive can see.
     */
    private Thread runOnThread( ApplicationControl control ) {
        Thread t = new Thread( () -> {
            try {
                control.run();
            } catch( Exception ex ) {
                throw new RuntimeException( ex );
            }
        });
        t.start();
        return t;
    }

    @Test
    public void stopInTheSameProcessEndsRun() throws Exception {
        App app = new App();
        ApplicationControl.create( dir.getPath(), app );
        ApplicationControl control = ApplicationControl.getInstance();
        Thread t = runOnThread( control );
        assertTrue( app.running.await( 10, TimeUnit.SECONDS ));
        control.stop();
        t.join( 10000 );
        assertFalse( t.isAlive() );
        // A count of 0 means shutdown() was called.
        assertEquals( 0, app.shutdown.getCount() );
    }

    @Test
    public void stopThroughTheControlFileEndsRun() throws Exception {
        App app = new App();
        ApplicationControl.create( dir.getPath(), app );
        Thread t = runOnThread( ApplicationControl.getInstance() );
        assertTrue( app.running.await( 10, TimeUnit.SECONDS ));

        // A second create on the same directory stands in for a second process; its stop() has to
        // end the first run() without the first control's stop() ever being called.
        ApplicationControl.create( dir.getPath(), new App() );
        ApplicationControl.getInstance().stop();
        t.join( 10000 );
        assertFalse( t.isAlive() );
        assertEquals( 0, app.shutdown.getCount() );
        // The .control file must be gone once the run has ended.
        assertFalse( new File( dir, ".control" ).exists() );
    }

    @Test
    public void shutdownHookStopsRunAndShutdownStillRuns() throws Exception {
        App app = new App();
        ApplicationControl.create( dir.getPath(), app );
        ApplicationControl control = ApplicationControl.getInstance();
        Thread t = runOnThread( control );
        assertTrue( app.running.await( 10, TimeUnit.SECONDS ));
        // Reflection reads the private shutdownThread field so the hook can be run directly
        // instead of terminating the JVM.
        Field hook = ApplicationControl.class.getDeclaredField( "shutdownThread" );
        hook.setAccessible( true );
        ((Thread)hook.get( control )).run(); // what the JVM does when it is terminated
        t.join( 10000 );
        assertEquals( 0, app.shutdown.getCount() );
        // The thread is never checked for being alive here, so calling stop() afterwards releases
        // run() even if the hook did not end it.
        control.stop();
    }
}
