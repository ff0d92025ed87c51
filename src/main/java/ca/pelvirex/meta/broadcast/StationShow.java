/*
 * Persistent link record pairing a station with a CastedShowImpl. StationImpl fills its show cache
 * by querying these on FIELD_NAME_STATION, and removeShow scans all of them through getShows to
 * find the record to delete.
 */
package ca.pelvirex.meta.broadcast;

import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.util.PersistentObjectImpl;

import java.util.Collection;

/**
 * Relates a Station and a CastedShow
 */
class StationShow
    extends PersistentObjectImpl
{

    /**
     * These strings must match the field names below, because queries such as StationImpl.getShows
     * select records by field name.
     */
    public static final String FIELD_NAME_STATION = "station";
    public static final String FIELD_NAME_SHOW = "show";

    public CasterStation station = null;
    public CastedShowImpl show = null;

    private StationShow() { super(); }

    StationShow(CasterStation station, CastedShowImpl show)
    {
        super();
        this.station = station;
        this.show = show;
    }

    /**
     * Returns the records of every station, not of one; callers such as removeShow filter by
     * station themselves.
     */
    public static Collection getShows(Transaction tx)
    throws ObjectRepositoryException
    {
        return JSQLQuery.getAllObjectsQuery(StationShow.class).
            getObjects();
    }

}
