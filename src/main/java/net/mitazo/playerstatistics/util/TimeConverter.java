package net.mitazo.playerstatistics.util;

public class TimeConverter {

    /**
     * The seconds as days, hours, minutes and seconds: 90061 gives "1d 1h 1m 1s".
     */
    public static String secondsToTime(int seconds) {
        return seconds / 86400 + "d " + seconds % 86400 / 3600 + "h " + seconds % 3600 / 60 + "m " + seconds % 60 + "s";
    }
}
