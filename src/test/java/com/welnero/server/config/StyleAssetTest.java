/*
 * Checks how StyleAsset parses its metadata and whether it survives a round trip through JAXB.
 * Also checks StyleAssetDefinition's fixed table of definitions, lookup by id and XML form.
 */
package com.welnero.server.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

public class StyleAssetTest {

    @Test
    public void assetRoundTripsThroughXml() throws Exception {
        StyleAsset asset = new StyleAsset( "styles/base.zip", "v2", new Date( 1000L ));
        // Metadata is a semicolon-separated list of name:value pairs; owner must read as ops with
        // the spaces dropped, and kind:zip must parse without any space.
        asset.setMetadata( "owner: ops; kind:zip" );
        assertEquals( "ops", asset.getMetadataItem( "owner" ));
        // A name that is not in the metadata gives null.
        assertNull( asset.getMetadataItem( "size" ));

        JAXBContext ctx = JAXBContext.newInstance( StyleAsset.class );
        StringWriter xml = new StringWriter();
        // The marshalled object comes from the copy constructor, so the round trip also checks
        // that copying keeps path, version, timestamp and metadata.
        ctx.createMarshaller().marshal( new StyleAsset( asset ), xml );
        StyleAsset back = (StyleAsset)ctx.createUnmarshaller().unmarshal( new StringReader( xml.toString() ));
        assertEquals( "styles/base.zip", back.getPath() );
        assertEquals( "v2", back.getVersion() );
        // The 1000 ms timestamp must come back as the same millisecond value.
        assertEquals( 1000L, back.getTimestamp().getTime() );
        assertEquals( "zip", back.getMetadataItem( "kind" ));
    }

    @Test
    public void definitionsTable() {
        StyleAssetDefinition[] defs = StyleAssetDefinition.getAssetDefs();
        assertEquals( 7, defs.length );
        // Null is written into the returned array before the lookups, and those lookups must still
        // find their entries.
        defs[0] = null;
        StyleAssetDefinition props = StyleAssetDefinition.getAssetDef( "welnero_props" );
        assertTrue( props.isRequired() );
        assertEquals( StyleAssetDefinition.ASSET_CONF, props.getType() );
        assertNotNull( StyleAssetDefinition.getAssetDef( "lxbase" ));
        // An unknown id gives null rather than throwing.
        assertNull( StyleAssetDefinition.getAssetDef( "unknown" ));
    }

    @Test
    public void definitionAsXml() throws Exception {
        StringWriter xml = new StringWriter();
        JAXBContext.newInstance( StyleAssetDefinition.class ).createMarshaller()
                .marshal( StyleAssetDefinition.getAssetDef( "lxbase" ), xml );
        String out = xml.toString();
        assertTrue( out.contains( "<id>lxbase</id>" ), out );
        assertTrue( out.contains( "<required>true</required>" ), out );
        // The type is written as its number, 4 for lxbase.
        assertTrue( out.contains( "<type>4</type>" ), out );
        assertTrue( out.contains( "<description>LxBase rules and configuration</description>" ), out );
    }
}
