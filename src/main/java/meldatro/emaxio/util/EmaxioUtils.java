package meldatro.emaxio.util;

import meldatro.eventconnectsdk.util.EcConstants;

/**
 * Small helpers of the app's screens.
 */
public class EmaxioUtils {

    /**
     * The headline of an empty participants list: "No speakers found" for a known participant
     * type, "No participants found" for any other value (e.g. a category id).
     */
    public static String getEmptyParticipantsText(String participantsType) {
        switch (participantsType) {
            case EcConstants.ParticipantTypes.ATTENDEES:
            case EcConstants.ParticipantTypes.ADMINS:
            case EcConstants.ParticipantTypes.SPEAKERS:
            case EcConstants.ParticipantTypes.ARTISTS:
            case EcConstants.ParticipantTypes.EXHIBITORS:
            case EcConstants.ParticipantTypes.COORDINATORS:
            case EcConstants.ParticipantTypes.MODERATORS:
            case EcConstants.ParticipantTypes.VOLUNTEERS:
            case EcConstants.ParticipantTypes.SPONSORS:
                return "No " + participantsType.toLowerCase() + " found";
            default:
                return "No participants found";
        }
    }
}
