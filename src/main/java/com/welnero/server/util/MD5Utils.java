/*
 * Computes MD5 digests of a file's bytes or of a string's UTF-8 bytes, returned as 32 lowercase
 * hex characters. Both methods log and return null when reading fails or MD5 is unavailable.
 */
package com.welnero.server.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MD5Utils {

    /*
     * Generate the hash for a given file
     */
    public static String MD5sum( File f ) {
        String results = null;

        try (FileInputStream content = new FileInputStream(f)) {
            byte[] buf = new byte[32768];
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            // Feeds the file through in 32 KB chunks until read returns -1, so large files are
            // never held in memory whole.
            for (int read; (read = content.read(buf)) >= 0;) {
                md5.update(buf, 0, read);
            }
            results = convertToHex(md5.digest());
        } catch (IOException e) {
            Logger.getLogger(MD5Utils.class.getName()).log(Level.SEVERE, "Caught IO Exception {0}", e.getMessage());
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(MD5Utils.class.getName()).log(Level.SEVERE, "No MessageDigest Algorithm {0}", ex.getMessage());
        }
        return( results );

    }

    public static String MD5sum( String s ) {
        String results = null;
        
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Fixing UTF-8 makes the same text give the same hash whatever the platform charset. A
            // null string throws NullPointerException.
            results = convertToHex(md5.digest( s.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(MD5Utils.class.getName()).log(Level.SEVERE, "No MessageDigest Algorithm {0}", ex.getMessage());
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(MD5Utils.class.getName()).log(Level.SEVERE, "Unsupported Encoding", ex );
        }
        
        return( results );
    }
    
    
    
    /**
     * Each byte becomes two characters, high nibble first, and the & 0xf drops the sign bits of
     * the shift. For example, byte -1 gives 15 and 15, so "ff", and byte 10 gives "0a". An empty
     * array gives "".
     */
    public static String convertToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            int v = (data[i] >> 4) & 0xf;
            sb.append((v < 10) ? (char) ('0' + v) : (char) ('a' + (v - 10)));
            v = data[i] & 0xf;
            sb.append((v < 10) ? (char) ('0' + v) : (char) ('a' + (v - 10)));
        }
        return sb.toString();
    }
}
