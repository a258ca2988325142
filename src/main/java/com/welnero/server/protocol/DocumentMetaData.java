/*
 * Holds a document's metadata as a map from string keys to string values, filled from JSON or by
 * setters and written back out as JSON through org.json. The named accessors for document id,
 * source id, URI and file name read and write fixed keys in that same map. So
 * setMetaItem("_docID", x) and setDocumentID(x) have the same effect. Every value is stored as a
 * string, so type information from the input JSON is not kept.
 */
package com.welnero.server.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The DocumentMetaData object will contain key/value pairs of the documents metadata
 * 
 */
public class DocumentMetaData implements Serializable {
    private static final long       serialVersionUID    = 42L;
    
    /**
     * Key for the document id. The JSON constructor also stores the whole input under this key
     * when the input cannot be parsed.
     */
    public static final String DOCUMENT_ID_NAME = "_docID";
    
    /**
     * A key can be present with a null value, from a JSON null or a setter given null. In that
     * case has() is true while getMetaItem returns null.
     */
    private HashMap<String,String> meta;
    
    public DocumentMetaData() {
        meta = new HashMap<>();
    }
    
    /**
     * Expects a JSON object. Each value is kept as text: a string or number as written, a nested
     * object or array as its JSON. Empty text gives no metadata. Text that Gson cannot parse is
     * kept whole as the document id. For example, doc-17 gives {"_docID": "doc-17"}.
     */
    public DocumentMetaData( String json ) {
        meta = new HashMap<>();
        try {
            HashMap<String,JsonElement> parsed = new Gson().fromJson(json, new TypeToken<HashMap<String,JsonElement>>(){}.getType() );
            if( parsed != null )
                for( Map.Entry<String,JsonElement> item : parsed.entrySet() )
                    meta.put( item.getKey(), item.getValue().isJsonNull() ? null : item.getValue().isJsonPrimitive() ? item.getValue().getAsString() : item.getValue().toString() );
        } catch (JsonSyntaxException ex) {
            meta.put( DOCUMENT_ID_NAME, json );
        }
    }
    
    public DocumentMetaData(DocumentMetaData toCopy) {
        // HashMap.clone copies the map but not its String values. Later puts on either object do
        // not show in the other. The cast is unchecked because clone returns Object.
        meta = (HashMap<String, String>) toCopy.meta.clone();
    }
    
    public String getDocumentID() {
        return( meta.get( DOCUMENT_ID_NAME ));
    }
    
    public void setDocumentID(String id) {
        meta.put( DOCUMENT_ID_NAME, id );
    }
    
    public String getSourceID() {
        return( meta.get( "sourceID" ));
    }
    
    public void setSourceID( String sourceID ) {
        meta.put( "sourceID", sourceID );        
    }
    
    public String getURI() {
        return( meta.get( "URI" ));
    }
    
    public void setURI( String URI ) {
        meta.put( "URI", URI );        
    }

    public String getFileName() {
        return( meta.get( "fileName" ));
    }
    
    public void setFileName( String fileName ) {
        meta.put( "fileName", fileName );        
    }
    
    public String getMetaItem( String key ) {
        return( meta.get(key) );
    }
    
    /**
     * A key stored with a null value also yields the default. For example, with {"a":null},
     * getMetaItem("a","x") gives "x" even though has("a") is true.
     */
    public String getMetaItem( String key, String default_value ) {
        String result = meta.get( key );
        
        if( result == null )
            result = default_value;
        
        return( result );
    }
    
    public void setMetaItem( String key, String value ) {
        meta.put( key, value);
    }
    
    public boolean has( String key ) {
        return( meta.containsKey( key ));
    }
    
    /**
     * The iterator runs over the live key set, so calling remove on it deletes that entry from the
     * metadata. The order is HashMap order, which is not fixed.
     */
    public Iterator<String> keys() {
        return meta.keySet().iterator();
    }
    
    /**
     * Unlike keys(), this returns a separate list, so changing it does not affect the metadata.
     */
    public List<String> keysAsList() {
        return new ArrayList<String>(meta.keySet());
    }
    
    public String toJson() {
        // Values are always written as JSON strings, so numbers do not round-trip. For example,
        // {"n":5} parsed by the constructor is stored as "5" and comes back as {"n":"5"}.
        return new JSONObject(meta).toString();
    }
   
}
