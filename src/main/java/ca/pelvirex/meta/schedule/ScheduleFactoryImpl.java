package ca.pelvirex.meta.schedule;

import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.mapping.JSQLQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps schedules as ScheduleImpl records in the repository.
 */
public class ScheduleFactoryImpl extends ScheduleFactory {

    @Override
    protected Schedule fetchSchedule(String facility) {
        try {
            // Returns null when nothing is stored for the facility, so the caller constructs a new
            // schedule.
            return (Schedule) JSQLQuery.getObjectByFieldQuery(ScheduleImpl.class, "facility", facility).getObject();
        } catch (NoSuchObjectException e) {
            return null;
        }
    }

    @Override
    protected List<String> doGetFacilities() {
        List<String> facilities = new ArrayList<String>();
        // The default facility is always listed first, even if nothing is stored for it.
        facilities.add(FACILITY_DEFAULT);
        List objs = JSQLQuery.getAllObjectsQuery(ScheduleImpl.class).getObjects();
        Iterator<ScheduleImpl> i = objs.iterator();
        while (i.hasNext()) {
            ScheduleImpl curr = i.next();
            facilities.add(curr.getFacility());
        }
        return facilities;
    }

    /**
     * A named facility's schedule is stored, so fetchSchedule and doGetFacilities find it, also in
     * a later run. The default is not: it is always constructed and listed first.
     */
    @Override
    protected Schedule constructSchedule(String facility) {
        Schedule schedule = new ScheduleImpl(facility);
        if (!FACILITY_DEFAULT.equals(facility)) {
            Repo.update(schedule);
        }
        return schedule;
    }

}
