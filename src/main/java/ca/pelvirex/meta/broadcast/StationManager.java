/*
 * Console tool that lets a user pick a station and set its current show through menus read from
 * standard input. run alternates between a chooser loop, which asks for a station until one is
 * given or the user quits, and showStationMenu, which offers setting the show until the user
 * answers q. Both menus read the same reader and treat end of input as q, so a finished input
 * stream leaves the station menu, then ends the chooser and the program.
 */
package ca.pelvirex.meta.broadcast;

import ca.pelvirex.java.run.Application;
import ca.pelvirex.java.spec.argument.ArgumentContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * main class for StationManager application
 */
public class StationManager
extends Application
{

    private final String lookupURL = "jini://localhost";

    static { mainClass = StationManager.class; }

    /**
     * Shared by both menus; answers are trimmed and upper-cased, so s and S are treated alike.
     */
    BufferedReader in =
    new BufferedReader(new InputStreamReader(System.in));
    PrintStream out = System.out;

    public StationManager() { super("station stuff"); }

    private Station getStation()
    throws Exception
    {
        Station station = null;

        return station;
    }

    private Show getShow()
    throws Exception
    {
        Show show = null;

        return show;
    }

    private void showStationMenu(Station station)
    throws Exception
    {
        Show show;
        String line;
        // Repeats until q; any other answer just redraws the menu, and a null show from getShow
        // leaves the station unchanged.
        while (true) {
            out.println("Station: " + station.getName() + "\n");
            out.println("s: Set current show.");
            out.println("q: choose another station");
            out.print("Action? ");
            out.flush();
            line = in.readLine();
            // The end of input counts as q.
            line = (line == null ? "Q" : line.trim().toUpperCase());
            if (line.equals("S")) {
                show = getShow();
                if (show != null) {
                    station.setCurrentShow(show);
                }
            } else if (line.equals("Q")) {
                break;
            }
        }
    }

    protected void run(ArgumentContext context) throws Throwable
    {
        String line = null;
        boolean running = true;
        // A station obtained here skips the chooser on the first pass.
        Station station = getStation();

        do {
            if (station == null) {
                do {
                    out.println("s: Choose Station");
                    out.println("q: quit");
                    out.println("Action? ");
                    out.flush();
                    line = in.readLine();
                    // The end of input counts as q.
                    line = (line == null ? "Q" : line.trim().toUpperCase());
                    if (line.equals("S")) {
                        station = getStation();
                        if (station != null) {
                            break;
                        }
                    } else if (line.equals("Q")) {
                        running = false;
                        break;
                    } else {
                        out.println("Invalid input.");
                    }
                } while (running);
            }

            // Reached when the chooser ended by q, so the station menu is skipped.
            if (!running) {
                break;
            }

            showStationMenu(station);
            // Clearing the station sends the next pass back to the chooser, which is how q in the
            // station menu means choose another station.
            station = null;
        } while (running);
    }
}
