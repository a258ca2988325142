package com.welnero.server.protocol;

/*
 * Used to get the status from an object in some generic way
 */
public interface StatusResponse {
    /**
     * Lets callers read or set a status without knowing the concrete response type.
     */
    public String getStatus();
    public void setStatus( String status );
}
