/*
 * Checks that ExtendedEntity, ExtendedPSO and ExtendedRFO take the values of the object they are
 * built from and marshal through JAXB with their own class names as root elements. Each test
 * builds the base objects by hand, wraps them, and then compares getters and XML text. The second
 * test also wraps a wrapper, to show that copying an extended object keeps its values.
 */
package com.welnero.objects;

import static org.junit.jupiter.api.Assertions.*;

import com.welnero.JAXB.WelneroFullObject;
import com.welnero.JAXB.atomic.Entity;
import com.welnero.JAXB.atomic.PSO;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

public class ExtendedObjectsTest {

    /**
     * Builds a JAXB context for the object's runtime class, so each wrapper is written as its own
     * root element. The marshaller's default output starts with an XML declaration, which is why
     * the assertions use contains rather than equals.
     */
    private static String xml( Object o ) throws Exception {
        StringWriter out = new StringWriter();
        JAXBContext.newInstance( o.getClass() ).createMarshaller().marshal( o, out );
        return out.toString();
    }

    @Test
    public void copiesAreWrittenUnderTheirRootNames() throws Exception {
        Entity e = new Entity();
        e.setType( "PERSON" );
        e.setValue( "Ada" );
        PSO p = new PSO();
        p.setSubject( "Ada" );
        p.setPredicate( "wrote" );
        p.setObject( "notes" );
        WelneroFullObject rfo = new WelneroFullObject();
        rfo.getEntities().add( e );
        rfo.getPsos().add( p );

        ExtendedEntity ee = new ExtendedEntity( e );
        assertEquals( "Ada", ee.getValue() );
        assertTrue( xml( ee ).contains( "<ExtendedEntity><type>PERSON</type><value>Ada</value></ExtendedEntity>" ));

        ExtendedPSO ep = new ExtendedPSO( p );
        assertEquals( "wrote", ep.getPredicate() );
        // Child elements are expected in alphabetical order (object, predicate, subject), not in
        // the order the setters ran.
        assertTrue( xml( ep ).contains( "<ExtendedPSO><object>notes</object><predicate>wrote</predicate><subject>Ada</subject></ExtendedPSO>" ));

        ExtendedRFO er = new ExtendedRFO( rfo );
        // A wrapper built from a plain object reports Unknown as its creator until setCreator is
        // called.
        assertEquals( "Unknown", er.getCreator() );
        // assertSame shows that the wrapper holds the original psos list itself, so a change to
        // either list shows in both.
        assertSame( rfo.getPsos(), er.getPsos() );
        er.setCreator( "tester" );
        String out = xml( er );
        // Passing out as the message prints the whole XML if the check fails.
        assertTrue( out.contains( "<ExtendedRFO><entities><type>PERSON</type>" ), out );
        assertTrue( out.contains( "<creator>tester</creator></ExtendedRFO>" ), out );
    }

    @Test
    public void copiesOfExtendedObjectsKeepTheirValues() {
        Entity e = new Entity();
        e.setValue( "Ada" );
        PSO p = new PSO();
        p.setSubject( "Ada" );
        WelneroFullObject rfo = new WelneroFullObject();
        rfo.getEntities().add( e );

        assertEquals( "Ada", new ExtendedEntity( new ExtendedEntity( e )).getValue() );
        assertEquals( "Ada", new ExtendedPSO( new ExtendedPSO( p )).getSubject() );
        // The entities list stays the same instance even through two layers of wrapping.
        assertSame( rfo.getEntities(), new ExtendedRFO( new ExtendedRFO( rfo )).getEntities() );
    }
}
