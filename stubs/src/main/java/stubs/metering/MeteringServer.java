/*
 * Stand-in for the metering server. The real server checks a pair of metered keys over the
 * network; this build has no server to ask, so the stand-in refuses every pair, and no metered
 * key is ever accepted. It is compiled from stubs/src/main/java beside the main sources.
 */
package stubs.metering;

/**
 * Answers the requests of the metered licence: every authentication is refused.
 */
public final class MeteringServer {
    private MeteringServer() {
    }

    /**
     * Asks the server whether a pair of metered keys is valid.
     *
     * @return always false
     */
    public static boolean authenticate(String publicKey, String privateKey) {
        return false;
    }
}
