/*
 * Startup task that, when run, resolves a ServiceKey from the container through
 * StringUtils.resolve, takes the value from that object's provider, and starts it as a
 * StartableService.
 */
package unnamed;

public final class ServiceStarter extends StartupTask {
    public final ServiceContainer container;
    public final DelegateWrapper provider;

    public ServiceStarter(ServiceContainer serviceContainer, DelegateWrapper delegateWrapper) {
        this.container = serviceContainer;
        this.provider = delegateWrapper;
    }

    @Override
    public final void run() {
        ((StartableService) ((ServiceContainer) (ServiceKey) StringUtils.resolve(this.container, ServiceKey.class)).provider.get()).start();
    }
}
