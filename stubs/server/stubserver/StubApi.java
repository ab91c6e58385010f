package stubserver;

/**
 * One area of the stand-in API server. A class named {@code <Area>Api} in package stubserver with a
 * public no-argument constructor that implements this is found on the class path and registered at
 * every {@link StubServer#start()}; its seed data goes in stubs/server/seed/{@code <area>}.json.
 */
public interface StubApi {

    /**
     * Adds this area's handlers, e.g. {@code server.post("app/sms/code", call -> ...)}.
     */
    void register(StubServer server);
}
