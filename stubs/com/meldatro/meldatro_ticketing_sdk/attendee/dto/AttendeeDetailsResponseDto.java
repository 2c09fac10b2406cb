// Stand-in for the ticketing SDK's attendee details reply (only used as a field type).
package com.meldatro.meldatro_ticketing_sdk.attendee.dto;

public class AttendeeDetailsResponseDto {
}
