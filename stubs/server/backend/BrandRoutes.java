/*
 * Part of the backend stand-in (see StubServer): the endpoints of the brand area.
 */
package backend;

public class BrandRoutes {

    static void register() {
    }
}
