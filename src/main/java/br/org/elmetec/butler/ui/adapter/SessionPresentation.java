/*
 * Holds one session's id, date-time text, vacancy count and duration, all set once in the
 * constructor; only the date-time and vacancy count have getters, which the session list adapter
 * reads when binding rows.
 */
package br.org.elmetec.butler.ui.adapter;

/**
 * A session item band data.
 */

public class SessionPresentation {

    private long id;

    private String datetime;

    private int availableVacancies;

    private int timeDuration;



    public SessionPresentation(long id, String datetime, int availableVacancies, int timeDuration) {
        this.id = id;
        this.datetime = datetime;
        this.availableVacancies = availableVacancies;
        this.timeDuration = timeDuration;
    }


    public String getDatetime() {
        return datetime;
    }

    public int getAvailableVacancies() {
        return availableVacancies;
    }



}
