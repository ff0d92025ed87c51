/*
 * Holds one node of a classification tree: name and description, a parent link, an in-memory list
 * of children, a dotted full name computed in the constructors, and the type restrictions saying
 * which classes it applies to. Constructors build the full name from the parent's full name, while
 * asPath walks the parent links at call time and joins names with slashes. getChildByName searches
 * only the children list that addChild fills, and restrictions are added and removed by class.
 */
package ca.pelvirex.meta.classification;

import ca.pelvirex.java.annotations.StringLength;
import ca.pelvirex.util.NamedImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * manages a classification.
 */
public class ClassificationImpl
    extends NamedImpl
    implements Classification
{
    /**
     * {@value}
     */
    private static final long serialVersionUID = 2L;
    private static Logger log = Logger.getLogger(ClassificationImpl.class);
    /**
     * Set by a constructor or setParent; setParent does not recompute fullName.
     */
    private ClassificationImpl parent = null;

    /**
     * This is a period delimited name of this classification, starting at root
     */    
    @StringLength(512)
    private String fullName = null;
    /**
     * Returned as is by getChildren, so a caller changing that list changes this node's children.
     */
    private final List<ClassificationImpl> children =
        new ArrayList<ClassificationImpl>();
    private final List<ClassificationRestrictionImpl> restrictions =
        new ArrayList<ClassificationRestrictionImpl>();

    private ClassificationImpl()
    {
        super();
    }

    /**
     * Chains through the (name, description) constructor to a root with a null description; the
     * full name is just the name.
     */
    public ClassificationImpl(String name)
    {
        this(name, null);
        fullName = name;
    }


    /**
     * Example: a parent whose full name is media.music and the name jazz give the full name
     * media.music.jazz.
     */
    public ClassificationImpl(Classification parent, String name)
    {
        this(parent, name, null);
        fullName = parent.getFullName() + "." + name;
    }


    public ClassificationImpl(String name, String description)
    {
        this(null, name, description);
    }


    /**
     * Full name as the other constructors give it: the name itself for a root, else the parent's
     * full name, ".", then the name.
     */
    public ClassificationImpl(Classification parent, String name,
        String description)
    {
        this.name = name;
        this.description = description;
        this.parent = (ClassificationImpl)parent;
        this.fullName = parent == null ? name : parent.getFullName() + "." + name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setParent(Classification parent)
    {
        this.parent = (ClassificationImpl)parent;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Classification getParent()
    {
        return parent;
    }

    public boolean hasParent()
    {
        return this.parent != null;
    }

    public List getChildren()
    {
        return this.children;
    }

    public String toString()
    {
        return super.toString() +
            " name:" + name +
            " description:" + description;
    }

    /**
     * Compares names ignoring case and returns the first match in insertion order, so Jazz finds a
     * child named jazz.
     */
    public Classification getChildByName(String name)
        throws ClassificationNotFoundException
    {
        Classification result = null;
        Classification currClassification = null;

        if (children != null) {
            for (Iterator<ClassificationImpl> i = children.iterator();
                i.hasNext(); ) {
                currClassification = i.next();
                if (currClassification.getName().equalsIgnoreCase(name)) {
                    result = currClassification;
                    break;
                }
            }
        }

        if (result == null) {
            throw new ClassificationNotFoundException("Could not " +
                "find child classification '" +
                name +
                "' of '" +
                this.name +
                "'");
        }

        return result;
    }

    /**
     * Recurses up the parent links on every call, so a child jazz of root music gives /music/jazz
     * and, unlike getFullName, follows later setParent or setName calls.
     */
    public String asPath()
    {
        return (parent != null ? parent.asPath() : "") + "/" + name;
    }

    /**
     * Only appends; the child's parent link stays as the child was constructed with.
     */
    public void addChild(Classification c)
    {
        children.add((ClassificationImpl)c);
    }

    public String getFullName()
    {
        return fullName;
    }

    /**
     * Each call adds a new restriction, so adding the same class twice leaves two entries.
     */
    public void addTypeRestriction(Class<?> forType)
    {
        restrictions.add(new ClassificationRestrictionImpl(this, forType));
    }
    
    public void removeTypeRestriction(Class<?> restrictTo)
    {
        // The list holds restriction objects, so match on their class.
        for (Iterator<ClassificationRestrictionImpl> i = restrictions.iterator();
            i.hasNext(); ) {
            // Class objects are compared by identity, and removing through the iterator drops
            // every matching entry without skipping the next one.
            if (i.next().getRestrictionClass() == restrictTo) {
                i.remove();
            }
        }
    }

    public List getRestrictions()
    {
        return restrictions;
    }
    
}
