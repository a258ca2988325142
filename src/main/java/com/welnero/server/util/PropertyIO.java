/*
 * Reads and writes WelneroProperties with JAXB: XML files in both directions, and JSON text for
 * reading only. Each call builds a new JAXBContext. All failures surface as JAXBException.
 */
package com.welnero.server.util;

import com.welnero.WelneroProperties.WelneroProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

public class PropertyIO {
    
    public static WelneroProperties getProperties( File propFile ) throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(WelneroProperties.class);
        Unmarshaller unm = context.createUnmarshaller();
        // parse without DTDs or external entities
        XMLInputFactory xif = XMLInputFactory.newFactory();
        // XML is read through a StAX reader with external entities and DTD support turned off.
        // Stream and IO errors are wrapped in JAXBException so callers handle one exception type.
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        try( FileInputStream in = new FileInputStream( propFile )) {
            XMLStreamReader reader = xif.createXMLStreamReader( in );
            return (WelneroProperties)unm.unmarshal(reader);
        } catch( XMLStreamException | IOException ex ) {
            throw new JAXBException( ex );
        }
    }
    
    public static void setProperties( File propFile, WelneroProperties props ) throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(WelneroProperties.class);
        Marshaller marshaller = context.createMarshaller();
        // Writes UTF-8 with indentation, replacing any existing content of the file.
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );
        marshaller.marshal( props , propFile );
    }
    
    // the JSON is read through the EclipseLink media type properties,
    // without a root element
    public static WelneroProperties getPropertiesFromJSON( String json ) throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(WelneroProperties.class);
        Unmarshaller unm = context.createUnmarshaller();
        // Unmarshaller.setProperty throws PropertyException, a JAXBException, for properties the
        // JAXB implementation does not know. So this method needs EclipseLink MOXy as the
        // provider.
        unm.setProperty( "eclipselink.media-type", "application/json" );
        unm.setProperty( "eclipselink.json.include-root", false);
        // Unmarshalling against a declared type returns a JAXBElement, and getValue unwraps it.
        // That is what lets the JSON have no root element.
        return( unm.unmarshal( new StreamSource( new StringReader( json )), WelneroProperties.class ).getValue() );
    }
}
