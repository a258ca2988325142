/*
 * Uses a minimal subclass to check that configStatus in OutputConnectorConfigurator returns a map
 * holding the status under the key status, and that a subclass can add its own entries to it.
 */
package com.welnero.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class OutputConnectorConfiguratorTest {

    /** A connector's configurator, as a caller of the library writes one. */
    static class Configurator extends OutputConnectorConfigurator {
        public String getName() { return "files"; }
        public String getDescription() { return "Writes results to files"; }
        public String getConfigurationUI() { return "<form/>"; }
        public Map<String,Object> configure( File f, Map<String,Object> config ) {
            // A file that does not exist gives the status missing; the put below fails the test
            // unless the returned map accepts new entries.
            Map<String,Object> ret = configStatus( f.exists() ? "OK" : "missing" );
            ret.put( "path", f.getPath() );
            return ret;
        }
    }

    @Test
    public void configStatusIsAMutableMapWithTheStatus() {
        // null is passed as config because this configure never reads it.
        Map<String,Object> ret = new Configurator().configure( new File( "no-such-file" ), null );
        assertEquals( "missing", ret.get( "status" ));
        assertEquals( "no-such-file", ret.get( "path" ));
    }
}
