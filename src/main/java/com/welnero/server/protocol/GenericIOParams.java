package com.welnero.server.protocol;

import com.google.gson.Gson;

import java.util.HashMap;

/*
 * This is a very generic server input/output wrapper
 * Since Java doesn't have type less objects we need to pick the
 * type of the data being sent over wire. Gson has done a good job with
 * the semi structured serialization so lets use it
 */
public class GenericIOParams implements StatusResponse {
    private final Gson              JSON = new Gson();
    private final HashMap<String,Object> params;
    
    public GenericIOParams() {
        params = new HashMap<String,Object>();
    }
    
    /**
     * Gson fills a raw HashMap with its own types. JSON numbers become Double and nested objects
     * become maps.
     */
    public GenericIOParams( String json ) {
        HashMap<String,Object> parsed = JSON.fromJson(json, HashMap.class );
        params = parsed == null ? new HashMap<String,Object>() : parsed; // empty text gives null
    }
    
    
    public String toJson() {
        return JSON.toJson( params );
    }
    
    public void set( String name, Object value ) {
        params.put( name, value );
    }
    
    /**
     * The int is stored as text. After a JSON round trip, getInt can then parse it back as
     * written.
     */
    public void setInt( String name, int value ) {
        params.put( name, Integer.toString(value) );
    }
    
    public Object get( String name ) {
        return params.get( name );
    }
    
    public String getString( String name ) {
        Object val = params.get( name );
        return val == null ? null : val.toString();
    }
    /**
     * A missing key gives 0. A number gives its int value. Text that is not a whole number throws
     * NumberFormatException.
     */
    public int getInt( String name ) {
        Object val = params.get( name );
        return val == null ? 0 : val instanceof Number ? ((Number)val).intValue() : Integer.parseInt(val.toString());
    }

    @Override
    public String getStatus() {
        return getString("status");
    }

    @Override
    public void setStatus(String status) {
        set( "status", status );
    }
}
