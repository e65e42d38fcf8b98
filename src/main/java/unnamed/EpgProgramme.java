package unnamed;

/**
 * One programme of the TV guide: its start and stop times in epoch milliseconds and its title.
 */
public final class EpgProgramme {
    public final long start;
    public final long stop;
    public final String title;

    public EpgProgramme(long start, long stop, String title) {
        this.start = start;
        this.stop = stop;
        this.title = title;
    }
}
