package edu.brasalia.mde.collaboration;

import java.util.Hashtable;
import java.util.Random;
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
     * Names this client (this program) in every ID it issues, so IDs issued by two clients never
     * meet.
     */
    private static String clientID_ =
	Integer.toString(new Random().nextInt(Integer.MAX_VALUE), 36);

    /** 
     * Generates a unique ID for the given ID class.
     * 
     * @param idClass  The object type that this ID is being
     *                 requested for.
     *
     * @return  A String representation of a unique ID for this
     *          object class.  The first substring before the delimiter
     *          names the client that requested the new ID, the
     *          second is the IDClass.  For instance, "k3x9:Document:2"
     *          is the third document for the client k3x9 that issued
     *          the new ID request
     */
    public static String getNewID (String idClass) {
	// The first request for a class starts at "0", so it returns "<client>:Document:0" and stores
	// "1".
	String currentID = (String)idTable_.get(idClass);
	
	if (currentID == null) {
	    currentID = "0";
	    idTable_.put(idClass, currentID);
	}
	int currentIDInt = new Integer(currentID).intValue();
	currentIDInt++;
	idTable_.put(idClass, String.valueOf(currentIDInt));

	// Returns the value held before the increment.
	return new StringBuffer(clientID_).append(":").append(idClass)
	    .append(":").append(currentID).toString();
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
	// Bumps the count up to the remote number plus one, so "x:Doc:4" sets Doc to at least 5; a
	// higher count already held stays, so no number is issued twice.
	String currentID = (String)idTable_.get(idClass);
	if (currentID == null || new Integer(currentID).intValue() < tid) {
	    idTable_.put(idClass, String.valueOf(tid));
	}
    }
}
