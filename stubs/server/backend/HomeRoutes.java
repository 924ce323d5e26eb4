/*
 * Part of the backend stand-in (see StubServer): the endpoints of the home area.
 */
package backend;

public class HomeRoutes {

    static void register() {
    }
}
