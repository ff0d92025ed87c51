/*
 * Exception that records the classifications tried before failing and appends their names to its
 * message, one per line.
 */
package ca.pelvirex.meta.classification;

import ca.pelvirex.util.NestableException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * thrown when something occurrs with the classification process.
 */
public class ClassificationException
    extends NestableException
{

    /**
     * Kept in addTried order for getMessage; a classification added twice is listed twice.
     */
    private List trieds = new ArrayList();

    public ClassificationException(String message)
    {
        super(message);
    }

    public ClassificationException(String message,
        Throwable nested)
    {
        super(message, nested);
    }

    public void addTried(Classification classification)
    {
        trieds.add(classification);
    }

    /**
     * Example: message No match with music then jazz tried gives No match Tried:, a newline,
     * music, a newline, jazz, with no newline at the end; with nothing tried the message is
     * returned as given.
     */
    public String getMessage()
    {
        String msg = super.getMessage();

        if (trieds.size() > 0) {
            msg += " Tried:\n";
            for (Iterator i = trieds.iterator(); i.hasNext(); ) {
                msg += ((Classification)i.next()).getName();
                if (i.hasNext()) {
                    msg += "\n";
                }
            }
        }

        return msg;
    }
}
