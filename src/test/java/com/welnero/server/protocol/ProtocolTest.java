/*
 * Checks the protocol classes: DocumentMetaData built from JSON, from plain text and from empty
 * text; GenericIOParams written to JSON and read back; and ProcessingResponse marshalled to XML
 * with a WelneroFullObject nested inside it.
 */
package com.welnero.server.protocol;

import static org.junit.jupiter.api.Assertions.*;

import com.welnero.JAXB.WelneroFullObject;
import com.welnero.JAXB.atomic.Entity;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class ProtocolTest {

    @Test
    public void documentMetaDataFromJson() {
        // getDocumentID reads the _docID key and getFileName reads fileName.
        DocumentMetaData dmd = new DocumentMetaData( "{\"_docID\":\"d1\",\"fileName\":\"a.txt\"}" );
        assertEquals( "d1", dmd.getDocumentID() );
        assertEquals( "a.txt", dmd.getFileName() );
        // The two-argument getMetaItem returns the given default when the key is absent.
        assertEquals( "none", dmd.getMetaItem( "URI", "none" ));
        DocumentMetaData copy = new DocumentMetaData( dmd );
        copy.setURI( "file:/a.txt" );
        // Setting URI on the copy leaves the original without it, so the copy does not share its
        // keys with the original.
        assertFalse( dmd.has( "URI" ));
        assertTrue( copy.keysAsList().contains( "URI" ));
        assertEquals( "file:/a.txt", new JSONObject( copy.toJson() ).getString( "URI" ));
    }

    @Test
    public void documentMetaDataFromTextThatIsNotJson() {
        // Text that is not JSON becomes the document ID, stored under DOCUMENT_ID_NAME, and that
        // key is the first the iterator returns.
        DocumentMetaData dmd = new DocumentMetaData( "doc-17" );
        assertEquals( "doc-17", dmd.getDocumentID() );
        assertEquals( DocumentMetaData.DOCUMENT_ID_NAME, dmd.keys().next() );
    }

    @Test
    public void documentMetaDataWithANumberOrNoText() {
        DocumentMetaData dmd = new DocumentMetaData( "{\"pages\":3,\"tags\":[\"a\"]}" );
        // Non-string JSON values come back as their JSON text: the number 3 as "3" and the array
        // as ["a"].
        assertEquals( "3", dmd.getMetaItem( "pages" ));
        assertEquals( "[\"a\"]", dmd.getMetaItem( "tags" ));
        // Empty text gives metadata with no keys at all, not even a document ID.
        assertTrue( new DocumentMetaData( "" ).keysAsList().isEmpty() );
    }

    @Test
    public void genericParamsRoundTrip() {
        GenericIOParams out = new GenericIOParams();
        out.setInt( "count", 12 );
        out.set( "name", "job" );
        out.setStatus( "OK" );
        // The toJson output is parsed back through the string constructor; typing it as
        // StatusResponse shows that getStatus works on the parsed object.
        StatusResponse in = new GenericIOParams( out.toJson() );
        assertEquals( "OK", in.getStatus() );
        assertEquals( 12, ((GenericIOParams)in).getInt( "count" ));
        assertEquals( "job", ((GenericIOParams)in).get( "name" ));
        // getInt on an absent key gives 0 rather than throwing.
        assertEquals( 0, ((GenericIOParams)in).getInt( "missing" ));
    }

    @Test
    public void genericParamsWithAJsonNumberOrNoText() {
        GenericIOParams out = new GenericIOParams();
        // Calling set with an int stores a JSON number, and getInt still reads it as 5 after the
        // round trip.
        out.set( "count", 5 );
        assertEquals( 5, new GenericIOParams( out.toJson() ).getInt( "count" ));
        // Params built from empty text return null from get.
        assertNull( new GenericIOParams( "" ).get( "count" ));
    }

    @Test
    public void processingResponseAsXml() throws Exception {
        Entity e = new Entity();
        e.setType( "PERSON" );
        e.setValue( "Ada" );
        WelneroFullObject rfo = new WelneroFullObject();
        rfo.getEntities().add( e );
        StringWriter xml = new StringWriter();
        JAXBContext.newInstance( ProcessingResponse.class ).createMarshaller()
                .marshal( new ProcessingResponse( "done", rfo ), xml );
        assertTrue( xml.toString().contains( "<status>done</status>" ));
        // Inside the rfo element, each entity becomes an entities element with type and value
        // children.
        assertTrue( xml.toString().contains( "<rfo><entities><type>PERSON</type><value>Ada</value></entities></rfo>" ), xml.toString() );
    }
}
