package com.welnero.server.config;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An asset contains a 'path' to the asset, a 'version', a 'timestamp' and 
 * optional metadata.
 * 
 * This is all used internally to manage assets as they are added to an engine
 * style instance 
 * 
 */
@XmlRootElement
public class StyleAsset {

    /**
     * Relative or absolute location of the asset's content, as given by the caller.
     */
    private String  path; // Path
    private String  version; // A version label to uniquely identify this asset. May be the MD5 hashed value
    private String  metadata; // 'name:value' pairs separated by ';'
    private Date timestamp;
    
    public StyleAsset() {
        
    }
    
    /**
     * A null timestamp means "now". A given Date is copied, so later changes to the caller's Date
     * do not reach this asset. Metadata starts as null.
     */
    public StyleAsset( String source, String version, Date timestamp ) {
        this.path = source;
        this.version = version;
        if( timestamp == null )
            this.timestamp = new Date();
        else
            this.timestamp = new Date( timestamp.getTime() );
    }
    
    public StyleAsset( StyleAsset src ) {
        this.path = src.path;
        this.version = src.version;
        this.metadata = src.metadata;
        this.timestamp = src.timestamp;
    }

    public String getPath() {
        return path;
    }

    @XmlElement
    public void setPath(String path) {
        this.path = path;
    }

    public String getVersion() {
        return version;
    }

    @XmlElement
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns a copy, so callers cannot change the stored time through the result, or null when
     * no timestamp is set.
     */
    public Date getTimestamp() {
        return timestamp == null ? null : new Date( timestamp.getTime() );
    }

    @XmlElement
    public void setTimestamp(Date timestamp) {
        this.timestamp = new Date( timestamp.getTime() );
    }
    
    public String getMetadata() {
        return metadata;
    }

    @XmlElement
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
    
    /*
     * Looks for 'name' in the metadata
     * The format of metadata is
     * 'name: value;name:value'
     * 
     * if 'name' is not found then null is returned
     */
    public String getMetadataItem( String name ) {
        String result = null;
        
        if( metadata != null ) {
            String [] items = metadata.split( ";" );
            for( String item : items ) {
                int idx = item.indexOf( ':' );
                if( idx >= 0 ) {
                    String key = item.substring( 0, idx ).trim();
                    if( key.equals( name )) {
                        result = item.substring( idx + 1 ).trim();
                        break;
                    }
                }
            }
        }
        return result;
    }
}
