/*
 * Part of the backend stand-in (see StubServer): the endpoints of the landing area.
 */
package backend;

public class LandingRoutes {

    static void register() {
    }
}
