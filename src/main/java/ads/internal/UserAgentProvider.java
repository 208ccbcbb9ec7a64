/*
 * Singleton provider for the device user agent, taken from the static DeviceInfo.getUserAgent; a
 * null value fails with NullPointerException instead of being returned.
 */
package ads.internal;

import core.Services;

import java.util.Objects;

public final class UserAgentProvider implements ProvisionFactory {
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();

    @Override
    public final Object get() {
        DeviceInfo deviceInfo = Services.INSTANCE.deviceInfo;
        String userAgent = DeviceInfo.getUserAgent();
        Objects.requireNonNull(userAgent, "Cannot return null from a non-@Nullable @Provides method");
        return userAgent;
    }
}
