/*
 * Hands out a Schedule per facility name through a lazily created factory whose class comes from
 * configuration and defaults to ScheduleFactoryImpl. doGetSchedule caches each schedule it obtains
 * in a map, so later calls for a facility on that instance return the cached one without calling
 * the subclass again.
 */
package ca.pelvirex.meta.schedule;

import ca.pelvirex.java.config.entry.ClassConfigurationEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ScheduleFactory {

    private static final ClassConfigurationEntry CFG_FACTORY_CLASS = new ClassConfigurationEntry("factoryClass",
            ScheduleFactoryImpl.class, ScheduleFactory.class, "Type of schedule factory.");

    private static ScheduleFactory instance;

    public static String FACILITY_DEFAULT = "-default-";

    private final Map<String, Schedule> scheduleByFacility = new HashMap<String, Schedule>();

    public Schedule doGetSchedule(String facility) {
        Schedule sched = scheduleByFacility.get(facility);
        if (sched == null) {
            // The default facility is always constructed, never fetched, while other facilities
            // are fetched first and constructed only when none is found. A null facility throws
            // NullPointerException here.
            if (facility.equals(FACILITY_DEFAULT)) {
                sched = constructSchedule(FACILITY_DEFAULT);
            } else {
                sched = fetchSchedule(facility);
                if (sched == null) {
                    sched = constructSchedule(facility);
                }
            }
            scheduleByFacility.put(facility, sched);
        }
        return sched;
    }

    protected abstract Schedule constructSchedule(String facility);

    protected abstract Schedule fetchSchedule(String facility);

    protected abstract List<String> doGetFacilities();

    public static Schedule getSchedule(String facility) {
        return getInstance().doGetSchedule(facility);
    }

    public static Schedule getDefaultSchedule() {
        return getInstance().doGetSchedule(FACILITY_DEFAULT);
    }

    public static List<String> getFacilities() {
        return getInstance().doGetFacilities();
    }

    protected static ScheduleFactory getInstance() {
        if (instance == null) {
            try {
                // A configured class that cannot be found surfaces as an unchecked
                // RuntimeException.
                instance = (ScheduleFactory) CFG_FACTORY_CLASS.getInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Factory not found", e);
            }
        }
        return instance;
    }

}
