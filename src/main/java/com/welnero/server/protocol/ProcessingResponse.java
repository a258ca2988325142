/*
 * JAXB-mapped reply made of a status string and an optional WelneroFullObject result. The
 * one-argument constructor leaves the result null, so readers must check getRfo before using it.
 */
package com.welnero.server.protocol;

import com.welnero.JAXB.WelneroFullObject;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ProcessingResponse {
    private String status;
    private WelneroFullObject rfo;
    
    /**
     * Needed by JAXB, and leaves both status and result null.
     */
    public ProcessingResponse() {
    }
    
    public ProcessingResponse( String status ) {
        this.status = status;
        this.rfo = null;
    }
    public ProcessingResponse( String status, WelneroFullObject results ) {
        this.status = status;
        this.rfo = results;
    }
    
    public String getStatus() {
        return status;
    }
    @XmlElement
    public void setStatus(String status) {
        this.status = status;
    }
    public WelneroFullObject getRfo() {
        return rfo;
    }
    @XmlElement
    public void setRfo(WelneroFullObject rfo) {
        this.rfo = rfo;
    }
    
}
