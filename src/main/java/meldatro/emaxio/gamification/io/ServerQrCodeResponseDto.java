package meldatro.emaxio.gamification.io;

/**
 * Answer to a saved QR code; no field of it is read.
 */
public class ServerQrCodeResponseDto {
}
