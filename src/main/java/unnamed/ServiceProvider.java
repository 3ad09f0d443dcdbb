/*
 * Exposes three getters, getAdSdk, getConfig and getSettings, for SDK-related objects.
 */
package unnamed;

import dramerex.q52;

public interface ServiceProvider {

    q52 getAdSdk();

    SdkConfig getConfig();

    SdkSettings getSettings();
}
