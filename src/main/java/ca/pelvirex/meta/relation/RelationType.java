/*
 * Relation type made of a name, a display label and an optional description. Known types live in
 * the repository, and when it holds none, getKnownTypes seeds it from the bootstrap file.
 * createType with a label appends the type to that file, not to the repository, so it reaches the
 * repository only through a later seeding. The one-argument createType stores its type nowhere.
 */
package ca.pelvirex.meta.relation;

import ca.pelvirex.java.util.TextUtil;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.mapping.JSQLFieldMapping;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.util.JSQLComplete;
import ca.pelvirex.xml.io.ClassTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Identification of the relationship of a URL to an object.
 */
public class RelationType {

    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(RelationType.class);

    private String name;

    @JSQLComplete
    @JSQLFieldMapping.Searchable
    private String display;

    private String description;

    protected RelationType() {
        // Persist constructor
    }

    RelationType(String name, String display) {
        this.name = name;
        this.display = display;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public String getNameDisplay() {
        return display;
    }

    public static RelationType getTypeByName(String rtype) {
        try {
            // Returns null, not an exception, when no stored type has this name.
            return JSQLQuery.getObjectByFieldQuery(RelationType.class, "name", rtype).getObject();
        } catch (NoSuchObjectException e) {
            return null;
        }
    }

    public static List<RelationType> getKnownTypes() {
        // An empty result triggers seeding from the bootstrap file, whose path is relative to the
        // working directory.
        List<RelationType> types = JSQLQuery.getAllObjectsQuery(RelationType.class).getObjects();
        if (types.isEmpty()) {
            // For now, bootstrap
            File known = new File("etc/relationTypes.bootstrap");
            if (known.exists()) {
                try {
                    // Each loaded type is written to the repository so later calls find it there.
                    // If reading the file fails, types stays empty and is returned empty.
                    types = (List) new ClassTransformer().from(known);
                    for (RelationType curr : types) {
                        Repo.update(curr);
                    }
                } catch (Exception e) {
                    log.warn("Error loading from bootstrap");
                }
            }
        }
        return types;
    }

    public static RelationType createType(String rtypeName) {
        // The label is derived from the name, so the caller gives only the name.
        String rdisp = TextUtil.titleFromUpcases(rtypeName);
        return new RelationType(rtypeName, rdisp);
    }

    public static RelationType createType(String name, String display) {
        RelationType relType = new RelationType(name, display);
        addKnownType(relType);
        return relType;
    }

    private static void addKnownType(RelationType newType) {
        try {
            // If the file is missing, the list starts empty, and the write below saves a list
            // holding just this type.
            List knownTypes = new ArrayList();
            File known = new File("etc/relationTypes.bootstrap");
            if (known.exists()) {
                knownTypes = (List) new ClassTransformer().from(known);
            }
            // Nothing checks for an existing type of the same name, so two calls with one name
            // append two entries.
            knownTypes.add(newType);
            new ClassTransformer(knownTypes).to(known);
        } catch (Exception e) {
            log.warn("Error writing relation type bootstrap", e);
        }
    }

}
