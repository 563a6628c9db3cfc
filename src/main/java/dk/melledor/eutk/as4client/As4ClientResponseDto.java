package dk.melledor.eutk.as4client;

/**
 * The body that the access point answered.
 */
public record As4ClientResponseDto(String message) {
}
