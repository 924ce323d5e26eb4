/*
 * Part of the backend stand-in (see StubServer): the endpoints of the loans area.
 */
package backend;

public class LoansRoutes {

    static void register() {
    }
}
