/*
 * Part of the backend stand-in (see StubServer): the endpoints of the account area.
 */
package backend;

public class AccountRoutes {

    static void register() {
    }
}
