/*
 * Checks MD5Utils on a file and on a string, and NodeAddress.getCurrentIp against the machine's
 * own interfaces. Also checks PropertyIO: writing WelneroProperties to XML and reading it back,
 * reading it from JSON, and failing on a truncated XML file.
 */
package com.welnero.server.util;

import static org.junit.jupiter.api.Assertions.*;

import com.welnero.WelneroProperties.WelneroProperties;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.xml.bind.JAXBException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class UtilTest {

    @TempDir
    File dir;

    @Test
    public void md5OfFileAndString() throws Exception {
        File f = new File( dir, "abc.txt" );
        Files.write( f.toPath(), "abc".getBytes( StandardCharsets.UTF_8 ));
        // A file holding the UTF-8 bytes of abc and the string abc must give the same lowercase
        // hex digest.
        assertEquals( "900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5sum( f ));
        assertEquals( "900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5sum( "abc" ));
        // A file that does not exist gives null rather than an exception.
        assertNull( MD5Utils.MD5sum( new File( dir, "missing" )));
    }

    @Test
    public void currentIpIsAnOutwardIPv4Address() throws Exception {
        boolean any = false;
        for( NetworkInterface ni : Collections.list( NetworkInterface.getNetworkInterfaces() )) {
            for( InetAddress a : Collections.list( ni.getInetAddresses() )) {
                // any becomes true if some interface has an IPv4 address that is neither loopback
                // nor link-local, the same filter the result must pass below.
                any |= a instanceof Inet4Address && !a.isLoopbackAddress() && !a.isLinkLocalAddress();
            }
        }
        InetAddress ip = NodeAddress.getCurrentIp();
        // getCurrentIp must return null exactly when no such address exists, so the test also
        // passes on a machine without a network.
        assertEquals( any, ip != null );
        if( ip != null ) {
            assertTrue( ip instanceof Inet4Address && !ip.isLoopbackAddress() && !ip.isLinkLocalAddress() );
        }
    }

    @Test
    public void propertiesThroughXmlAndJson() throws Exception {
        WelneroProperties props = new WelneroProperties();
        props.getProperties().put( "threads", "4" );
        File f = new File( dir, "WelneroProperties.xml" );
        // Writes the map to XML, and the next line reads it back from the same file.
        PropertyIO.setProperties( f, props );
        assertEquals( "4", PropertyIO.getProperties( f ).getProperties().get( "threads" ));

        WelneroProperties json = PropertyIO.getPropertiesFromJSON(
                "{\"properties\":{\"entry\":[{\"key\":\"lang\",\"value\":\"en\"}]}}" );
        assertEquals( "en", json.getProperties().get( "lang" ));
    }

    @Test
    public void malformedPropertiesFileThrows() throws Exception {
        File f = new File( dir, "bad.xml" );
        // The root and properties elements are opened but never closed, so reading the file must
        // fail with a JAXBException.
        Files.write( f.toPath(), "<WelneroProperties><properties>".getBytes( StandardCharsets.UTF_8 ));
        assertThrows( JAXBException.class, () -> PropertyIO.getProperties( f ));
    }
}
