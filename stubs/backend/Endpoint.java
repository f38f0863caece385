// Part of the stand-in for the company's server used by the tests (see Backend): one endpoint, named by the last
// segment of the URL path.
package backend;

@FunctionalInterface
public interface Endpoint {
    BackendReply handle(BackendRequest request) throws Exception;
}
