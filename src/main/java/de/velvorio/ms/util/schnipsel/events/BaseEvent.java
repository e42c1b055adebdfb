package de.velvorio.ms.util.schnipsel.events;

/**
 * Base of the Kritzel events: the UUID names the fragment instance an event belongs to, so a
 * receiver can ignore events of other instances. Empty or null means "for everyone".
 */
public abstract class BaseEvent {

    /**
     * Stays null unless set, so an event is for every instance by default.
     */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
