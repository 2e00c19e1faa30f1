/*
 * Supplies a token either directly or as a PendingResult, and offers a refresh call.
 */
package app.token;

import pending.PendingResult;

public interface TokenProvider {
    PendingResult<String> getTokenAsync();

    void refreshToken();

    String getToken();
}
