package app.api;

import services.Api;

/**
 * Adds no members to Api.ApiClient; it only narrows the type.
 */
public interface ServiceClient extends Api.ApiClient {}
