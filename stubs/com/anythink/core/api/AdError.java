// Stand-in for TopOn (an ad service; not served here): why a load or a play failed.
package com.anythink.core.api;

/**
 * Empty here; TopOn's AdError carries an error code and description.
 */
public class AdError {
}
