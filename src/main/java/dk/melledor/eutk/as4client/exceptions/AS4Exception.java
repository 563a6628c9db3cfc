/*
 * Checked exception carrying the I/O failure behind a failed exchange.
 */
package dk.melledor.eutk.as4client.exceptions;

/**
 * A message exchange with the access point failed.
 */
public class AS4Exception extends Exception {

    public AS4Exception(Throwable cause) {
        super(cause);
    }

}
