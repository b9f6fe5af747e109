package org.welsalor.mmbase.dao;

/** Maps a local id in an exported column to the referenced row's syncId. */
public interface IdEncoder {
	/** The syncId of the row with this id, null when there is none. */
	String encode(long id);
}
