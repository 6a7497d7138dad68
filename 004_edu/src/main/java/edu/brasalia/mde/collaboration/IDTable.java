package edu.brasalia.mde.collaboration;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Class used to issue unique IDs
 */
public class IDTable {
    /**
     * Maps an ID class to the next number to issue, stored as a decimal string.
     */
    private static Hashtable idTable_ = new Hashtable();

    /** 
     * Generates a unique ID for the given ID class.
     * 
     * @param idClass  The object type that this ID is being
     *                 requested for.
     *
     * @return  A String representation of a unique ID for this
     *          object class.  The first substring before the delimiter
     *          is the IDClass for the user that requested the
     *          new ID.  For instance, "Document:2" is the third
     *          document for the client that issued the new ID
     *          request
     */
    public static String getNewID (String idClass) {
	// The first request for a class starts at "0", so it returns "Document:0" and stores "1".
	String currentID = (String)idTable_.get(idClass);
	
	if (currentID == null) {
	    currentID = "0";
	    idTable_.put(idClass, currentID);
	}
	int currentIDInt = new Integer(currentID).intValue();
	currentIDInt++;
	idTable_.put(idClass, String.valueOf(currentIDInt));

	// Returns the value held before the increment.
	return new StringBuffer(idClass).append(":").append(
	    currentID).toString();
    }

    /**
     * Used when another client generated an ID and this
     * client needs to bump up its own table
     *
     * @param id  The identifier made remotely
     */
    public static void updateID (String id) {
	// Expects at least three colon-separated tokens, otherwise nextToken throws
	// NoSuchElementException.
	StringTokenizer st = new StringTokenizer (id, ":");
	st.nextToken();
	String idClass = st.nextToken();
	// A non-numeric third token makes the Integer constructor throw NumberFormatException.
	String tvalue = st.nextToken();
	int tid = new Integer(tvalue).intValue();
	tid++;
	// Stores the remote number plus one, so "x:Doc:4" sets Doc to 5, replacing any count already
	// held.
	idTable_.put(idClass, String.valueOf(tid));
    }
}
