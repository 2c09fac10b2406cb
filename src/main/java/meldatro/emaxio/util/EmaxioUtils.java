package meldatro.emaxio.util;

public class EmaxioUtils {

    public static String getParticipantsType(String participantsType) {
        return participantsType;
    }
}
