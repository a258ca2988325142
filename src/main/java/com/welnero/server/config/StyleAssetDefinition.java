package com.welnero.server.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The StyleAssetDefinition defines what assets are required when a new style
 * is created and how they are handled in the system.
 * 
 */
@XmlRootElement
public class StyleAssetDefinition 
{
    /**
     * Fixed table of the known asset kinds. Only "lxbase" and "welnero_props" must be present when
     * a style is created. getAssetDef returns the first entry with a matching id, so ids must stay
     * unique.
     */
    private static final StyleAssetDefinition[] ASSET_DEFINITIONS = {
        new StyleAssetDefinition( "lxbase",        true,  StyleAssetDefinition.ASSET_ZIP_EXPLODE, "LxBase rules and configuration" ),
        new StyleAssetDefinition( "welnero_props",  true,  StyleAssetDefinition.ASSET_CONF, "WelneroProperties file for engine configuration" ),
        new StyleAssetDefinition( "gazetteer",     false, StyleAssetDefinition.ASSET_TAR_BZ2_EXPLODE, "GeoGravy gazetter database" ),
        new StyleAssetDefinition( "connector",     false, StyleAssetDefinition.ASSET_JAR, "Connector code" ),
        new StyleAssetDefinition( "connector_config", false, StyleAssetDefinition.ASSET_XML, "Configuration file for connector (optional)" ),
        new StyleAssetDefinition( "genericassetzip",   false, StyleAssetDefinition.ASSET_ZIP_EXPLODE, "Generic Asset used by a connector" ),
        new StyleAssetDefinition( "genericasset",   false, StyleAssetDefinition.ASSET_ZIP, "Generic Asset used by a connector" )};
    
    @XmlElement
    private final String  id;
    @XmlElement
    private final String  description;
    @XmlElement
    private final boolean required;
    /**
     * Holds one of the ASSET_* codes below, currently 1 to 7.
     */
    @XmlElement
    private final int     type; // 1 = text 2 = system config 3 = zip 4 = zip+exploded 5 = JAR file with implementation
    
    /**
     * These codes go out as plain integers through the type element, so existing values must keep
     * their numbers. New kinds get new numbers.
     */
    public static final int ASSET_TEXT             = 1;
    public static final int ASSET_CONF             = 2;
    public static final int ASSET_ZIP              = 3;
    public static final int ASSET_ZIP_EXPLODE      = 4;
    public static final int ASSET_JAR              = 5;
    public static final int ASSET_XML              = 6;
    public static final int ASSET_TAR_BZ2_EXPLODE  = 7;
    
    // For JAXB, which needs a zero-argument constructor.
    private StyleAssetDefinition() {
        this( null, false, 0, null );
    }
    
    public StyleAssetDefinition( String nm, boolean req, int type, String desc ) {
        this.id = nm;
        this.required = req;
        this.type = type;
        this.description = desc;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRequired() {
        return required;
    }

    public int getType() {
        return type;
    }
    
    /**
     * Returns a copy of the array, so callers cannot replace or reorder the shared table. The
     * entries themselves are shared, but their fields are final.
     */
    public static StyleAssetDefinition[] getAssetDefs() {
        return ASSET_DEFINITIONS.clone();
    }
    
    /**
     * Exact, case-sensitive match on the id. Returns null for an unknown or null name.
     */
    public static StyleAssetDefinition getAssetDef( String name ) {
        for( StyleAssetDefinition def : ASSET_DEFINITIONS ) {
            if( def.getId().equals( name )) {
                return def;
            }
        }
        return null;
    }
}
