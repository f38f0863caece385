/*
 * Empty final class, used in this code only as a parameter type of Api.ClientFactory.buildClient.
 */
package common;

public final class ClientSettings {
}
