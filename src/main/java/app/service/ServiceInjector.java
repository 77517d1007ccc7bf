package app.service;

/**
 * The service injector of the service component (FragmentComponentBase). The service it served is not in
 * the tree, so it has no inject method yet and nothing calls it.
 */
public interface ServiceInjector {
}
