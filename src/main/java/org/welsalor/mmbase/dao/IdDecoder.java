package org.welsalor.mmbase.dao;

/** Maps an imported syncId back to the local id of the referenced row. */
public interface IdDecoder {
	/** The local id of the row with this syncId, 0 when there is none. */
	long decode(String syncId);
}
