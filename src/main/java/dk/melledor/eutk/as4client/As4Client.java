/*
 * Declares a client contract for AS4 messaging with two kinds of call. Push overloads send from
 * one party to another with user message properties, plus an optional payload given as text or
 * bytes, an optional service and an optional action. Pull overloads take an optional mpc. Every
 * call returns an As4ClientResponseDto or throws AS4Exception.
 */
package dk.melledor.eutk.as4client;

import dk.melledor.eutk.as4client.exceptions.AS4Exception;

import java.util.Map;

public interface As4Client {

    /**
     * The fullest text-payload form; the shorter text overloads below leave out service, action or
     * both.
     */
    As4ClientResponseDto executePush(String fromParty, String toParty, String payload, String service,
            Map<String, String> userMessageProperties, String action) throws AS4Exception;

    As4ClientResponseDto executePush(String fromParty, String toParty, String payload, Map<String, String> userMessageProperties, String action)
            throws AS4Exception;

    As4ClientResponseDto executePush(String fromParty, String toParty, String payload, String service, Map<String, String> userMessageProperties)
            throws AS4Exception;

    As4ClientResponseDto executePush(String fromParty, String toParty, String payload, Map<String, String> userMessageProperties)
            throws AS4Exception;

    /**
     * These two overloads take no payload at all, only parties, properties and optionally an
     * action.
     */
    As4ClientResponseDto executePush(String fromParty, String toParty, Map<String, String> userMessageProperties, String action)
            throws AS4Exception;

    As4ClientResponseDto executePush(String fromParty, String toParty, Map<String, String> userMessageProperties)
            throws AS4Exception;

    /**
     * The byte-array overloads mirror the text-payload forms.
     */
    As4ClientResponseDto executePush(String fromParty, String toParty, byte[] payload, String service,
            Map<String, String> userMessageProperties, String action) throws AS4Exception;

    As4ClientResponseDto executePush(String fromParty, String toParty, byte[] payload, Map<String, String> userMessageProperties, String action)
            throws AS4Exception;

    As4ClientResponseDto executePush(String fromParty, String toParty, byte[] payload, String service, Map<String, String> userMessageProperties)
            throws AS4Exception;

    As4ClientResponseDto executePush(String fromParty, String toParty, byte[] payload, Map<String, String> userMessageProperties)
            throws AS4Exception;

    As4ClientResponseDto executePull() throws AS4Exception;

    /**
     * Unlike the no-argument form, this one names the mpc to pull from.
     */
    As4ClientResponseDto executePull(String mpc) throws AS4Exception;

}
