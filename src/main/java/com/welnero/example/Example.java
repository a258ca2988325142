package com.welnero.example;

import com.welnero.server.util.ApplicationControl;
import com.welnero.server.util.ControlCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a small application under ApplicationControl in the working directory.
 * With no argument it runs until stopped; "stop" or "restart" from a second
 * process in the same directory asks the running one to stop or restart.
 */
public class Example implements ControlCallback {
    
    private final CountDownLatch stopped = new CountDownLatch( 1 );

    @Override
    public void run() {
        System.out.println( "Example running, process " + ProcessHandle.current().pid() );
        try {
            stopped.await();
        } catch( InterruptedException ex ) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void stop() {
        System.out.println( "Example stopping" );
        stopped.countDown();
    }

    @Override
    public void shutdown() {
        System.out.println( "Example shut down" );
    }
    
    public static void main( String[] args ) throws Exception {
        ApplicationControl.create( System.getProperty( "user.dir" ), new Example() );
        ApplicationControl control = ApplicationControl.getInstance();
        if( args.length == 0 ) {
            control.run();
        } else if( args[0].equals( "stop" )) {
            control.stop();
        } else if( args[0].equals( "restart" )) {
            control.restart();
        } else {
            System.err.println( "usage: java -jar <jar> [stop|restart]" );
        }
    }
}
