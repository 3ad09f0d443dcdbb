/*
 * Provides the load-balancing policy named pick_first: each newLoadBalancer call returns a fresh
 * PickFirstPicker over the given helper, and every config parse returns a ConfigError.
 */
package unnamed;

import java.util.Map;

public final class PickFirstLoadBalancerProvider extends LoadBalancerProvider {
    public static final int k;

    @Override
    public final LoadBalancer newLoadBalancer(LoadBalancerHelper helper) {
        return new PickFirstPicker(helper);
    }

    @Override
    public final String getPolicyName() {
        return "pick_first";
    }

    @Override
    public final ConfigError parseLoadBalancingPolicyConfig(Map map) {
        return new ConfigError("no service config");
    }

    static {
        k = 0;
    }
}
